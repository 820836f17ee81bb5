/*
 * Implements a Room database with a single table, monitor_httpInformation, that stores one row per
 * recorded HTTP exchange. createOpenHelper hands Room a delegate that creates, drops and validates
 * that table and passes lifecycle events on to any registered callbacks. The invalidation tracker
 * watches the same table, so observers hear of changes made through the DAO or through
 * clearAllTables. clearAllTables deletes every row off the main thread, then checkpoints the
 * write-ahead log and vacuums the file. The DAO is built lazily, once per database instance, with
 * double-checked locking on a volatile field.
 */
package com.privora.monitor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MonitorHttpInformationDatabase_Impl extends MonitorHttpInformationDatabase {
    /**
     * Cached DAO instance. It is volatile so that the unlocked first read in getHttpInformationDao
     * sees a fully constructed object.
     */
    private volatile MonitorHttpInformationDao _monitorHttpInformationDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version. RoomOpenHelper compares it, and the identity hash kept
        // in room_master_table, against the two hashes passed after the delegate to decide whether
        // to create, migrate or only validate the file.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except error is NOT NULL, so an insert must supply non-null text
                // and numbers for all of them. AUTOINCREMENT keeps ids from being reused after
                // rows are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `monitor_httpInformation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `host` TEXT NOT NULL, `path` TEXT NOT NULL, `scheme` TEXT NOT NULL, `protocol` TEXT NOT NULL, `method` TEXT NOT NULL, `requestHeaders` TEXT NOT NULL, `responseHeaders` TEXT NOT NULL, `requestBody` TEXT NOT NULL, `requestContentType` TEXT NOT NULL, `requestContentLength` INTEGER NOT NULL, `responseBody` TEXT NOT NULL, `responseContentType` TEXT NOT NULL, `responseContentLength` INTEGER NOT NULL, `requestDate` INTEGER NOT NULL, `responseDate` INTEGER NOT NULL, `responseTlsVersion` TEXT NOT NULL, `responseCipherSuite` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `responseMessage` TEXT NOT NULL, `error` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master table holds one row, with id 42. INSERT OR REPLACE overwrites it on
                // each create, so the stored hash always equals the first hash argument given to
                // RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f1dea0ff30635bdeeac7c74825bfec0')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped here, and the callbacks then learn that their
                // data was discarded.
                _db.execSQL("DROP TABLE IF EXISTS `monitor_httpInformation`");
                // mCallbacks is null when no callbacks were registered. Its size is read once,
                // before the loop runs.
                if (MonitorHttpInformationDatabase_Impl.this.mCallbacks != null) {
                    int mCallbacksSize = MonitorHttpInformationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < mCallbacksSize; i++) {
                        ((RoomDatabase.Callback) MonitorHttpInformationDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (MonitorHttpInformationDatabase_Impl.this.mCallbacks != null) {
                    int mCallbacksSize = MonitorHttpInformationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < mCallbacksSize; i++) {
                        ((RoomDatabase.Callback) MonitorHttpInformationDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored before the tracker starts, because the base class runs
                // its later work through mDatabase.
                MonitorHttpInformationDatabase_Impl.this.mDatabase = _db;
                // Sets up change tracking on this connection so that writes to
                // monitor_httpInformation reach observers.
                MonitorHttpInformationDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MonitorHttpInformationDatabase_Impl.this.mCallbacks != null) {
                    int mCallbacksSize = MonitorHttpInformationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < mCallbacksSize; i++) {
                        ((RoomDatabase.Callback) MonitorHttpInformationDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before any migration runs, so that a migration does not
                // fire stale triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs to be rebuilt after a migration, because this schema declares no views
            // or triggers.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Rebuilds the expected layout column by column. The capacity of 22 matches the
                // column count. Only id has a primary-key position of 1; every other column has 0
                // and no default value.
                HashMap<String, TableInfo.Column> _columnsMonitorHttpInformation = new HashMap<>(22);
                _columnsMonitorHttpInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMonitorHttpInformation.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("scheme", new TableInfo.Column("scheme", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("protocol", new TableInfo.Column("protocol", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseHeaders", new TableInfo.Column("responseHeaders", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("requestBody", new TableInfo.Column("requestBody", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("requestContentType", new TableInfo.Column("requestContentType", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("requestContentLength", new TableInfo.Column("requestContentLength", "INTEGER", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseBody", new TableInfo.Column("responseBody", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseContentType", new TableInfo.Column("responseContentType", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseContentLength", new TableInfo.Column("responseContentLength", "INTEGER", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("requestDate", new TableInfo.Column("requestDate", "INTEGER", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseDate", new TableInfo.Column("responseDate", "INTEGER", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseTlsVersion", new TableInfo.Column("responseTlsVersion", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseCipherSuite", new TableInfo.Column("responseCipherSuite", "TEXT", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, 1));
                _columnsMonitorHttpInformation.put("responseMessage", new TableInfo.Column("responseMessage", "TEXT", true, 0, null, 1));
                // error is the one column whose notNull flag is false, which matches its bare TEXT
                // declaration in the create statement.
                _columnsMonitorHttpInformation.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMonitorHttpInformation = new HashSet<>(0);
                // No foreign keys or indices are expected, so an index added to the table on disk
                // would make the comparison fail.
                HashSet<TableInfo.Index> _indicesMonitorHttpInformation = new HashSet<>(0);
                TableInfo _infoMonitorHttpInformation = new TableInfo("monitor_httpInformation", _columnsMonitorHttpInformation, _foreignKeysMonitorHttpInformation, _indicesMonitorHttpInformation);
                // Reads the table's columns, keys and indices as they exist in the opened file.
                TableInfo _existingMonitorHttpInformation = TableInfo.read(_db, "monitor_httpInformation");
                // A difference in any column's name, type, nullability or primary-key position
                // fails validation. For example, if error were declared NOT NULL on disk, the
                // message would show it in the Found layout but not in the Expected one.
                if (!_infoMonitorHttpInformation.equals(_existingMonitorHttpInformation)) {
                    return new RoomOpenHelper.ValidationResult(false, "monitor_httpInformation(com.privora.monitor.db.HttpInformation).\n Expected:\n" + _infoMonitorHttpInformation + "\n Found:\n" + _existingMonitorHttpInformation);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7f1dea0ff30635bdeeac7c74825bfec0", "faa6dadc0fbbf6d8f3fb4f2ea31e0d82");
        // The file name comes from the configuration, and this RoomOpenHelper is the callback, so
        // SQLite's create, upgrade and open events flow into the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The factory carried in the configuration chooses the concrete SQLite implementation.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so both maps are empty and only the one table is
        // watched.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "monitor_httpInformation");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls from the main thread, because the delete, the checkpoint and the VACUUM
        // below can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful is reached. If execSQL throws,
            // endTransaction in the finally block rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `monitor_httpInformation`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint writes the logged pages into the main file before the VACUUM. The
            // cursor is closed at once, because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the converter classes the DAO declares, so Room can check when it builds the
        // database that each one was supplied.
        _typeConvertersMap.put(MonitorHttpInformationDao.class, MonitorHttpInformationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.privora.monitor.db.MonitorHttpInformationDatabase
    public MonitorHttpInformationDao getHttpInformationDao() {
        MonitorHttpInformationDao monitorHttpInformationDao;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this._monitorHttpInformationDao != null) {
            return this._monitorHttpInformationDao;
        }
        synchronized (this) {
            // Checks again under the lock, so that two threads that both saw null do not build two
            // DAOs.
            if (this._monitorHttpInformationDao == null) {
                this._monitorHttpInformationDao = new MonitorHttpInformationDao_Impl(this);
            }
            // Reading the field into a local while still holding the lock means every caller gets
            // the same instance.
            monitorHttpInformationDao = this._monitorHttpInformationDao;
        }
        return monitorHttpInformationDao;
    }
}
