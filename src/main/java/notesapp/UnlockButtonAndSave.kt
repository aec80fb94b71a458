/*
 * Clears lock on the first entry named like the button and saves the list.
 */
package notesapp

suspend fun unlockButtonAndSave(
    edit: NoteCategoryEdit,
    adapter: NoteCategoryEdit.MyAdapter,
    notesName: TopButton
) {
    val navList = adapter.items.toMutableList()
    // A missing name leaves every entry as it was.
    navList.firstOrNull { it.name == notesName.name }?.lock = false
    DatabaseHelper.saveListToSharedPreferences(edit, navList)
}
