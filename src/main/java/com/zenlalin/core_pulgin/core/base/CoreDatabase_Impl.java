/*
 * Room implementation of the database, with one table, purchase_entity, at schema version 1. Its
 * open delegate creates, drops and validates that table and stores the identity hash that Room
 * compares on later opens. The single ProductDao is created lazily and shared.
 */
package com.zenlalin.core_pulgin.core.base;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.dao.ProductDao;
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.dao.ProductDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreDatabase_Impl extends CoreDatabase {
  private volatile ProductDao _productDao;

  @Override
  public @NonNull RoomOpenDelegate createOpenDelegate() {
    // Version 1 and the identity hash are checked against room_master_table on open. A changed
    // schema that keeps the same version is refused rather than migrated.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5d0d2ac546e599705fbc42f335bb7dac", "5d0d2ac546e599705fbc42f335bb7dac") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The primary key is the pair packName and productId, so each package stores a given
        // product once. Every column is NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `purchase_entity` (`packName` TEXT NOT NULL, `productId` TEXT NOT NULL, `productType` TEXT NOT NULL, `productTitle` TEXT NOT NULL, `active` TEXT NOT NULL, `isAcknowledged` INTEGER NOT NULL, `sortSequence` INTEGER NOT NULL, `purchaseStatus` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, PRIMARY KEY(`packName`, `productId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the hash in one fixed row. OR REPLACE rewrites that row when tables are
        // recreated.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d0d2ac546e599705fbc42f335bb7dac')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped. The master table stays and is rewritten by
        // createAllTables.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `purchase_entity`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on each open, so Room learns of writes to purchase_entity.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public @NonNull RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The expected schema: each column's type, its NOT NULL flag and its primary-key position,
        // which is 1 and 2 for the composite key and 0 for the rest.
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
        _columns.put("packName", new TableInfo.Column("packName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("productType", new TableInfo.Column("productType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("productTitle", new TableInfo.Column("productTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("isAcknowledged", new TableInfo.Column("isAcknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sortSequence", new TableInfo.Column("sortSequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("purchaseStatus", new TableInfo.Column("purchaseStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("purchase_entity", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(connection, "purchase_entity");
        // Any difference from the table on disk, such as a missing column or a changed type, fails
        // validation. The message then shows both the expected and the found table.
        if (!_info.equals(_existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "purchase_entity(com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Empties the only table.
    super.performClear(false, "purchase_entity");
  }

  @Override
  public @NonNull InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only purchase_entity is tracked. There are no shadow tables or views to map.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "purchase_entity");
  }

  @Override
  public @NonNull List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations at version 1, and no specs are required for them.
    return new ArrayList<Migration>();
  }

  @Override
  public @NonNull Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ProductDao's entry is its own list of required converters, which ProductDao_Impl gives as
    // empty.
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ProductDao productDao() {
    // Double-checked lazy creation. The volatile field lets a DAO built by one thread be seen by
    // the others, so all callers share one instance.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
