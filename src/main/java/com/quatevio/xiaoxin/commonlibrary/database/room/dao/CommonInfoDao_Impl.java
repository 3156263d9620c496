/*
 * Implements `CommonInfoDao` on Room for the `CommonInfoData` table, mapping the ten string
 * properties of `XXCommonInfoBean` to its ten TEXT columns. The constructor builds reusable
 * statement holders on the shared `RoomDatabase`: an insert-or-replace adapter, an update adapter
 * keyed on `id`, and a delete-all statement. `updateCommonInfo` and `insertCommonInfo` each run
 * their adapter inside a transaction on that database. `queryCommonInfo` reads at most one row
 * into a new bean and returns null when the table is empty.
 */
package com.quatevio.xiaoxin.commonlibrary.database.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;

@SuppressWarnings("unchecked")
public class CommonInfoDao_Impl implements CommonInfoDao {
    /**
     * The database passed in by the owner. Every adapter, statement, query and transaction below
     * goes through it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfXXCommonInfoBean;

    public final EntityDeletionOrUpdateAdapter __updateAdapterOfXXCommonInfoBean;

    /**
     * Reusable statement that deletes every row in `CommonInfoData`.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CommonInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfXXCommonInfoBean = new EntityInsertionAdapter<XXCommonInfoBean>(__db) {
            @Override
            public String createQuery() {
                // `OR REPLACE` turns insert into an upsert on the `id` key: an existing row with
                // the same id is removed and the new one written. The column order here fixes bind
                // indexes 1 to 10 in `bind` below.
                return "INSERT OR REPLACE INTO `CommonInfoData`(`id`,`shareUrl`,`redPacketHelper`,`content`,`status`,`xiaoxinHelper`,`serviceUrl`,`helpUrl`,`faceContent`,`faceStatus`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XXCommonInfoBean value) {
                // A null property is bound as SQL NULL, because `bindString` does not accept null.
                // A null id is still rejected, since `id` is NOT NULL and has no default.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getShareUrl());
                }
                if (value.getRedPacketHelper() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRedPacketHelper());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStatus());
                }
                if (value.getXiaoxinHelper() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getXiaoxinHelper());
                }
                if (value.getServiceUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getServiceUrl());
                }
                if (value.getHelpUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHelpUrl());
                }
                if (value.getFaceContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFaceContent());
                }
                if (value.getFaceStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFaceStatus());
                }
            }

        };
        this.__updateAdapterOfXXCommonInfoBean = new EntityDeletionOrUpdateAdapter<XXCommonInfoBean>(__db) {
            @Override
            public String createQuery() {
                // `OR ABORT` makes a constraint conflict throw and undo this statement. The WHERE
                // clause adds an eleventh parameter after the ten SET values.
                return "UPDATE OR ABORT `CommonInfoData` SET `id` = ?,`shareUrl` = ?,`redPacketHelper` = ?,`content` = ?,`status` = ?,`xiaoxinHelper` = ?,`serviceUrl` = ?,`helpUrl` = ?,`faceContent` = ?,`faceStatus` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, XXCommonInfoBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getShareUrl());
                }
                if (value.getRedPacketHelper() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRedPacketHelper());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStatus());
                }
                if (value.getXiaoxinHelper() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getXiaoxinHelper());
                }
                if (value.getServiceUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getServiceUrl());
                }
                if (value.getHelpUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHelpUrl());
                }
                if (value.getFaceContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFaceContent());
                }
                if (value.getFaceStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFaceStatus());
                }
                // The id is bound a second time for the WHERE clause, so `SET id` always rewrites
                // the same value. A bean whose id matches no row updates nothing; that includes a
                // null id, since `id = NULL` is never true in SQL.
                if (value.getId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM CommonInfoData";
                return _query;
            }
        };
    }

    @Override
    public void updateCommonInfo(XXCommonInfoBean commonInfo) {
        // Even a single statement runs in a transaction: if `handle` throws,
        // `setTransactionSuccessful` is never reached and `endTransaction` rolls back. The
        // affected-row count that `handle` returns is discarded.
        __db.beginTransaction();
        try {
            __updateAdapterOfXXCommonInfoBean.handle(commonInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertCommonInfo(XXCommonInfoBean commonInfo) {
        // Same transaction pattern as `updateCommonInfo`; the row id the insert produces is not
        // returned to the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfXXCommonInfoBean.insert(commonInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public XXCommonInfoBean queryCommonInfo() {
        // `LIMIT 1` has no ORDER BY, so if the table holds several rows, SQLite decides which one
        // comes back.
        final String _sql = "SELECT * FROM CommonInfoData LIMIT 1";
        // The statement comes from Room's pool with zero bind arguments and must be released in
        // the `finally` block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before the row is read. A missing column
            // throws `IllegalArgumentException` instead of reading the wrong field.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("shareUrl");
            final int _cursorIndexOfRedPacketHelper = _cursor.getColumnIndexOrThrow("redPacketHelper");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfXiaoxinHelper = _cursor.getColumnIndexOrThrow("xiaoxinHelper");
            final int _cursorIndexOfServiceUrl = _cursor.getColumnIndexOrThrow("serviceUrl");
            final int _cursorIndexOfHelpUrl = _cursor.getColumnIndexOrThrow("helpUrl");
            final int _cursorIndexOfFaceContent = _cursor.getColumnIndexOrThrow("faceContent");
            final int _cursorIndexOfFaceStatus = _cursor.getColumnIndexOrThrow("faceStatus");
            final XXCommonInfoBean _result;
            // On an empty table `moveToFirst` is false and the method returns null, so callers
            // must handle having no result.
            if(_cursor.moveToFirst()) {
                _result = new XXCommonInfoBean();
                // `getString` gives null for NULL columns, so missing values stay null in the
                // bean.
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                _result.setRedPacketHelper(_cursor.getString(_cursorIndexOfRedPacketHelper));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _result.setXiaoxinHelper(_cursor.getString(_cursorIndexOfXiaoxinHelper));
                _result.setServiceUrl(_cursor.getString(_cursorIndexOfServiceUrl));
                _result.setHelpUrl(_cursor.getString(_cursorIndexOfHelpUrl));
                _result.setFaceContent(_cursor.getString(_cursorIndexOfFaceContent));
                _result.setFaceStatus(_cursor.getString(_cursorIndexOfFaceStatus));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including a thrown exception, so the cursor is always closed and
            // the pooled statement returned.
            _cursor.close();
            _statement.release();
        }
    }
}
