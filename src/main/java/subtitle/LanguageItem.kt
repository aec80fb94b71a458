/*
 * Lets subtitle code use app.ads2.Language under the name LanguageItem.
 */
package subtitle

typealias LanguageItem = app.ads2.Language
