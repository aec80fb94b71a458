/*
 * Stores notes in the DatabaseforNotes table and reads them back, implementing each
 * NotesDatabaseDao operation as SQL run through Room. Each DAO method runs synchronously through
 * DBUtil.performBlocking on the shared RoomDatabase. Writes run in a transaction on a writable
 * connection. Reads use a read-only connection with no transaction. Single and batch inserts and
 * single-note deletes go through two entity adapters built once in the constructor. The other
 * updates, deletes and queries each prepare a statement per call, bind arguments by position, step
 * it and close it in a finally block. The three list queries map all 22 columns back into entities
 * the same way, and the photo list column passes through ArrayListTypeConverter on both writes and
 * reads.
 */
package notesapp;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDatabaseDao_Impl implements NotesDatabaseDao {
  // The database whose connections every operation uses; it is received once in the constructor
  // and never replaced.
  private final RoomDatabase __db;

  // One converter instance shared by the insert adapter and the three list queries. It turns the
  // photo list into the text stored in listPhotos, and that text back into a list.
  private final ArrayListTypeConverter __arrayListTypeConverter = new ArrayListTypeConverter();

  // Writes a whole note with INSERT OR REPLACE; both insertNote and insertAll go through it.
  private final EntityInsertAdapter<NotesDatabase> __insertAdapterOfNotesDatabase;

  // Deletes the row whose id matches the entity's id; deleteNote goes through it.
  private final EntityDeleteOrUpdateAdapter<NotesDatabase> __deleteAdapterOfNotesDatabase;

  // Builds both adapters up front so every insert and delete reuses the same SQL text and binding
  // logic. The adapters keep only local values while binding, so one pair serves every call.
  public NotesDatabaseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotesDatabase = new EntityInsertAdapter<NotesDatabase>() {
      // Binds the 22 entity properties to the placeholders in the column order of createQuery, so
      // index n here must match the n-th column listed there. A null string becomes SQL NULL
      // rather than failing.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotesDatabase entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMTitle());
        }
        if (entity.getMContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMContent());
        }
        // mTime is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(4, entity.getMTime());
        if (entity.getMDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMDate());
        }
        // The photo list is first turned into one string by the converter. That string, not the
        // list itself, decides whether column 6 gets NULL or text.
        final String _tmp = __arrayListTypeConverter.fromArrayList(entity.getListPhotos());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        if (entity.getBkgndColor() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBkgndColor());
        }
        // Booleans are stored as integers, true as 1 and false as 0. The list queries read any
        // nonzero value back as true.
        final int _tmp_1 = entity.getIstextDark() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // isLocked uses the same 1 or 0 encoding in column 9.
        final int _tmp_2 = entity.isLocked() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getTextColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getTextColor());
        }
        if (entity.getHeaderTextColor() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getHeaderTextColor());
        }
        if (entity.getHeaderTextSize() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getHeaderTextSize());
        }
        if (entity.getTextSize() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getTextSize());
        }
        if (entity.getPinMark() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getPinMark());
        }
        if (entity.getFav() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getFav());
        }
        if (entity.getTextAlignment() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTextAlignment());
        }
        if (entity.getTextStyle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getTextStyle());
        }
        if (entity.getBgImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getBgImage());
        }
        if (entity.getField1() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getField1());
        }
        if (entity.getField2() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getField2());
        }
        if (entity.getField3() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getField3());
        }
        if (entity.getField4() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getField4());
        }
      }

      // If a row with the same key already exists, REPLACE conflict handling deletes it and writes
      // this note instead of failing. Column order here defines the bind indexes used above.
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DatabaseforNotes` (`id`,`mTitle`,`mContent`,`mTime`,`mDate`,`listPhotos`,`bkgndColor`,`istextDark`,`isLocked`,`textColor`,`headerTextColor`,`headerTextSize`,`textSize`,`pinMark`,`fav`,`textAlignment`,`textStyle`,`bgImage`,`field1`,`field2`,`field3`,`field4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfNotesDatabase = new EntityDeleteOrUpdateAdapter<NotesDatabase>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotesDatabase entity) {
        // Only the id is bound; the other properties of the passed entity are ignored. An outdated
        // copy of a note therefore still deletes the stored row with that id.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // If no row has that id, the statement changes nothing and raises no error.
        return "DELETE FROM `DatabaseforNotes` WHERE `id` = ?";
      }
    };
  }

  // Returns the rowid SQLite reports for the inserted or replaced row. The null check fails fast,
  // before any connection is taken.
  @Override
  public long insertNote(final NotesDatabase notesDatabase) {
    if (notesDatabase == null) throw new NullPointerException();
    // The flags false and true ask for a writable connection inside a transaction. The call blocks
    // the current thread until the lambda's value comes back.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfNotesDatabase.insertAndReturnId(_connection, notesDatabase);
    });
  }

  // Inserts each note of the list through the same adapter inside one transaction, so an exception
  // partway through rolls back the whole batch. An empty list writes nothing.
  @Override
  public void insertAll(final List<NotesDatabase> notesDatabase) {
    // A null list throws before the database is touched.
    if (notesDatabase == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The batch form of the adapter returns no ids, so the lambda returns null only to satisfy
      // the block's return type.
      __insertAdapterOfNotesDatabase.insert(_connection, notesDatabase);
      return null;
    });
  }

  // Deletes by id only, inside a write transaction. The count returned by the adapter is
  // discarded, so callers cannot tell whether a row existed.
  @Override
  public void deleteNote(final NotesDatabase notesDatabase) {
    if (notesDatabase == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfNotesDatabase.handle(_connection, notesDatabase);
      return null;
    });
  }

  // Overwrites thirteen columns of the matched rows in one statement. Rows are selected where
  // mTime equals the id argument. All fourteen parameters are bound; the primitives are always
  // bound as numbers.
  @Override
  public void updateNote(final String bgImgColor, final String oldMdate, final String photos_url,
      final String category, final String title, final String content, final long id,
      final String bkgndColor, final boolean istextDark, final String textSize, final String mDate,
      final String textStyle, final boolean isLocked, final String fav) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Placeholders are numbered by their position in this string. 1 is textColor, 2 is field3, 3
      // is field2, 4 is field1, 5 to 13 follow the order written, and 14 is the mTime test. If the
      // SET list is reordered without moving the matching bind, values go into the wrong columns
      // without any error.
      final String _sql = "UPDATE DatabaseforNotes set textColor=?, field3=?,field2=?, field1=?, mTitle=?, mContent = ?, bkgndColor = ?, istextDark = ?, textSize = ?, mDate = ?, textStyle = ?, isLocked = ?,fav=? where mTime=?";
      // The statement is prepared inside the lambda so it runs on the connection that holds the
      // transaction. The finally block closes it even when a bind or the step throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // bgImgColor fills placeholder 1, the textColor column.
        if (bgImgColor == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bgImgColor);
        }
        _argIndex = 2;
        // oldMdate fills placeholder 2, so it is written to field3. photos_url and category follow
        // into field2 and field1.
        if (oldMdate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldMdate);
        }
        _argIndex = 3;
        if (photos_url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, photos_url);
        }
        _argIndex = 4;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 5;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, title);
        }
        _argIndex = 6;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, content);
        }
        _argIndex = 7;
        if (bkgndColor == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bkgndColor);
        }
        _argIndex = 8;
        // istextDark is converted to 1 or 0, matching how the insert adapter stores booleans.
        final int _tmp = istextDark ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 9;
        if (textSize == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, textSize);
        }
        _argIndex = 10;
        if (mDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mDate);
        }
        _argIndex = 11;
        if (textStyle == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, textStyle);
        }
        _argIndex = 12;
        // isLocked takes placeholder 12 with the same 1 or 0 encoding.
        final int _tmp_1 = isLocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 13;
        if (fav == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fav);
        }
        _argIndex = 14;
        // The id argument is compared against mTime. When no row has that mTime, the statement
        // succeeds and changes nothing.
        _stmt.bindLong(_argIndex, id);
        // A single step runs the UPDATE. It produces no result row, so its return value is not
        // needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets fav on the notes whose id matches. A null fav stores SQL NULL, which the favourites
  // query's fav = 'Y' test never matches.
  @Override
  public void updateNoteFav(final int id, final String fav) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE DatabaseforNotes SET fav = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (fav == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fav);
        }
        _argIndex = 2;
        // The int id is widened to long for binding, the reverse of the narrowing the list queries
        // apply when they read id.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Renames a category across all notes by rewriting field1 wherever it equals oldCategory.
  // Because = never matches NULL in SQL, a null oldCategory updates no rows. A null newCategory
  // clears field1 on the rows that match.
  @Override
  public void updateAllNoteCategory(final String newCategory, final String oldCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE DatabaseforNotes set field1=? where field1=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (newCategory == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newCategory);
        }
        _argIndex = 2;
        if (oldCategory == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldCategory);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Moves the notes with the given id into a category by rewriting field1. Passing null clears the
  // category instead.
  @Override
  public void moveNoteCategory(final int id, final String category) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE DatabaseforNotes set field1=? where id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every note whose mTitle equals the given title, so several notes sharing a title all
  // go. A null title deletes nothing, because mTitle = NULL is never true.
  @Override
  public void deleteNotesByTitle(final String title) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM DatabaseforNotes WHERE mTitle = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, title);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes all notes whose field1 equals deleteCategory. As with the title delete, null matches
  // no row.
  @Override
  public void deleteNotesByCategory(final String deleteCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM DatabaseforNotes WHERE field1 = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deleteCategory == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deleteCategory);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in one write transaction. The table and its schema remain.
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE  FROM DatabaseforNotes";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Nothing is bound; one step executes the delete.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Loads every note into a new list. The query has no ORDER BY, so rows come in whatever order
  // SQLite returns them. An empty table gives an empty list, not null.
  @Override
  public List<NotesDatabase> getAllNotes() {
    final String _sql = "SELECT * FROM DatabaseforNotes";
    // The flags true and false ask for a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so SELECT * still maps
        // correctly whatever the table's physical column order. If a column is missing,
        // getColumnIndexOrThrow throws and the whole query fails.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDate");
        final int _columnIndexOfListPhotos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listPhotos");
        final int _columnIndexOfBkgndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bkgndColor");
        final int _columnIndexOfIstextDark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "istextDark");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textColor");
        final int _columnIndexOfHeaderTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerTextColor");
        final int _columnIndexOfHeaderTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerTextSize");
        final int _columnIndexOfTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textSize");
        final int _columnIndexOfPinMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinMark");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final int _columnIndexOfTextAlignment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textAlignment");
        final int _columnIndexOfTextStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyle");
        final int _columnIndexOfBgImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bgImage");
        final int _columnIndexOfField1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field1");
        final int _columnIndexOfField2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field2");
        final int _columnIndexOfField3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field3");
        final int _columnIndexOfField4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field4");
        final List<NotesDatabase> _result = new ArrayList<NotesDatabase>();
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop. Each row becomes one entity.
        while (_stmt.step()) {
          final NotesDatabase _item;
          final int _tmpId;
          // id is read as a long and narrowed to int, so only values within int range come back
          // unchanged.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMTitle;
          // Text columns are checked with isNull first so that a SQL NULL becomes a Java null
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final long _tmpMTime;
          // mTime and the two flag columns are read as numbers with no null check.
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMDate;
          if (_stmt.isNull(_columnIndexOfMDate)) {
            _tmpMDate = null;
          } else {
            _tmpMDate = _stmt.getText(_columnIndexOfMDate);
          }
          final ArrayList<String> _tmpListPhotos;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfListPhotos)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfListPhotos);
          }
          // The raw listPhotos text, or null, is handed to the converter, which builds the
          // ArrayList stored on the entity. This reverses the conversion done in the insert
          // adapter.
          _tmpListPhotos = __arrayListTypeConverter.fromString(_tmp);
          final String _tmpBkgndColor;
          if (_stmt.isNull(_columnIndexOfBkgndColor)) {
            _tmpBkgndColor = null;
          } else {
            _tmpBkgndColor = _stmt.getText(_columnIndexOfBkgndColor);
          }
          final boolean _tmpIstextDark;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIstextDark));
          // Any nonzero integer counts as true; for example, 1 and 2 both read as true and only 0
          // reads as false.
          _tmpIstextDark = _tmp_1 != 0;
          final boolean _tmpIsLocked;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp_2 != 0;
          final String _tmpTextColor;
          if (_stmt.isNull(_columnIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_columnIndexOfTextColor);
          }
          final String _tmpHeaderTextColor;
          if (_stmt.isNull(_columnIndexOfHeaderTextColor)) {
            _tmpHeaderTextColor = null;
          } else {
            _tmpHeaderTextColor = _stmt.getText(_columnIndexOfHeaderTextColor);
          }
          final String _tmpHeaderTextSize;
          if (_stmt.isNull(_columnIndexOfHeaderTextSize)) {
            _tmpHeaderTextSize = null;
          } else {
            _tmpHeaderTextSize = _stmt.getText(_columnIndexOfHeaderTextSize);
          }
          final String _tmpTextSize;
          if (_stmt.isNull(_columnIndexOfTextSize)) {
            _tmpTextSize = null;
          } else {
            _tmpTextSize = _stmt.getText(_columnIndexOfTextSize);
          }
          final String _tmpPinMark;
          if (_stmt.isNull(_columnIndexOfPinMark)) {
            _tmpPinMark = null;
          } else {
            _tmpPinMark = _stmt.getText(_columnIndexOfPinMark);
          }
          final String _tmpFav;
          if (_stmt.isNull(_columnIndexOfFav)) {
            _tmpFav = null;
          } else {
            _tmpFav = _stmt.getText(_columnIndexOfFav);
          }
          final String _tmpTextAlignment;
          if (_stmt.isNull(_columnIndexOfTextAlignment)) {
            _tmpTextAlignment = null;
          } else {
            _tmpTextAlignment = _stmt.getText(_columnIndexOfTextAlignment);
          }
          final String _tmpTextStyle;
          if (_stmt.isNull(_columnIndexOfTextStyle)) {
            _tmpTextStyle = null;
          } else {
            _tmpTextStyle = _stmt.getText(_columnIndexOfTextStyle);
          }
          final String _tmpBgImage;
          if (_stmt.isNull(_columnIndexOfBgImage)) {
            _tmpBgImage = null;
          } else {
            _tmpBgImage = _stmt.getText(_columnIndexOfBgImage);
          }
          final String _tmpField1;
          if (_stmt.isNull(_columnIndexOfField1)) {
            _tmpField1 = null;
          } else {
            _tmpField1 = _stmt.getText(_columnIndexOfField1);
          }
          final String _tmpField2;
          if (_stmt.isNull(_columnIndexOfField2)) {
            _tmpField2 = null;
          } else {
            _tmpField2 = _stmt.getText(_columnIndexOfField2);
          }
          final String _tmpField3;
          if (_stmt.isNull(_columnIndexOfField3)) {
            _tmpField3 = null;
          } else {
            _tmpField3 = _stmt.getText(_columnIndexOfField3);
          }
          final String _tmpField4;
          if (_stmt.isNull(_columnIndexOfField4)) {
            _tmpField4 = null;
          } else {
            _tmpField4 = _stmt.getText(_columnIndexOfField4);
          }
          // The arguments follow the entity constructor's parameter order, which is also the
          // table's column order from id to field4.
          _item = new NotesDatabase(_tmpId,_tmpMTitle,_tmpMContent,_tmpMTime,_tmpMDate,_tmpListPhotos,_tmpBkgndColor,_tmpIstextDark,_tmpIsLocked,_tmpTextColor,_tmpHeaderTextColor,_tmpHeaderTextSize,_tmpTextSize,_tmpPinMark,_tmpFav,_tmpTextAlignment,_tmpTextStyle,_tmpBgImage,_tmpField1,_tmpField2,_tmpField3,_tmpField4);
          _result.add(_item);
        }
        // The list is complete only after the last row. The statement is closed in finally whether
        // the loop finishes or throws.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every note when category is null or empty, and otherwise only notes whose field1
  // equals it. For example, "Work" fails both first tests and keeps rows whose field1 is 'Work'.
  // An empty string "" makes ? = '' true, so the WHERE holds for every row.
  @Override
  public List<NotesDatabase> getNotesByCategoryOrAll(final String category) {
    // The same value is bound three times because each ? is a separate placeholder, numbered 1, 2
    // and 3 from left to right.
    final String _sql = "SELECT * FROM DatabaseforNotes WHERE (? IS NULL OR ? = '') OR field1 = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 2;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 3;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        // From here on, the column lookup and row mapping are the same as in getAllNotes. A change
        // to the entity's fields must be made in all three list queries and in the insert adapter.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDate");
        final int _columnIndexOfListPhotos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listPhotos");
        final int _columnIndexOfBkgndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bkgndColor");
        final int _columnIndexOfIstextDark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "istextDark");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textColor");
        final int _columnIndexOfHeaderTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerTextColor");
        final int _columnIndexOfHeaderTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerTextSize");
        final int _columnIndexOfTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textSize");
        final int _columnIndexOfPinMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinMark");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final int _columnIndexOfTextAlignment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textAlignment");
        final int _columnIndexOfTextStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyle");
        final int _columnIndexOfBgImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bgImage");
        final int _columnIndexOfField1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field1");
        final int _columnIndexOfField2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field2");
        final int _columnIndexOfField3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field3");
        final int _columnIndexOfField4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field4");
        final List<NotesDatabase> _result = new ArrayList<NotesDatabase>();
        while (_stmt.step()) {
          final NotesDatabase _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMDate;
          if (_stmt.isNull(_columnIndexOfMDate)) {
            _tmpMDate = null;
          } else {
            _tmpMDate = _stmt.getText(_columnIndexOfMDate);
          }
          final ArrayList<String> _tmpListPhotos;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfListPhotos)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfListPhotos);
          }
          // listPhotos text is converted into the photo list here exactly as in getAllNotes.
          _tmpListPhotos = __arrayListTypeConverter.fromString(_tmp);
          final String _tmpBkgndColor;
          if (_stmt.isNull(_columnIndexOfBkgndColor)) {
            _tmpBkgndColor = null;
          } else {
            _tmpBkgndColor = _stmt.getText(_columnIndexOfBkgndColor);
          }
          final boolean _tmpIstextDark;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIstextDark));
          _tmpIstextDark = _tmp_1 != 0;
          final boolean _tmpIsLocked;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp_2 != 0;
          final String _tmpTextColor;
          if (_stmt.isNull(_columnIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_columnIndexOfTextColor);
          }
          final String _tmpHeaderTextColor;
          if (_stmt.isNull(_columnIndexOfHeaderTextColor)) {
            _tmpHeaderTextColor = null;
          } else {
            _tmpHeaderTextColor = _stmt.getText(_columnIndexOfHeaderTextColor);
          }
          final String _tmpHeaderTextSize;
          if (_stmt.isNull(_columnIndexOfHeaderTextSize)) {
            _tmpHeaderTextSize = null;
          } else {
            _tmpHeaderTextSize = _stmt.getText(_columnIndexOfHeaderTextSize);
          }
          final String _tmpTextSize;
          if (_stmt.isNull(_columnIndexOfTextSize)) {
            _tmpTextSize = null;
          } else {
            _tmpTextSize = _stmt.getText(_columnIndexOfTextSize);
          }
          final String _tmpPinMark;
          if (_stmt.isNull(_columnIndexOfPinMark)) {
            _tmpPinMark = null;
          } else {
            _tmpPinMark = _stmt.getText(_columnIndexOfPinMark);
          }
          final String _tmpFav;
          if (_stmt.isNull(_columnIndexOfFav)) {
            _tmpFav = null;
          } else {
            _tmpFav = _stmt.getText(_columnIndexOfFav);
          }
          final String _tmpTextAlignment;
          if (_stmt.isNull(_columnIndexOfTextAlignment)) {
            _tmpTextAlignment = null;
          } else {
            _tmpTextAlignment = _stmt.getText(_columnIndexOfTextAlignment);
          }
          final String _tmpTextStyle;
          if (_stmt.isNull(_columnIndexOfTextStyle)) {
            _tmpTextStyle = null;
          } else {
            _tmpTextStyle = _stmt.getText(_columnIndexOfTextStyle);
          }
          final String _tmpBgImage;
          if (_stmt.isNull(_columnIndexOfBgImage)) {
            _tmpBgImage = null;
          } else {
            _tmpBgImage = _stmt.getText(_columnIndexOfBgImage);
          }
          final String _tmpField1;
          if (_stmt.isNull(_columnIndexOfField1)) {
            _tmpField1 = null;
          } else {
            _tmpField1 = _stmt.getText(_columnIndexOfField1);
          }
          final String _tmpField2;
          if (_stmt.isNull(_columnIndexOfField2)) {
            _tmpField2 = null;
          } else {
            _tmpField2 = _stmt.getText(_columnIndexOfField2);
          }
          final String _tmpField3;
          if (_stmt.isNull(_columnIndexOfField3)) {
            _tmpField3 = null;
          } else {
            _tmpField3 = _stmt.getText(_columnIndexOfField3);
          }
          final String _tmpField4;
          if (_stmt.isNull(_columnIndexOfField4)) {
            _tmpField4 = null;
          } else {
            _tmpField4 = _stmt.getText(_columnIndexOfField4);
          }
          // The entity is built in the same constructor order as the other list queries.
          _item = new NotesDatabase(_tmpId,_tmpMTitle,_tmpMContent,_tmpMTime,_tmpMDate,_tmpListPhotos,_tmpBkgndColor,_tmpIstextDark,_tmpIsLocked,_tmpTextColor,_tmpHeaderTextColor,_tmpHeaderTextSize,_tmpTextSize,_tmpPinMark,_tmpFav,_tmpTextAlignment,_tmpTextStyle,_tmpBgImage,_tmpField1,_tmpField2,_tmpField3,_tmpField4);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds a fav = 'Y' test to the category filter. A null or empty category gives all favourites;
  // otherwise the result is the favourites in that category. A note whose fav is NULL or holds any
  // text other than Y is left out.
  @Override
  public List<NotesDatabase> getNotesByCategoryOrAllFav(final String category) {
    // The parentheses group the category tests so the fav condition applies to every branch.
    // Without them AND would bind only to field1 = ?, and an empty category would return
    // non-favourite notes too.
    final String _sql = "SELECT * FROM DatabaseforNotes WHERE ((? IS NULL OR ? = '') OR field1 = ?) and fav = 'Y'";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 2;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 3;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        // The row mapping below is identical to the other two list queries.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTitle");
        final int _columnIndexOfMContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mContent");
        final int _columnIndexOfMTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mTime");
        final int _columnIndexOfMDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mDate");
        final int _columnIndexOfListPhotos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listPhotos");
        final int _columnIndexOfBkgndColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bkgndColor");
        final int _columnIndexOfIstextDark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "istextDark");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textColor");
        final int _columnIndexOfHeaderTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerTextColor");
        final int _columnIndexOfHeaderTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerTextSize");
        final int _columnIndexOfTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textSize");
        final int _columnIndexOfPinMark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinMark");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final int _columnIndexOfTextAlignment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textAlignment");
        final int _columnIndexOfTextStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyle");
        final int _columnIndexOfBgImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bgImage");
        final int _columnIndexOfField1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field1");
        final int _columnIndexOfField2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field2");
        final int _columnIndexOfField3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field3");
        final int _columnIndexOfField4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "field4");
        final List<NotesDatabase> _result = new ArrayList<NotesDatabase>();
        while (_stmt.step()) {
          final NotesDatabase _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMTitle;
          if (_stmt.isNull(_columnIndexOfMTitle)) {
            _tmpMTitle = null;
          } else {
            _tmpMTitle = _stmt.getText(_columnIndexOfMTitle);
          }
          final String _tmpMContent;
          if (_stmt.isNull(_columnIndexOfMContent)) {
            _tmpMContent = null;
          } else {
            _tmpMContent = _stmt.getText(_columnIndexOfMContent);
          }
          final long _tmpMTime;
          _tmpMTime = _stmt.getLong(_columnIndexOfMTime);
          final String _tmpMDate;
          if (_stmt.isNull(_columnIndexOfMDate)) {
            _tmpMDate = null;
          } else {
            _tmpMDate = _stmt.getText(_columnIndexOfMDate);
          }
          final ArrayList<String> _tmpListPhotos;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfListPhotos)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfListPhotos);
          }
          _tmpListPhotos = __arrayListTypeConverter.fromString(_tmp);
          final String _tmpBkgndColor;
          if (_stmt.isNull(_columnIndexOfBkgndColor)) {
            _tmpBkgndColor = null;
          } else {
            _tmpBkgndColor = _stmt.getText(_columnIndexOfBkgndColor);
          }
          final boolean _tmpIstextDark;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIstextDark));
          _tmpIstextDark = _tmp_1 != 0;
          final boolean _tmpIsLocked;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp_2 != 0;
          final String _tmpTextColor;
          if (_stmt.isNull(_columnIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_columnIndexOfTextColor);
          }
          final String _tmpHeaderTextColor;
          if (_stmt.isNull(_columnIndexOfHeaderTextColor)) {
            _tmpHeaderTextColor = null;
          } else {
            _tmpHeaderTextColor = _stmt.getText(_columnIndexOfHeaderTextColor);
          }
          final String _tmpHeaderTextSize;
          if (_stmt.isNull(_columnIndexOfHeaderTextSize)) {
            _tmpHeaderTextSize = null;
          } else {
            _tmpHeaderTextSize = _stmt.getText(_columnIndexOfHeaderTextSize);
          }
          final String _tmpTextSize;
          if (_stmt.isNull(_columnIndexOfTextSize)) {
            _tmpTextSize = null;
          } else {
            _tmpTextSize = _stmt.getText(_columnIndexOfTextSize);
          }
          final String _tmpPinMark;
          if (_stmt.isNull(_columnIndexOfPinMark)) {
            _tmpPinMark = null;
          } else {
            _tmpPinMark = _stmt.getText(_columnIndexOfPinMark);
          }
          final String _tmpFav;
          if (_stmt.isNull(_columnIndexOfFav)) {
            _tmpFav = null;
          } else {
            _tmpFav = _stmt.getText(_columnIndexOfFav);
          }
          final String _tmpTextAlignment;
          if (_stmt.isNull(_columnIndexOfTextAlignment)) {
            _tmpTextAlignment = null;
          } else {
            _tmpTextAlignment = _stmt.getText(_columnIndexOfTextAlignment);
          }
          final String _tmpTextStyle;
          if (_stmt.isNull(_columnIndexOfTextStyle)) {
            _tmpTextStyle = null;
          } else {
            _tmpTextStyle = _stmt.getText(_columnIndexOfTextStyle);
          }
          final String _tmpBgImage;
          if (_stmt.isNull(_columnIndexOfBgImage)) {
            _tmpBgImage = null;
          } else {
            _tmpBgImage = _stmt.getText(_columnIndexOfBgImage);
          }
          final String _tmpField1;
          if (_stmt.isNull(_columnIndexOfField1)) {
            _tmpField1 = null;
          } else {
            _tmpField1 = _stmt.getText(_columnIndexOfField1);
          }
          final String _tmpField2;
          if (_stmt.isNull(_columnIndexOfField2)) {
            _tmpField2 = null;
          } else {
            _tmpField2 = _stmt.getText(_columnIndexOfField2);
          }
          final String _tmpField3;
          if (_stmt.isNull(_columnIndexOfField3)) {
            _tmpField3 = null;
          } else {
            _tmpField3 = _stmt.getText(_columnIndexOfField3);
          }
          final String _tmpField4;
          if (_stmt.isNull(_columnIndexOfField4)) {
            _tmpField4 = null;
          } else {
            _tmpField4 = _stmt.getText(_columnIndexOfField4);
          }
          _item = new NotesDatabase(_tmpId,_tmpMTitle,_tmpMContent,_tmpMTime,_tmpMDate,_tmpListPhotos,_tmpBkgndColor,_tmpIstextDark,_tmpIsLocked,_tmpTextColor,_tmpHeaderTextColor,_tmpHeaderTextSize,_tmpTextSize,_tmpPinMark,_tmpFav,_tmpTextAlignment,_tmpTextStyle,_tmpBgImage,_tmpField1,_tmpField2,_tmpField3,_tmpField4);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns true when at least one note has field1 equal to category; EXISTS stops at the first
  // match. A null category always gives false, because field1 = NULL is never true.
  @Override
  public boolean isCategoryExists(final String category) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM DatabaseforNotes WHERE field1 = ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        final boolean _result;
        // SELECT EXISTS yields exactly one row holding 0 or 1. The else branch only covers a step
        // that returns no row.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0)) != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports whether the table holds at least one row, using the same single-row query shape as
  // isCategoryExists. An empty table gives false.
  @Override
  public boolean isTableNotEmpty() {
    // The CASE turns EXISTS into an explicit 1 or 0, and LIMIT 1 keeps the subquery to at most one
    // row.
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT 1 FROM DatabaseforNotes LIMIT 1) THEN 1 ELSE 0 END";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final boolean _result;
        // The single result row is read as a number at index 0, and only a nonzero value means the
        // table has rows.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0)) != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the type converters the database must supply to this DAO. The list is empty because the
  // only converter used here is created directly in a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
