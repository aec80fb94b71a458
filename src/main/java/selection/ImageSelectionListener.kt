/*
 * Lets code in selection use listeners.ImageSelectionListener under the same name.
 */
package selection

typealias ImageSelectionListener = listeners.ImageSelectionListener
