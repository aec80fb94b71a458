/*
 * Locks the entry whose name matches the button and saves the updated list.
 */
package notesapp

suspend fun lockButtonAndSaveFromCallback(
    edit: NoteCategoryEdit,
    adapter: NoteCategoryEdit.MyAdapter,
    notesName: TopButton
) {
    val navList = adapter.items.toMutableList()
    // With no match, the unchanged list is still saved.
    navList.firstOrNull { it.name == notesName.name }?.lock = true
    DatabaseHelper.saveListToSharedPreferences(edit, navList)
}
