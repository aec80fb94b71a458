/*
 * Declares the Room queries on table DatabaseforNotes: inserts that replace on conflict, updates
 * keyed by id, field1 or mTime, lookups that filter on field1 as a category, and existence checks.
 */
package notesapp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotesDatabaseDao {

    /**
     * With REPLACE, a note whose id already exists deletes the stored row and inserts the new one
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notes: List<NotesDatabase>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(note: NotesDatabase): Long

    @Delete
    fun deleteNote(note: NotesDatabase)
    /**
     * Renames a category in bulk: every row whose field1 equals oldTitle gets newTitle, and with
     * no match nothing changes.
     */
    @Query("UPDATE DatabaseforNotes set field1=:newTitle where field1=:oldTitle")
    fun updateAllNoteCategory(newTitle: String, oldTitle: String)

    @Query("UPDATE DatabaseforNotes set field1=:newTitle where id=:itemId")
    fun moveNoteCategory(itemId: Int, newTitle: String)

    @Query("DELETE  FROM DatabaseforNotes")
    fun deleteAll()

    /**
     * Rows are matched by mTime, not id, so every row sharing that time is rewritten. pinMark,
     * header styling, textAlignment, bgImage, field4 and listPhotos keep their stored values.
     */
    @Query("UPDATE DatabaseforNotes set textColor=:txtColor, field3=:field3,field2=:field2, field1=:field1, mTitle=:title, mContent = :content, bkgndColor = :bkColor, istextDark = :isDarkText, textSize = :textsize, mDate = :newDate, textStyle = :txtStyle, isLocked = :isLock,fav=:isFav where mTime=:time")
    fun updateNote(
        txtColor: String,
        field3: String,
        field2: String,
        field1: String,
        title: String,
        content: String,
        time: Long,
        bkColor: String,
        isDarkText: Boolean,
        textsize: String,
        newDate: String,
        txtStyle: String,
        isLock: Boolean,
        isFav: String,
    )

    @Query("UPDATE DatabaseforNotes SET fav = :fav WHERE id = :itemId")
    fun updateNoteFav(itemId: Int, fav: String)

    /**
     * A null or empty title makes the first test true, so all rows come back; otherwise only rows
     * whose field1 equals title. The Fav variant below also requires fav = 'Y'.
     */
    @Query("SELECT * FROM DatabaseforNotes WHERE (:title IS NULL OR :title = '') OR field1 = :title")
    fun getNotesByCategoryOrAll(title: String?): List<NotesDatabase>?

    @Query("SELECT * FROM DatabaseforNotes WHERE ((:title IS NULL OR :title = '') OR field1 = :title) and fav = 'Y'")
    fun getNotesByCategoryOrAllFav(title: String?): List<NotesDatabase>?

    @Query("SELECT * FROM DatabaseforNotes")
    fun getAllNotes(): List<NotesDatabase>?

    @Query("DELETE FROM DatabaseforNotes WHERE field1 = :title")
    fun deleteNotesByCategory(title: String?)

    /**
     * Matches on mTitle, unlike deleteNotesByCategory, which matches field1.
     */
    @Query("DELETE FROM DatabaseforNotes WHERE mTitle = :title")
    fun deleteNotesByTitle(title: String?)

    @Query("SELECT EXISTS(SELECT 1 FROM DatabaseforNotes WHERE field1 = :title)")
    fun isCategoryExists(title: String): Boolean

    /**
     * Yields 1 once any row exists and 0 for an empty table, read as true or false.
     */
    @Query("SELECT CASE WHEN EXISTS (SELECT 1 FROM DatabaseforNotes LIMIT 1) THEN 1 ELSE 0 END")
    fun isTableNotEmpty(): Boolean
}
