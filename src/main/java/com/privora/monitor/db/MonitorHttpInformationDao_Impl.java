/*
 * Implements the DAO directly on a RoomDatabase. insert binds the entity's 22 fields into a
 * prepared INSERT inside a transaction. deleteAll reuses one shared DELETE statement, and
 * queryDataCount reads a single count row through a pooled query. Each method opens and closes its
 * own transaction or cursor.
 */
package com.privora.monitor.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Collections;
import java.util.List;

/**
 * The DAO implementation in the form Room's compiler generates (no annotation processor runs in
 * this build). Values are bound as statement parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MonitorHttpInformationDao_Impl implements MonitorHttpInformationDao {
  private final RoomDatabase __db;

  // Prepares the INSERT text once and fills its parameters from each entity through bind.
  private final EntityInsertionAdapter<HttpInformation> __insertionAdapterOfHttpInformation;

  // Reused across calls; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MonitorHttpInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHttpInformation = new EntityInsertionAdapter<HttpInformation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id abort the statement with an error. nullif(?, 0) turns id 0
        // into NULL, so SQLite picks the row id, while a nonzero id is stored as given. The column
        // order must match the bind indexes 1 to 22.
        return "INSERT OR ABORT INTO `monitor_httpInformation` (`id`,`url`,`host`,`path`,`scheme`,`protocol`,`method`,`requestHeaders`,`responseHeaders`,`requestBody`,`requestContentType`,`requestContentLength`,`responseBody`,`responseContentType`,`responseContentLength`,`requestDate`,`responseDate`,`responseTlsVersion`,`responseCipherSuite`,`responseCode`,`responseMessage`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpInformation value) {
        // The id is bound even when it is 0; nullif in the SQL handles that case.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getHost());
        stmt.bindString(4, value.getPath());
        stmt.bindString(5, value.getScheme());
        stmt.bindString(6, value.getProtocol());
        stmt.bindString(7, value.getMethod());
        stmt.bindString(8, value.getRequestHeaders());
        stmt.bindString(9, value.getResponseHeaders());
        stmt.bindString(10, value.getRequestBody());
        stmt.bindString(11, value.getRequestContentType());
        stmt.bindLong(12, value.getRequestContentLength());
        stmt.bindString(13, value.getResponseBody());
        stmt.bindString(14, value.getResponseContentType());
        stmt.bindLong(15, value.getResponseContentLength());
        stmt.bindLong(16, value.getRequestDate());
        stmt.bindLong(17, value.getResponseDate());
        stmt.bindString(18, value.getResponseTlsVersion());
        stmt.bindString(19, value.getResponseCipherSuite());
        // The Int response code is widened to a long for binding.
        stmt.bindLong(20, value.getResponseCode());
        stmt.bindString(21, value.getResponseMessage());
        // error is the only nullable property, so only its parameter needs a null check;
        // bindString does not accept null.
        if (value.getError() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getError());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitor_httpInformation";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HttpInformation httpInformation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigned or that was given.
      long _result = __insertionAdapterOfHttpInformation.insertAndReturnId(httpInformation);
      // Only a successful insert marks the transaction, so if the insert throws, endTransaction in
      // finally rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long queryDataCount() {
    final String _sql = "SELECT COUNT(id) FROM monitor_httpInformation";
    // The query takes no bind arguments, hence the 0. It comes from a pool and is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT always yields one row; the else branch returns 0 should the cursor be empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column is a String, Long or Int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
