/*
 * Implements HiddenFilesDao by running each query through DBUtil.performBlocking on the given Room
 * database. Writes run read-write inside a transaction, and reads run read-only without one. Each
 * method prepares its statement, binds arguments with null as SQL NULL, steps it, converts the
 * result and closes the statement in a finally block. Inserts go through one EntityInsertAdapter
 * built in the constructor. Updates and deletes report their affected rows through the
 * connection's change count.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.beldarex.hiderx.database.HiddenFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for HiddenFiles. Every method blocks the calling thread until the statement
 * finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HiddenFilesDao_Impl implements HiddenFilesDao {
  // The database that every query runs against; it is passed to each performBlocking call.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert; it supplies both the SQL and the column
  // binding.
  private final EntityInsertAdapter<HiddenFiles> __insertAdapterOfHiddenFiles;

  public HiddenFilesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHiddenFiles = new EntityInsertAdapter<HiddenFiles>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE matches the REPLACE conflict strategy: a conflicting row is deleted and this
        // one written in its place. The column order here fixes bind indices 1 to 7 below.
        return "INSERT OR REPLACE INTO `hidden_files` (`path`,`name`,`original_path`,`size`,`mime_type`,`update_time`,`is_file`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final HiddenFiles entity) {
        // Path is bound directly, with no null branch, unlike the nullable columns that follow;
        // SQLite bind indices start at 1.
        statement.bindText(1, entity.getPath());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getOriginalPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOriginalPath());
        }
        if (entity.getSize() == null) {
          statement.bindNull(4);
        } else {
          // Size is stored as text, and getAll reads it back with getText.
          statement.bindText(4, entity.getSize());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMimeType());
        }
        // The null check comes before bindLong unboxes the Long, so an entity without a time binds
        // NULL instead of throwing.
        if (entity.getUpdateTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUpdateTime());
        }
        // SQLite has no boolean type, so isFile is stored as 1 or 0, and getAll turns it back with
        // != 0.
        statement.bindLong(7, entity.isFile() ? 1L : 0L);
      }
    };
  }

  @Override
  public void insert(final HiddenFiles hiddenFiles) {
    // A null entity throws NullPointerException before any connection is taken.
    if (hiddenFiles == null) throw new NullPointerException();
    // The arguments false and true mean read-write inside a transaction, so an insert that throws
    // is rolled back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHiddenFiles.insert(_connection, hiddenFiles);
      // The write has no result, so null fills the lambda's return value.
      return null;
    });
  }

  // Runs an UPDATE, not an insert. For example, ("/v/a", "/v/b", 5000) changes path /v/a to /v/b
  // with update_time 5000 and returns 1.
  @Override
  public int insert(final String oldPath, final String newPath, final long time) {
    // Placeholder 1 is the new path, 2 the time and 3 the old path; the binds below follow this
    // order.
    final String _sql = "UPDATE hidden_files SET path = ?, update_time = ? WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null newPath writes SQL NULL into the path column.
        if (newPath == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, newPath);
        }
        _stmt.bindLong(2, time);
        // A null oldPath binds NULL, and path = NULL is never true in SQL, so no row changes and 0
        // is returned.
        if (oldPath == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, oldPath);
        }
        // An UPDATE produces no rows, so the result of step is ignored; the call only executes the
        // statement.
        _stmt.step();
        // Reads SQLite's change count for the last statement on this connection, which is the
        // number of rows the UPDATE touched.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close();
      }
    });
  }

  // Runs the same UPDATE as the three-argument insert and returns the number of rows changed, or 0
  // when oldPath matched nothing.
  @Override
  public int updatePath(final String oldPath, final String newPath, final long time) {
    final String _sql = "UPDATE hidden_files SET path = ?, update_time = ? WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (newPath == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, newPath);
        }
        _stmt.bindLong(2, time);
        if (oldPath == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, oldPath);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Same statement and binding as updatePath, so for the same arguments it has the same effect.
  @Override
  public int updateFilePath(final String oldPath, final String newPath, final long time) {
    final String _sql = "UPDATE hidden_files SET path = ?, update_time = ? WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (newPath == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, newPath);
        }
        _stmt.bindLong(2, time);
        if (oldPath == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, oldPath);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Also runs the same path-and-time UPDATE, and gives the same result as updatePath for equal
  // arguments.
  @Override
  public int updateFileRecord(final String oldPath, final String newPath, final long time) {
    final String _sql = "UPDATE hidden_files SET path = ?, update_time = ? WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (newPath == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, newPath);
        }
        _stmt.bindLong(2, time);
        if (oldPath == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, oldPath);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Changes the path column, not original_path; rows are matched by oldPath exactly as in
  // updatePath.
  @Override
  public int updateOriginalPath(final String oldPath, final String newPath, final long time) {
    final String _sql = "UPDATE hidden_files SET path = ?, update_time = ? WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (newPath == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, newPath);
        }
        _stmt.bindLong(2, time);
        if (oldPath == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, oldPath);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row whose path equals the argument and returns the count, so 0 means nothing
  // matched; a null path deletes nothing.
  @Override
  public int deleteByPath(final String path) {
    final String _sql = "DELETE FROM hidden_files WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        _stmt.step();
        // Here the change count is the number of rows this DELETE removed.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Same DELETE as deleteByPath, with the same return value.
  @Override
  public int delete(final String path) {
    final String _sql = "DELETE FROM hidden_files WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns original_path from the first row whose path matches.
  @Override
  public String getOriginalPath(final String path) {
    final String _sql = "SELECT original_path FROM hidden_files WHERE path = ? LIMIT 1";
    // The arguments true and false mean read-only and not wrapped in a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final String _result;
        // A false step means no row was found, and isNull covers a row whose original_path is
        // NULL. Both give null, so a caller cannot tell them apart.
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getText(0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same SELECT as getOriginalPath: it returns original_path for the row whose path matches.
  @Override
  public String findOriginalPath(final String path) {
    final String _sql = "SELECT original_path FROM hidden_files WHERE path = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final String _result;
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getText(0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Filters on path and returns original_path, exactly the query used by getOriginalPath.
  @Override
  public String findPathByOriginal(final String path) {
    final String _sql = "SELECT original_path FROM hidden_files WHERE path = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final String _result;
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getText(0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the original_path column, not name, for the row matching path.
  @Override
  public String getNameByPath(final String path) {
    final String _sql = "SELECT original_path FROM hidden_files WHERE path = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final String _result;
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getText(0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Also returns original_path for a matching path, the same as getOriginalPath.
  @Override
  public String getHiddenPath(final String path) {
    final String _sql = "SELECT original_path FROM hidden_files WHERE path = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final String _result;
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getText(0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a boxed Long so that both a missing row and a NULL update_time can come back as null.
  @Override
  public Long getUpdateTime(final String path) {
    final String _sql = "SELECT update_time FROM hidden_files WHERE path = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final Long _result;
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getLong(0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // True when at least one row has this path; a null path gives false.
  @Override
  public boolean isHidden(final String path) {
    // EXISTS yields one row holding 0 or 1, and the comparison below turns it into a boolean.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM hidden_files WHERE path = ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final boolean _result;
        if (_stmt.step()) {
          _result = _stmt.getLong(0) != 0;
        } else {
          // Fallback used only if step finds no row.
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same query and result as isHidden.
  @Override
  public boolean exists(final String path) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM hidden_files WHERE path = ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (path == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, path);
        }
        final boolean _result;
        if (_stmt.step()) {
          _result = _stmt.getLong(0) != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads every row into a new list, newest update_time first; an empty table gives an empty list.
  @Override
  public List<HiddenFiles> getAll() {
    final String _sql = "SELECT * FROM hidden_files ORDER BY update_time DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop, and a missing column throws
        // instead of reading the wrong field.
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfIsFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_file");
        final List<HiddenFiles> _result = new ArrayList<HiddenFiles>();
        while (_stmt.step()) {
          // Path is read without a null check, unlike the other text columns.
          final String _tmpPath = _stmt.getText(_columnIndexOfPath);
          final String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
          final String _tmpOriginalPath = _stmt.isNull(_columnIndexOfOriginalPath) ? null : _stmt.getText(_columnIndexOfOriginalPath);
          // Size comes back as text, the same type that insert binds.
          final String _tmpSize = _stmt.isNull(_columnIndexOfSize) ? null : _stmt.getText(_columnIndexOfSize);
          final String _tmpMimeType = _stmt.isNull(_columnIndexOfMimeType) ? null : _stmt.getText(_columnIndexOfMimeType);
          final Long _tmpUpdateTime = _stmt.isNull(_columnIndexOfUpdateTime) ? null : _stmt.getLong(_columnIndexOfUpdateTime);
          final boolean _tmpIsFile = _stmt.getLong(_columnIndexOfIsFile) != 0;
          // The seventh and ninth constructor arguments are always false and 0; they come from no
          // column.
          final HiddenFiles _item = new HiddenFiles(_tmpPath, _tmpName, _tmpOriginalPath, _tmpSize, _tmpMimeType, _tmpUpdateTime, false, _tmpIsFile, 0);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no type converters by returning an empty, immutable list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
