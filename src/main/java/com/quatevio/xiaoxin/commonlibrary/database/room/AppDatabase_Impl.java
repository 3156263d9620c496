/*
 * Implements `AppDatabase` on Room for two tables, `CustomerData` and `CommonInfoData`.
 * `createOpenHelper` builds a `RoomOpenHelper` whose delegate creates, drops and validates both
 * tables at schema version 5, then hands the opened database to the base class and to any
 * registered callbacks; the configured factory produces the final open helper. The invalidation
 * tracker watches the same two tables, and `clearAllTables` empties both in one transaction. The
 * two DAO getters each lazily create a single DAO bound to this database, under a lock on this
 * instance.
 */
package com.quatevio.xiaoxin.commonlibrary.database.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.quatevio.xiaoxin.commonlibrary.database.room.dao.CommonInfoDao;
import com.quatevio.xiaoxin.commonlibrary.database.room.dao.CommonInfoDao_Impl;
import com.quatevio.xiaoxin.commonlibrary.database.room.dao.UserDataDao;
import com.quatevio.xiaoxin.commonlibrary.database.room.dao.UserDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO, null until the first `userDataDao` call. It is volatile so that a thread taking
     * the unlocked path in the getter still sees a fully built object.
     */
    public volatile UserDataDao _userDataDao;

    /**
     * Same lazy, volatile cache for the `CommonInfoDao`, filled by `commonInfoDao`.
     */
    public volatile CommonInfoDao _commonInfoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 5 passed to the delegate is the schema version. The two strings that close this call
        // are the identity hash, which is also written into `room_master_table` below, and a
        // legacy hash; `RoomOpenHelper` compares them with the stored value when it opens an
        // existing database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `IF NOT EXISTS` lets this run again without error. The column types and NOT NULL
                // flags here must match the `TableInfo` built in `validateMigration`, or a
                // migrated database fails that check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerData` (`id` TEXT NOT NULL, `yxToken` TEXT, `mobile` TEXT, `name` TEXT, `accid` TEXT, `token` TEXT, `timestamp` INTEGER NOT NULL, `alipayUserId` TEXT, `isLogin` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CommonInfoData` (`id` TEXT NOT NULL, `shareUrl` TEXT, `redPacketHelper` TEXT, `content` TEXT, `status` TEXT, `xiaoxinHelper` TEXT, `serviceUrl` TEXT, `helpUrl` TEXT, `faceContent` TEXT, `faceStatus` TEXT, PRIMARY KEY(`id`))");
                // `room_master_table` keeps one row, id 42, whose `identity_hash` equals the first
                // hash given to `RoomOpenHelper`. `INSERT OR REPLACE` overwrites that row instead
                // of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"03e6f9ce21985ec713373e87c2137705\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; `room_master_table` stays, and
                // `createAllTables` overwrites its row afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `CustomerData`");
                _db.execSQL("DROP TABLE IF EXISTS `CommonInfoData`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // `mCallbacks` belongs to the base class and is null-checked here, so having no
                // registered callbacks skips the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored in the base class and invalidation tracking starts before
                // user callbacks run. That way a callback that queries or observes tables already
                // works against a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema for `CustomerData`. Each `Column` takes a name, a type, a
                // not-null flag and a primary-key position, so `id` is the only key column
                // (position 1), and `timestamp` and `isLogin` are the other non-null columns.
                final HashMap<String, TableInfo.Column> _columnsCustomerData = new HashMap<String, TableInfo.Column>(9);
                _columnsCustomerData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsCustomerData.put("yxToken", new TableInfo.Column("yxToken", "TEXT", false, 0));
                _columnsCustomerData.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
                _columnsCustomerData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsCustomerData.put("accid", new TableInfo.Column("accid", "TEXT", false, 0));
                _columnsCustomerData.put("token", new TableInfo.Column("token", "TEXT", false, 0));
                _columnsCustomerData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsCustomerData.put("alipayUserId", new TableInfo.Column("alipayUserId", "TEXT", false, 0));
                _columnsCustomerData.put("isLogin", new TableInfo.Column("isLogin", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomerData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomerData = new TableInfo("CustomerData", _columnsCustomerData, _foreignKeysCustomerData, _indicesCustomerData);
                final TableInfo _existingCustomerData = TableInfo.read(_db, "CustomerData");
                // `TableInfo.read` inspects the live table. Any difference in columns, foreign
                // keys or indices throws, with both descriptions in the message, so the app does
                // not run on a mismatched schema.
                if (!_infoCustomerData.equals(_existingCustomerData)) {
                    throw new IllegalStateException("Migration didn't properly handle CustomerData(com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean).\n"
                            + " Expected:\n" + _infoCustomerData + "\n"
                            + " Found:\n" + _existingCustomerData);
                }
                // Same check for `CommonInfoData`: all ten columns are TEXT, and only `id` is
                // non-null and the key.
                final HashMap<String, TableInfo.Column> _columnsCommonInfoData = new HashMap<String, TableInfo.Column>(10);
                _columnsCommonInfoData.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsCommonInfoData.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
                _columnsCommonInfoData.put("redPacketHelper", new TableInfo.Column("redPacketHelper", "TEXT", false, 0));
                _columnsCommonInfoData.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsCommonInfoData.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsCommonInfoData.put("xiaoxinHelper", new TableInfo.Column("xiaoxinHelper", "TEXT", false, 0));
                _columnsCommonInfoData.put("serviceUrl", new TableInfo.Column("serviceUrl", "TEXT", false, 0));
                _columnsCommonInfoData.put("helpUrl", new TableInfo.Column("helpUrl", "TEXT", false, 0));
                _columnsCommonInfoData.put("faceContent", new TableInfo.Column("faceContent", "TEXT", false, 0));
                _columnsCommonInfoData.put("faceStatus", new TableInfo.Column("faceStatus", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommonInfoData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommonInfoData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommonInfoData = new TableInfo("CommonInfoData", _columnsCommonInfoData, _foreignKeysCommonInfoData, _indicesCommonInfoData);
                final TableInfo _existingCommonInfoData = TableInfo.read(_db, "CommonInfoData");
                if (!_infoCommonInfoData.equals(_existingCommonInfoData)) {
                    throw new IllegalStateException("Migration didn't properly handle CommonInfoData(com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean).\n"
                            + " Expected:\n" + _infoCommonInfoData + "\n"
                            + " Found:\n" + _existingCommonInfoData);
                }
            }
        }, "03e6f9ce21985ec713373e87c2137705", "e85d3e245a9b1c3641c2e273ce34e529");
        // The helper takes the configured database name and uses the `RoomOpenHelper` above as its
        // callback, so creating, upgrading and opening the file all pass through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Calls from the main thread are rejected, because the deletes, checkpoint and VACUUM
        // below block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in the second rolls back the first
            // and the tables are never left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CustomerData`");
            _db.execSQL("DELETE FROM `CommonInfoData`");
            super.setTransactionSuccessful();
        } finally {
            // These steps sit in `finally`, so they run even after a failed delete. The checkpoint
            // writes the WAL back into the main database file, and the cursor it returns is closed
            // at once.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. If `clearAllTables` runs within an outer
            // transaction, `endTransaction` above only closes the inner level, so the vacuum is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both tables are listed so that observers of either one are notified when it changes; any
        // new entity table must be added here too.
        return new InvalidationTracker(this, "CustomerData", "CommonInfoData");
    }

    @Override
    public UserDataDao userDataDao() {
        // Double-checked locking: once the DAO exists, the unlocked read is the fast path. The
        // second null check inside the lock stops two racing threads from each building a DAO.
        if (_userDataDao != null) {
            return _userDataDao;
        } else {
            synchronized(this) {
                if(_userDataDao == null) {
                    _userDataDao = new UserDataDao_Impl(this);
                }
                return _userDataDao;
            }
        }
    }

    @Override
    public CommonInfoDao commonInfoDao() {
        // Same pattern as `userDataDao`. Both getters lock on this, so their first calls also wait
        // for each other.
        if (_commonInfoDao != null) {
            return _commonInfoDao;
        } else {
            synchronized(this) {
                if(_commonInfoDao == null) {
                    _commonInfoDao = new CommonInfoDao_Impl(this);
                }
                return _commonInfoDao;
            }
        }
    }
}
