/*
 * One subtitle cue: an index, start and end times kept as strings, and text.
 */
package app.filter

data class SubtitleCue(val index: Int, val start: String, val end: String, val text: String)
