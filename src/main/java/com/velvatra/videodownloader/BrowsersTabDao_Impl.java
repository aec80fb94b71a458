/*
 * Implements BrowsersTabDao with hand-bound SQL against the BrowserTabEntity table. Each method
 * prepares one statement on a connection obtained through DBUtil.performBlocking, binds arguments
 * by position, steps it and closes it in a finally block so the statement is released even when a
 * step throws. Reads run read-only outside a transaction; writes run writable inside a transaction
 * and report affected rows from the connection's change count. Tabs cross this boundary as
 * BrowserTabEntity objects whose fields map one to one onto the table's eight columns.
 */
package com.velvatra.videodownloader;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BrowsersTabDao_Impl implements BrowsersTabDao {
  // Database whose connections every query borrows through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Insert helper built once in the constructor; it owns the INSERT text and the
  // field-to-placeholder binding.
  private final EntityInsertAdapter<BrowserTabEntity> __insertAdapterOfBrowserTabEntity;

  public BrowsersTabDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBrowserTabEntity = new EntityInsertAdapter<BrowserTabEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id; any
        // other id is kept, and OR REPLACE then overwrites an existing row with that id. Example:
        // id 0 inserts a new row, id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `BrowserTabEntity` (`url`,`id`,`bitmap`,`title`,`favicon`,`extra1`,`extra2`,`extra3`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BrowserTabEntity entity) {
        // Null text fields bind NULL explicitly; placeholder positions 1 to 8 follow the column
        // list in createQuery, so reordering either side breaks the mapping.
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUrl());
        }
        // The id is bound even when 0; the nullif in the SQL decides whether SQLite assigns it.
        statement.bindLong(2, entity.getId());
        if (entity.getBitmapPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBitmapPath());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getFavicon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFavicon());
        }
        if (entity.getExtra1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getExtra1());
        }
        if (entity.getExtra2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getExtra2());
        }
        if (entity.getExtra3() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getExtra3());
        }
      }
    };
  }

  @Override
  public int deleteTab(final int id) {
    final String _sql = "delete from BrowserTabEntity where id=?";
    // Writable and inside a transaction; the lambda's return value becomes this method's result.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // Rows deleted: 1 when a tab with this id existed, 0 when none did, since id is the
        // primary key.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getAllRowsOfTable() {
    final String _sql = "SELECT COUNT(*) FROM BrowserTabEntity";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _result;
        // COUNT(*) yields one row even on an empty table; the 0 branch only covers a step that
        // returns no row.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<BrowserTabEntity> getAllTabData() {
    // Ordered by descending id, so with auto-assigned ids the most recently inserted tab comes
    // first.
    final String _sql = "SELECT * FROM BrowserTabEntity ORDER BY id DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop; a missing column
        // throws instead of reading the wrong field.
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBitmapPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bitmap");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfFavicon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favicon");
        final int _columnIndexOfExtra1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra1");
        final int _columnIndexOfExtra2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra2");
        final int _columnIndexOfExtra3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra3");
        final List<BrowserTabEntity> _result = new ArrayList<BrowserTabEntity>();
        // Each step advances one row; an empty table gives an empty list, not null.
        while (_stmt.step()) {
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          // url is passed to the constructor; the other columns are applied with setters, each
          // NULL column becoming a null field.
          final BrowserTabEntity _item = new BrowserTabEntity(_tmpUrl);
          // The INTEGER column is read as a long and narrowed to int for setId.
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          String _tmp;
          if (_stmt.isNull(_columnIndexOfBitmapPath)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBitmapPath);
          }
          _item.setBitmapPath(_tmp);
          String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmp_1);
          String _tmp_2;
          if (_stmt.isNull(_columnIndexOfFavicon)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfFavicon);
          }
          _item.setFavicon(_tmp_2);
          String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExtra1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExtra1);
          }
          _item.setExtra1(_tmp_3);
          String _tmp_4;
          if (_stmt.isNull(_columnIndexOfExtra2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExtra2);
          }
          _item.setExtra2(_tmp_4);
          String _tmp_5;
          if (_stmt.isNull(_columnIndexOfExtra3)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfExtra3);
          }
          _item.setExtra3(_tmp_5);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getPrimaryKey() {
    // MAX(id) is the highest id still present, which need not be the last one assigned if later
    // rows were deleted, since AUTOINCREMENT does not reuse ids.
    final String _sql = "SELECT MAX(id) FROM BrowserTabEntity";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _result;
        // The aggregate returns one row even on an empty table; its NULL maximum is read by
        // getLong as 0, so callers get 0 when there are no tabs.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertTab(final BrowserTabEntity data) {
    // Null is rejected before any database work starts.
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Goes through the adapter's INSERT OR REPLACE, so one call both creates tabs (id 0) and
      // overwrites existing ones.
      __insertAdapterOfBrowserTabEntity.insert(_connection, data);
      return null;
    });
  }

  @Override
  public int updateFilePathUriAndFavicon(final int id, final String filePath, final String url,
      final String faviconPath, final String faviconFilePath, final String newTabUrl) {
    // Placeholders bind in parameter order: filePath to bitmap, url to the first url, faviconPath
    // to favicon, faviconFilePath to title, newTabUrl to the second url, and id to the WHERE
    // clause at position 6.
    final String _sql = "update BrowserTabEntity set bitmap =?, url =?, favicon =?, title=?, url=?   where id=?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (filePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filePath);
        }
        _argIndex = 2;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, url);
        }
        _argIndex = 3;
        if (faviconPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, faviconPath);
        }
        _argIndex = 4;
        if (faviconFilePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, faviconFilePath);
        }
        _argIndex = 5;
        if (newTabUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newTabUrl);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // Rows changed: 1 if a tab with this id existed, otherwise 0.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is plain TEXT or INTEGER, so no converters are required.
    return Collections.emptyList();
  }
}
