/*
 * Stores and reads text-recognition records in the SQLite table text_data_rec_entry through a
 * RoomDatabase, implementing TextDataRecDao. Two insert adapters bind the same seventeen entity
 * properties to positional parameters and differ only in their conflict clause: upsert uses
 * REPLACE and insert uses ABORT. Writes and one-shot reads run synchronously on the caller's
 * thread through DBUtil.performBlocking, while getAllFlow hands its query to FlowUtil.createFlow
 * so it runs again each time the table changes. Every read looks up column indexes by name once
 * per query, then rebuilds each TextDataRecEntry row by row, keeping SQL NULL as Java null and
 * turning stored integers back into booleans.
 */
package com.zenrera.textrecognizer.database;

import kotlinx.coroutines.flow.Flow;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the database and two insert binders and nothing else, so calls share no mutable state
 * beyond the database itself. The binders are built once in the constructor and reused by every
 * insert or upsert.
 */
@SuppressWarnings("unchecked")
public final class TextDataRecDao_Impl implements TextDataRecDao {
  /**
   * Every statement runs through this database: writes in a write transaction, one-shot reads
   * outside one, and the flow query through FlowUtil.
   */
  private final RoomDatabase __db;

  /**
   * Paired with an INSERT OR REPLACE query and used only by upsert. A conflicting existing row is
   * removed and the new values take its place.
   */
  private final EntityInsertAdapter<TextDataRecEntry> __insertAdapterOfTextDataRecEntry;

  /**
   * Paired with an INSERT OR ABORT query and used only by insert. A constraint conflict makes the
   * insert fail with an exception instead of overwriting the stored row.
   */
  private final EntityInsertAdapter<TextDataRecEntry> __insertAdapterOfTextDataRecEntryAbort;

  /**
   * Both adapters are built eagerly here. In each one, the bind positions 1 to 17 must follow the
   * column order written in its createQuery string. Adding or reordering a column means editing
   * the bind method and the query of both adapters together, or values land in the wrong columns.
   */
  public TextDataRecDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTextDataRecEntry = new EntityInsertAdapter<TextDataRecEntry>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TextDataRecEntry entity) {
        // Nullable text properties get an explicit bindNull rather than bindText with a null
        // value. Position 1 corresponds to `id`, the first column named in the query below.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getText());
        }
        if (entity.getNameOfDocument() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNameOfDocument());
        }
        if (entity.getDocumentPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDocumentPath());
        }
        if (entity.getLastTranslatedText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastTranslatedText());
        }
        if (entity.getTranslatedLanguage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTranslatedLanguage());
        }
        // Timestamps are read as primitive longs, so they are bound without a null check. A
        // freshly read row returns them with getLong.
        statement.bindLong(7, entity.getTimestamp());
        statement.bindLong(8, entity.getLastModifyData());
        if (entity.getImagePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getImagePath());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0 in an integer column. The
        // readers below treat any nonzero value as true.
        final int _tmp = entity.isBookmarked() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.getTextStyleTypeBold() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.getTextStyleTypeItalic() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final int _tmp_3 = entity.getTextStyleTypeUnderLine() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        final int _tmp_4 = entity.getTextStyleTypeStrick() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        // The float text size is widened to double for binding. Readers cast it back to float, so
        // a size such as 14.5f survives the round trip unchanged.
        statement.bindDouble(15, entity.getTextSize());
        if (entity.getTextColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTextColor());
        }
        if (entity.getFontPath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getFontPath());
        }
      }

      // The ? placeholders are numbered left to right. The seventeenth is fontPath, matching
      // bindText(17, …) or bindNull(17) above.
      @Override
      @NonNull
      public String createQuery() {
        // Under REPLACE, SQLite deletes any existing row that would violate a uniqueness
        // constraint and then inserts this one. A row with the same id is therefore fully
        // overwritten, including columns whose new value is null.
        return "INSERT OR REPLACE INTO `text_data_rec_entry` (`id`,`text`,`nameOfDocument`,`documentPath`,`lastTranslatedText`,`translatedLanguage`,`timestamp`,`lastModifyData`,`imagePath`,`isBookmarked`,`textStyleTypeBold`,`textStyleTypeItalic`,`textStyleTypeUnderLine`,`textStyleTypeStrick`,`textSize`,`textColor`,`fontPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The bind logic is identical to the REPLACE adapter, position for position. Only the conflict
    // clause in createQuery differs, so both must change in step.
    this.__insertAdapterOfTextDataRecEntryAbort = new EntityInsertAdapter<TextDataRecEntry>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TextDataRecEntry entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getText());
        }
        if (entity.getNameOfDocument() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNameOfDocument());
        }
        if (entity.getDocumentPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDocumentPath());
        }
        if (entity.getLastTranslatedText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastTranslatedText());
        }
        if (entity.getTranslatedLanguage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTranslatedLanguage());
        }
        statement.bindLong(7, entity.getTimestamp());
        statement.bindLong(8, entity.getLastModifyData());
        if (entity.getImagePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getImagePath());
        }
        final int _tmp = entity.isBookmarked() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.getTextStyleTypeBold() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.getTextStyleTypeItalic() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final int _tmp_3 = entity.getTextStyleTypeUnderLine() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        final int _tmp_4 = entity.getTextStyleTypeStrick() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        statement.bindDouble(15, entity.getTextSize());
        if (entity.getTextColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTextColor());
        }
        if (entity.getFontPath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getFontPath());
        }
      }

      // Keep this column list identical to the REPLACE query. Both queries share the same bind
      // positions.
      @Override
      @NonNull
      public String createQuery() {
        // Under ABORT, a constraint violation rolls back this statement's own change and raises an
        // error. That error propagates out of insert through performBlocking.
        return "INSERT OR ABORT INTO `text_data_rec_entry` (`id`,`text`,`nameOfDocument`,`documentPath`,`lastTranslatedText`,`translatedLanguage`,`timestamp`,`lastModifyData`,`imagePath`,`isBookmarked`,`textStyleTypeBold`,`textStyleTypeItalic`,`textStyleTypeUnderLine`,`textStyleTypeStrick`,`textSize`,`textColor`,`fontPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Rejects a null entity before opening a connection. It then runs the ABORT insert inside a
   * write transaction (read-only false, transaction true) and returns the row id reported for the
   * new row. A duplicate-key entity throws rather than replacing the existing record.
   */
  @Override
  public long insert(final TextDataRecEntry item) {
    if (item == null) throw new NullPointerException();
    // The lambda receives the connection chosen by performBlocking. The adapter prepares, binds
    // and steps the statement on that connection within the transaction.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfTextDataRecEntryAbort.insertAndReturnId(_connection, item);
    });
  }

  /**
   * Same flow as insert but uses the REPLACE adapter, so it never fails on a key conflict. The
   * returned row id belongs to the newly written row, which may differ from the one it replaced.
   */
  @Override
  public long upsert(final TextDataRecEntry item) {
    if (item == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfTextDataRecEntry.insertAndReturnId(_connection, item);
    });
  }

  /**
   * Deletes inside a write transaction. A null id binds SQL NULL, and `id = NULL` is never true in
   * SQL, so a null argument deletes nothing rather than failing.
   */
  @Override
  public void deleteById(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM text_data_rec_entry WHERE id = ?";
      // The statement is prepared inside the lambda so it belongs to the connection
      // performBlocking supplies. The finally block closes it even when binding or stepping
      // throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // A single step executes the DELETE. The changed-row count is not read, so callers cannot
        // tell whether a row existed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // The block must return a value for performBlocking; null stands for the void result.
      return null;
    });
  }

  /**
   * Reads every row on the calling thread in read-only mode without a transaction (read-only true,
   * transaction false). The query has no ORDER BY, so the list order is whatever SQLite returns.
   */
  @Override
  public List<TextDataRecEntry> getAll() {
    final String _sql = "SELECT * FROM text_data_rec_entry";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before any row is read. A missing column
        // throws immediately instead of reading wrong data. Reordering table columns does not
        // break the mapping.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfNameOfDocument = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameOfDocument");
        final int _columnIndexOfDocumentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "documentPath");
        final int _columnIndexOfLastTranslatedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastTranslatedText");
        final int _columnIndexOfTranslatedLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translatedLanguage");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfLastModifyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifyData");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
        final int _columnIndexOfTextStyleTypeBold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeBold");
        final int _columnIndexOfTextStyleTypeItalic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeItalic");
        final int _columnIndexOfTextStyleTypeUnderLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeUnderLine");
        final int _columnIndexOfTextStyleTypeStrick = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeStrick");
        final int _columnIndexOfTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textSize");
        final int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textColor");
        final int _columnIndexOfFontPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontPath");
        // A new list is filled for each call. An empty table yields an empty list, never null.
        final List<TextDataRecEntry> _result = new ArrayList<TextDataRecEntry>();
        // Each step moves to the next row and returns false after the last one. The column indexes
        // found above stay valid for every row.
        while (_stmt.step()) {
          final TextDataRecEntry _item;
          final String _tmpId;
          // isNull is checked before getText so a NULL column becomes a Java null rather than some
          // default text.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpNameOfDocument;
          if (_stmt.isNull(_columnIndexOfNameOfDocument)) {
            _tmpNameOfDocument = null;
          } else {
            _tmpNameOfDocument = _stmt.getText(_columnIndexOfNameOfDocument);
          }
          final String _tmpDocumentPath;
          if (_stmt.isNull(_columnIndexOfDocumentPath)) {
            _tmpDocumentPath = null;
          } else {
            _tmpDocumentPath = _stmt.getText(_columnIndexOfDocumentPath);
          }
          final String _tmpLastTranslatedText;
          if (_stmt.isNull(_columnIndexOfLastTranslatedText)) {
            _tmpLastTranslatedText = null;
          } else {
            _tmpLastTranslatedText = _stmt.getText(_columnIndexOfLastTranslatedText);
          }
          final String _tmpTranslatedLanguage;
          if (_stmt.isNull(_columnIndexOfTranslatedLanguage)) {
            _tmpTranslatedLanguage = null;
          } else {
            _tmpTranslatedLanguage = _stmt.getText(_columnIndexOfTranslatedLanguage);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final long _tmpLastModifyData;
          _tmpLastModifyData = _stmt.getLong(_columnIndexOfLastModifyData);
          final String _tmpImagePath;
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath);
          }
          final boolean _tmpIsBookmarked;
          final int _tmp;
          // The stored integer is narrowed to int and compared with zero. Stored 1 gives true and
          // 0 gives false; any other nonzero value written elsewhere also reads as true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
          _tmpIsBookmarked = _tmp != 0;
          final boolean _tmpTextStyleTypeBold;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeBold));
          _tmpTextStyleTypeBold = _tmp_1 != 0;
          final boolean _tmpTextStyleTypeItalic;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeItalic));
          _tmpTextStyleTypeItalic = _tmp_2 != 0;
          final boolean _tmpTextStyleTypeUnderLine;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeUnderLine));
          _tmpTextStyleTypeUnderLine = _tmp_3 != 0;
          final boolean _tmpTextStyleTypeStrick;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeStrick));
          _tmpTextStyleTypeStrick = _tmp_4 != 0;
          final float _tmpTextSize;
          // The stored double is narrowed back to float to match the entity's textSize type.
          _tmpTextSize = (float) (_stmt.getDouble(_columnIndexOfTextSize));
          final String _tmpTextColor;
          if (_stmt.isNull(_columnIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_columnIndexOfTextColor);
          }
          final String _tmpFontPath;
          if (_stmt.isNull(_columnIndexOfFontPath)) {
            _tmpFontPath = null;
          } else {
            _tmpFontPath = _stmt.getText(_columnIndexOfFontPath);
          }
          // Arguments are passed positionally in the same order as the columns. Reordering the
          // entity's constructor parameters requires the same change in all three readers.
          _item = new TextDataRecEntry(_tmpId,_tmpText,_tmpNameOfDocument,_tmpDocumentPath,_tmpLastTranslatedText,_tmpTranslatedLanguage,_tmpTimestamp,_tmpLastModifyData,_tmpImagePath,_tmpIsBookmarked,_tmpTextStyleTypeBold,_tmpTextStyleTypeItalic,_tmpTextStyleTypeUnderLine,_tmpTextStyleTypeStrick,_tmpTextSize,_tmpTextColor,_tmpFontPath);
          _result.add(_item);
        }
        // The list is returned from inside the try, so the finally block still closes the
        // statement before the caller receives the list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Looks up one record on the calling thread in read-only mode. It returns null when nothing
   * matches, including when id is null, since `id = NULL` matches no row.
   */
  @Override
  public TextDataRecEntry getById(final String id) {
    final String _sql = "SELECT * FROM text_data_rec_entry WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single placeholder is position 1. Null ids bind SQL NULL so the call still runs and
        // simply finds nothing.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Column lookup happens after binding. Binding does not change result column names, so the
        // indexes are the same as in the other readers.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfNameOfDocument = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameOfDocument");
        final int _columnIndexOfDocumentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "documentPath");
        final int _columnIndexOfLastTranslatedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastTranslatedText");
        final int _columnIndexOfTranslatedLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translatedLanguage");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfLastModifyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifyData");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
        final int _columnIndexOfTextStyleTypeBold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeBold");
        final int _columnIndexOfTextStyleTypeItalic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeItalic");
        final int _columnIndexOfTextStyleTypeUnderLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeUnderLine");
        final int _columnIndexOfTextStyleTypeStrick = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeStrick");
        final int _columnIndexOfTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textSize");
        final int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textColor");
        final int _columnIndexOfFontPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontPath");
        final TextDataRecEntry _result;
        // Only one step is taken. If several rows shared the id, only the first one SQLite returns
        // would be mapped and the rest ignored.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpNameOfDocument;
          if (_stmt.isNull(_columnIndexOfNameOfDocument)) {
            _tmpNameOfDocument = null;
          } else {
            _tmpNameOfDocument = _stmt.getText(_columnIndexOfNameOfDocument);
          }
          final String _tmpDocumentPath;
          if (_stmt.isNull(_columnIndexOfDocumentPath)) {
            _tmpDocumentPath = null;
          } else {
            _tmpDocumentPath = _stmt.getText(_columnIndexOfDocumentPath);
          }
          final String _tmpLastTranslatedText;
          if (_stmt.isNull(_columnIndexOfLastTranslatedText)) {
            _tmpLastTranslatedText = null;
          } else {
            _tmpLastTranslatedText = _stmt.getText(_columnIndexOfLastTranslatedText);
          }
          final String _tmpTranslatedLanguage;
          if (_stmt.isNull(_columnIndexOfTranslatedLanguage)) {
            _tmpTranslatedLanguage = null;
          } else {
            _tmpTranslatedLanguage = _stmt.getText(_columnIndexOfTranslatedLanguage);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final long _tmpLastModifyData;
          _tmpLastModifyData = _stmt.getLong(_columnIndexOfLastModifyData);
          final String _tmpImagePath;
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath);
          }
          final boolean _tmpIsBookmarked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
          _tmpIsBookmarked = _tmp != 0;
          final boolean _tmpTextStyleTypeBold;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeBold));
          _tmpTextStyleTypeBold = _tmp_1 != 0;
          final boolean _tmpTextStyleTypeItalic;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeItalic));
          _tmpTextStyleTypeItalic = _tmp_2 != 0;
          final boolean _tmpTextStyleTypeUnderLine;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeUnderLine));
          _tmpTextStyleTypeUnderLine = _tmp_3 != 0;
          final boolean _tmpTextStyleTypeStrick;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeStrick));
          _tmpTextStyleTypeStrick = _tmp_4 != 0;
          final float _tmpTextSize;
          _tmpTextSize = (float) (_stmt.getDouble(_columnIndexOfTextSize));
          final String _tmpTextColor;
          if (_stmt.isNull(_columnIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_columnIndexOfTextColor);
          }
          final String _tmpFontPath;
          if (_stmt.isNull(_columnIndexOfFontPath)) {
            _tmpFontPath = null;
          } else {
            _tmpFontPath = _stmt.getText(_columnIndexOfFontPath);
          }
          _result = new TextDataRecEntry(_tmpId,_tmpText,_tmpNameOfDocument,_tmpDocumentPath,_tmpLastTranslatedText,_tmpTranslatedLanguage,_tmpTimestamp,_tmpLastModifyData,_tmpImagePath,_tmpIsBookmarked,_tmpTextStyleTypeBold,_tmpTextStyleTypeItalic,_tmpTextStyleTypeUnderLine,_tmpTextStyleTypeStrick,_tmpTextSize,_tmpTextColor,_tmpFontPath);
        } else {
          // No row matched, so the caller receives null instead of an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns a Flow that emits the full table ordered by id descending and emits again after writes
   * to the table. Ordering follows SQLite's comparison of the stored id values.
   */
  @Override
  public Flow<List<TextDataRecEntry>> getAllFlow() {
    final String _sql = "SELECT * FROM text_data_rec_entry ORDER BY id DESC";
    // The string array names the table to observe. Any insert, upsert or delete through this
    // database invalidates it, and the lambda runs again for a fresh emission. The false argument
    // means the query is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"text_data_rec_entry"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfNameOfDocument = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameOfDocument");
        final int _columnIndexOfDocumentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "documentPath");
        final int _columnIndexOfLastTranslatedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastTranslatedText");
        final int _columnIndexOfTranslatedLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translatedLanguage");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfLastModifyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModifyData");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
        final int _columnIndexOfTextStyleTypeBold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeBold");
        final int _columnIndexOfTextStyleTypeItalic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeItalic");
        final int _columnIndexOfTextStyleTypeUnderLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeUnderLine");
        final int _columnIndexOfTextStyleTypeStrick = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textStyleTypeStrick");
        final int _columnIndexOfTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textSize");
        final int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textColor");
        final int _columnIndexOfFontPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontPath");
        // Each emission builds a new list, so a list received earlier is not altered by later
        // changes.
        final List<TextDataRecEntry> _result = new ArrayList<TextDataRecEntry>();
        while (_stmt.step()) {
          final TextDataRecEntry _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpNameOfDocument;
          if (_stmt.isNull(_columnIndexOfNameOfDocument)) {
            _tmpNameOfDocument = null;
          } else {
            _tmpNameOfDocument = _stmt.getText(_columnIndexOfNameOfDocument);
          }
          final String _tmpDocumentPath;
          if (_stmt.isNull(_columnIndexOfDocumentPath)) {
            _tmpDocumentPath = null;
          } else {
            _tmpDocumentPath = _stmt.getText(_columnIndexOfDocumentPath);
          }
          final String _tmpLastTranslatedText;
          if (_stmt.isNull(_columnIndexOfLastTranslatedText)) {
            _tmpLastTranslatedText = null;
          } else {
            _tmpLastTranslatedText = _stmt.getText(_columnIndexOfLastTranslatedText);
          }
          final String _tmpTranslatedLanguage;
          if (_stmt.isNull(_columnIndexOfTranslatedLanguage)) {
            _tmpTranslatedLanguage = null;
          } else {
            _tmpTranslatedLanguage = _stmt.getText(_columnIndexOfTranslatedLanguage);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final long _tmpLastModifyData;
          _tmpLastModifyData = _stmt.getLong(_columnIndexOfLastModifyData);
          final String _tmpImagePath;
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath);
          }
          final boolean _tmpIsBookmarked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
          _tmpIsBookmarked = _tmp != 0;
          final boolean _tmpTextStyleTypeBold;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeBold));
          _tmpTextStyleTypeBold = _tmp_1 != 0;
          final boolean _tmpTextStyleTypeItalic;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeItalic));
          _tmpTextStyleTypeItalic = _tmp_2 != 0;
          final boolean _tmpTextStyleTypeUnderLine;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeUnderLine));
          _tmpTextStyleTypeUnderLine = _tmp_3 != 0;
          final boolean _tmpTextStyleTypeStrick;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfTextStyleTypeStrick));
          _tmpTextStyleTypeStrick = _tmp_4 != 0;
          final float _tmpTextSize;
          _tmpTextSize = (float) (_stmt.getDouble(_columnIndexOfTextSize));
          final String _tmpTextColor;
          if (_stmt.isNull(_columnIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_columnIndexOfTextColor);
          }
          final String _tmpFontPath;
          if (_stmt.isNull(_columnIndexOfFontPath)) {
            _tmpFontPath = null;
          } else {
            _tmpFontPath = _stmt.getText(_columnIndexOfFontPath);
          }
          // This mapping matches getAll and getById field for field. A column added to the entity
          // needs the same change here too.
          _item = new TextDataRecEntry(_tmpId,_tmpText,_tmpNameOfDocument,_tmpDocumentPath,_tmpLastTranslatedText,_tmpTranslatedLanguage,_tmpTimestamp,_tmpLastModifyData,_tmpImagePath,_tmpIsBookmarked,_tmpTextStyleTypeBold,_tmpTextStyleTypeItalic,_tmpTextStyleTypeUnderLine,_tmpTextStyleTypeStrick,_tmpTextSize,_tmpTextColor,_tmpFontPath);
          _result.add(_item);
        }
        // An empty table emits an empty list, so collectors always receive a non-null value.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list because every column maps directly to a string, long, boolean or float
   * binding without any type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
