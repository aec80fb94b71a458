/*
 * Lets code in selection use listeners.SelectionState under the same name.
 */
package selection

typealias SelectionState = listeners.SelectionState
