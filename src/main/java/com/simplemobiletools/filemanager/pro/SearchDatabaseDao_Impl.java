/*
 * Implements SearchDatabaseDao on a Room database, storing SearchDatabase rows in the
 * DatabaseforSearch table. Every method runs its work through DBUtil.performBlocking on a
 * connection taken from __db. Inserts go through one insert adapter built in the constructor. The
 * deletes and the LIKE query each prepare their own statement and close it in a finally block.
 * Reads turn each row back into a SearchDatabase, finding columns by name, so the column names
 * here must agree with the table's schema.
 */
package com.simplemobiletools.filemanager.pro;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchDatabaseDao_Impl implements SearchDatabaseDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<SearchDatabase> __insertAdapterOfSearchDatabase;

    public SearchDatabaseDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The adapter fills the ten placeholders in the same order as the column list in
        // createQuery: position 1 is mPath and position 10 is mimeType. Changing one list without
        // the other would store values in the wrong columns.
        this.__insertAdapterOfSearchDatabase = new EntityInsertAdapter<SearchDatabase>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull SearchDatabase entity) {
                // Null strings are bound as SQL NULL through bindNull instead of being passed to
                // bindText, so nullable text columns keep their nulls.
                if (entity.getMPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getMPath());
                }
                if (entity.getMName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getMName());
                }
                // Booleans are stored as the integers 1 and 0, and getSearchResult reads them back
                // by testing for a value other than 0.
                final int _tmp = entity.getMIsDirectory() ? 1 : 0;
                statement.bindLong(3, _tmp);
                // The int child count is widened to long for bindLong, so any int value fits
                // without loss.
                statement.bindLong(4, entity.getMChildren());
                statement.bindLong(5, entity.getMSize());
                statement.bindLong(6, entity.getMModified());
                final int _tmp_1 = entity.isSectionTitle() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (entity.getAudioImageUri() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getAudioImageUri());
                }
                if (entity.getDateModifiedInFormat() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getDateModifiedInFormat());
                }
                if (entity.getMimeType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getMimeType());
                }
            }

            @NonNull
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a primary or unique
                // key replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `DatabaseforSearch` (`mPath`,`mName`,`mIsDirectory`,`mChildren`,`mSize`,`mModified`,`isSectionTitle`,`audioImageUri`,`dateModifiedInFormat`,`mimeType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public void insertSearchResult(final SearchDatabase searchDatabase) {
        // The flags ask for a writable connection (not read-only) and run the insert inside a
        // transaction.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfSearchDatabase.insert(_connection, searchDatabase);
            return null;
        });
    }

    @Override
    public void deleteSearchResult(final String path) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // Deletes every row whose mPath equals path. If path is null, the bound NULL makes
            // `mPath = NULL` match no row, so nothing is deleted.
            final String _sql = "DELETE FROM DatabaseforSearch where mPath =? ";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, path);
                }
                // One step runs the DELETE. It returns no rows, so the result is not read.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The statement has no WHERE clause, so it empties the whole table.
            final String _sql = "DELETE  FROM DatabaseforSearch ";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<SearchDatabase> getSearchResult(final String pattern) {
        // The flags ask for a read-only connection and no transaction, since this method only
        // selects.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // The pattern goes to LIKE unchanged, so the caller must supply the wildcards: "%doc%"
            // matches any name containing doc, and "doc" matches only the whole name. A null
            // pattern matches nothing and gives an empty list.
            final String _sql = "SELECT * FROM DatabaseforSearch where mName LIKE ? ";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (pattern == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, pattern);
                }
                // Column positions are looked up once by name before the loop.
                // getColumnIndexOrThrow throws if the table lacks one of these columns.
                final int _columnIndexOfMPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mPath");
                final int _columnIndexOfMName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mName");
                final int _columnIndexOfMIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mIsDirectory");
                final int _columnIndexOfMChildren = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mChildren");
                final int _columnIndexOfMSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mSize");
                final int _columnIndexOfMModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mModified");
                final int _columnIndexOfIsSectionTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSectionTitle");
                final int _columnIndexOfAudioImageUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audioImageUri");
                final int _columnIndexOfDateModifiedInFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateModifiedInFormat");
                final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
                final List<SearchDatabase> _result = new ArrayList<SearchDatabase>();
                // Each step moves to the next row until none remain. With no matches the loop
                // never runs, and an empty list is returned, not null.
                while (_stmt.step()) {
                    final String _tmpMPath;
                    if (_stmt.isNull(_columnIndexOfMPath)) {
                        _tmpMPath = null;
                    } else {
                        _tmpMPath = _stmt.getText(_columnIndexOfMPath);
                    }
                    final String _tmpMName;
                    if (_stmt.isNull(_columnIndexOfMName)) {
                        _tmpMName = null;
                    } else {
                        _tmpMName = _stmt.getText(_columnIndexOfMName);
                    }
                    final boolean _tmpMIsDirectory;
                    final int _tmp;
                    // The stored integer is narrowed to int and compared with 0, so any non-zero
                    // value reads as true.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfMIsDirectory));
                    _tmpMIsDirectory = _tmp != 0;
                    final int _tmpMChildren;
                    // The long read from the column is cast to int, so values outside int range
                    // would be truncated.
                    _tmpMChildren = (int) (_stmt.getLong(_columnIndexOfMChildren));
                    final long _tmpMSize;
                    _tmpMSize = _stmt.getLong(_columnIndexOfMSize);
                    final long _tmpMModified;
                    _tmpMModified = _stmt.getLong(_columnIndexOfMModified);
                    final boolean _tmpIsSectionTitle;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSectionTitle));
                    _tmpIsSectionTitle = _tmp_1 != 0;
                    final String _tmpAudioImageUri;
                    if (_stmt.isNull(_columnIndexOfAudioImageUri)) {
                        _tmpAudioImageUri = null;
                    } else {
                        _tmpAudioImageUri = _stmt.getText(_columnIndexOfAudioImageUri);
                    }
                    final String _tmpDateModifiedInFormat;
                    if (_stmt.isNull(_columnIndexOfDateModifiedInFormat)) {
                        _tmpDateModifiedInFormat = null;
                    } else {
                        _tmpDateModifiedInFormat = _stmt.getText(_columnIndexOfDateModifiedInFormat);
                    }
                    final String _tmpMimeType;
                    if (_stmt.isNull(_columnIndexOfMimeType)) {
                        _tmpMimeType = null;
                    } else {
                        _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
                    }
                    // The arguments follow the order of the SearchDatabase constructor parameters,
                    // which must stay in step with this call.
                    _result.add(new SearchDatabase(_tmpMPath,_tmpMName,_tmpMIsDirectory,_tmpMChildren,_tmpMSize,_tmpMModified,_tmpIsSectionTitle,_tmpAudioImageUri,_tmpDateModifiedInFormat,_tmpMimeType));
                }
                return _result;
            } finally {
                // Closing in finally releases the statement even when mapping a row throws.
                _stmt.close();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps straight to text, an integer or
        // a boolean.
        return Collections.emptyList();
    }
}
