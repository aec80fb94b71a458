/*
 * Runs the ProductDao queries on Room's connection API. Inserts and updates share one binder that
 * writes the ten entity fields in table column order. One reader turns a result row back into a
 * PurchaseEntity. Each suspend method hands its work to DBUtil.performSuspending. Reads run
 * read-only and outside a transaction; writes run inside one.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ProductDao_Impl implements ProductDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PurchaseEntity> __insertAdapterOfPurchaseEntity;

  private final EntityDeleteOrUpdateAdapter<PurchaseEntity> __updateAdapterOfPurchaseEntity;

  public ProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPurchaseEntity = new EntityInsertAdapter<PurchaseEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR IGNORE turns an insert with an existing packName and productId into a no-op instead
        // of an error.
        return "INSERT OR IGNORE INTO `purchase_entity` (`packName`,`productId`,`productType`,`productTitle`,`active`,`isAcknowledged`,`sortSequence`,`purchaseStatus`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchaseEntity entity) {
        bindAll(statement, entity);
      }
    };
    this.__updateAdapterOfPurchaseEntity = new EntityDeleteOrUpdateAdapter<PurchaseEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The SET values take positions 1-10 and the WHERE key takes 11 and 12. OR ABORT fails the
        // statement if the new values clash with another row's key.
        return "UPDATE OR ABORT `purchase_entity` SET `packName` = ?,`productId` = ?,`productType` = ?,`productTitle` = ?,`active` = ?,`isAcknowledged` = ?,`sortSequence` = ?,`purchaseStatus` = ?,`startDate` = ?,`endDate` = ? WHERE `packName` = ? AND `productId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchaseEntity entity) {
        bindAll(statement, entity);
        // The WHERE clause gets the entity's own key, so the row updated is the one with the key
        // the entity currently holds.
        statement.bindText(11, entity.getPackName());
        statement.bindText(12, entity.getProductId());
      }
    };
  }

  private static void bindAll(@NonNull final SQLiteStatement statement,
      @NonNull final PurchaseEntity entity) {
    statement.bindText(1, entity.getPackName());
    statement.bindText(2, entity.getProductId());
    statement.bindText(3, entity.getProductType());
    statement.bindText(4, entity.getProductTitle());
    statement.bindText(5, entity.getActive());
    // Booleans are stored as 1 or 0.
    statement.bindLong(6, entity.isAcknowledged() ? 1 : 0);
    statement.bindLong(7, entity.getSortSequence());
    // purchaseStatus is a boolean on the entity but sits in an INTEGER column.
    statement.bindLong(8, entity.getPurchaseStatus() ? 1 : 0);
    statement.bindLong(9, entity.getStartDate());
    statement.bindLong(10, entity.getEndDate());
  }

  /**
   * Columns are found by name, so the column order of SELECT * does not matter. Any nonzero
   * integer reads back as true.
   */
  private static PurchaseEntity readRow(@NonNull final SQLiteStatement _stmt) {
    final int _cPackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packName");
    final int _cProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
    final int _cProductType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productType");
    final int _cProductTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productTitle");
    final int _cActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
    final int _cIsAcknowledged = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAcknowledged");
    final int _cSortSequence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortSequence");
    final int _cPurchaseStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseStatus");
    final int _cStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
    final int _cEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
    // sortSequence is read as a long and narrowed to int, the type the entity holds.
    return new PurchaseEntity(
        _stmt.getText(_cPackName),
        _stmt.getText(_cProductId),
        _stmt.getText(_cProductType),
        _stmt.getText(_cProductTitle),
        _stmt.getText(_cActive),
        _stmt.getLong(_cIsAcknowledged) != 0,
        (int) _stmt.getLong(_cSortSequence),
        _stmt.getLong(_cPurchaseStatus) != 0,
        _stmt.getLong(_cStartDate),
        _stmt.getLong(_cEndDate));
  }

  @Override
  public Object insertPurchase(final PurchaseEntity entity, final Continuation<? super Unit> $completion) {
    // A write, run inside a transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPurchaseEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getPurchase(final String packName, final String productId,
      final Continuation<? super PurchaseEntity> $completion) {
    final String _sql = "SELECT * FROM purchase_entity WHERE packName = ? AND productId = ? LIMIT 1";
    // A read, run read-only and outside a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, packName);
        _stmt.bindText(2, productId);
        // Only the first row is read. No row gives null.
        return _stmt.step() ? readRow(_stmt) : null;
      } finally {
        // The statement is closed in finally, even when binding or reading throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPurchases(final String packName,
      final Continuation<? super List<PurchaseEntity>> $completion) {
    final String _sql = "SELECT * FROM purchase_entity WHERE packName = ? ORDER BY sortSequence";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, packName);
        final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>();
        // Rows come back in sortSequence order. An unknown package gives an empty list, never
        // null.
        while (_stmt.step()) {
          _result.add(readRow(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object update(final PurchaseEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Runs the UPDATE for the entity's key. No matching row is not an error.
      __updateAdapterOfPurchaseEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because no type converters are needed for PurchaseEntity's columns.
    return Collections.emptyList();
  }
}
