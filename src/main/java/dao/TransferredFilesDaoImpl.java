/*
 * Implements TransferredFilesDao on a RoomDatabase, running each statement through
 * DBUtil.performBlocking. The insert and flag updates run read-write in a transaction, while the
 * listing and existence checks run read-only. The insert binds through an EntityInsertAdapter
 * created once in the constructor. Booleans are stored as 1 or 0 and read back with != 0. Path is
 * always bound as text, matching the non-null String parameters of the interface.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferredFilesDaoImpl implements TransferredFilesDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the mapping from entity to columns used by insert.
  private final EntityInsertAdapter<TransferredFiles> __insertAdapterOfTransferredFiles;

  public TransferredFilesDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTransferredFiles = new EntityInsertAdapter<TransferredFiles>() {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here sets bind indices 1 to 4 in bind below.
        return "INSERT OR REPLACE INTO `TransferredFiles` (`path`,`name`,`isReceived`,`isSent`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransferredFiles entity) {
        statement.bindText(1, entity.getPath());
        // Name is read as a field rather than through a getter, and null becomes SQL NULL.
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        // Flags are stored as 1 for true and 0 for false.
        statement.bindLong(3, entity.isReceived() ? 1L : 0L);
        statement.bindLong(4, entity.isSent() ? 1L : 0L);
      }
    };
  }

  @Override
  public void insert(final TransferredFiles transferredFiles) {
    // A null argument throws before the database is touched.
    if (transferredFiles == null) throw new NullPointerException();
    // Runs in a read-write transaction; the adapter executes the REPLACE on that connection.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTransferredFiles.insert(_connection, transferredFiles);
      return null;
    });
  }

  @Override
  public List<TransferredFiles> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM TransferredFiles";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indices are looked up by name once, and a missing column throws.
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsReceived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReceived");
        final int _columnIndexOfIsSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSent");
        final List<TransferredFiles> _result = new ArrayList<TransferredFiles>();
        while (_stmt.step()) {
          final String _tmpPath = _stmt.getText(_columnIndexOfPath);
          final String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
          final boolean _tmpIsReceived = _stmt.getLong(_columnIndexOfIsReceived) != 0;
          final boolean _tmpIsSent = _stmt.getLong(_columnIndexOfIsSent) != 0;
          // The constructor gets an empty string when name is NULL, but the next line assigns the
          // raw column value to the name field, so a NULL column leaves name null.
          final TransferredFiles _item = new TransferredFiles(_tmpPath, _tmpName == null ? "" : _tmpName, _tmpIsReceived, _tmpIsSent);
          _item.name = _tmpName;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Delegates to existsByPath, so both give the same answer.
  @Override
  public boolean exists(final String path) {
    return existsByPath(path);
  }

  @Override
  public boolean existsByPath(final String path) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM TransferredFiles WHERE path = ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, path);
        // Stays false only if step yields no row; otherwise EXISTS supplies 0 or 1.
        boolean _result = false;
        if (_stmt.step()) {
          _result = _stmt.getLong(0) != 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets isSent to 1 or 0 on every row with this path and returns how many rows changed, for
  // example 0 when the path is unknown.
  @Override
  public int updateSent(final String path, final boolean sent) {
    final String _sql = "UPDATE TransferredFiles SET isSent = ? WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, sent ? 1L : 0L);
        _stmt.bindText(2, path);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Works like updateSent but writes the isReceived column.
  @Override
  public int updateReceived(final String path, final boolean received) {
    final String _sql = "UPDATE TransferredFiles SET isReceived = ? WHERE path = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, received ? 1L : 0L);
        _stmt.bindText(2, path);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
