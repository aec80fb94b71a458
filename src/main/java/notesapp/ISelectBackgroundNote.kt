/*
 * Declares callbacks for choosing a note background and reading the last image path.
 */
package notesapp

interface ISelectBackgroundNote {
    fun doneButtonClicked()
    fun getLastImagePath(): String?
    fun onClickNoteBackground(categoryName: String?, image: Image)
}
