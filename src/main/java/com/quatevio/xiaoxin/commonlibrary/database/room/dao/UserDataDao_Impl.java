/*
 * Reads and writes the CustomerData table through Room. The constructor builds one insertion
 * adapter, one update adapter and one shared delete statement against a single RoomDatabase, and
 * every later call reuses them. Writes run inside a transaction that commits only if the adapter
 * returns without throwing. Both reads run the same LIMIT 1 select and map the first row, or null,
 * onto a CustomerDataBean. The LiveData variant runs that select again whenever Room's
 * InvalidationTracker reports a change to CustomerData.
 */
package com.quatevio.xiaoxin.commonlibrary.database.room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;

import java.util.Set;

public class UserDataDao_Impl implements UserDataDao {
  /**
   * Database that every adapter, shared statement and query of this instance runs against.
   */
  public final RoomDatabase __db;

  /**
   * Writes a bean with INSERT OR REPLACE, so a row that clashes on a unique or primary key is
   * replaced by the new row instead of making the insert fail.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCustomerDataBean;

  /**
   * Despite the field name, this adapter runs an UPDATE of every column keyed on id, not a DELETE;
   * updateCustomer is the method here that calls it.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfCustomerDataBean;

  /**
   * Reusable statement that removes every row of CustomerData, compiled once and shared between
   * uses.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerDataBean = new EntityInsertionAdapter<CustomerDataBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are 1-based, and bind() must fill them in exactly this column order.
        return "INSERT OR REPLACE INTO `CustomerData`(`id`,`yxToken`,`mobile`,`name`,`accid`,`token`,`timestamp`,`alipayUserId`,`isLogin`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerDataBean value) {
        // A null string field is bound as SQL NULL, because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getYxToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getYxToken());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMobile());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAccid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccid());
        }
        if (value.getToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToken());
        }
        // timestamp is a primitive long, so it is always bound and needs no null branch.
        stmt.bindLong(7, value.getTimestamp());
        if (value.getAlipayUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlipayUserId());
        }
        final int _tmp;
        // SQLite has no boolean type, so isLogin is stored as 1 or 0.
        _tmp = value.isLogin() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfCustomerDataBean = new EntityDeletionOrUpdateAdapter<CustomerDataBean>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 9 carry the new column values and parameter 10 selects the row by id; OR
        // ABORT undoes this statement if it hits a constraint violation.
        return "UPDATE OR ABORT `CustomerData` SET `id` = ?,`yxToken` = ?,`mobile` = ?,`name` = ?,`accid` = ?,`token` = ?,`timestamp` = ?,`alipayUserId` = ?,`isLogin` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerDataBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getYxToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getYxToken());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMobile());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAccid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccid());
        }
        if (value.getToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToken());
        }
        stmt.bindLong(7, value.getTimestamp());
        if (value.getAlipayUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlipayUserId());
        }
        final int _tmp;
        _tmp = value.isLogin() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The same id goes in as parameter 1, so the row's id is rewritten to itself; with a null
        // id the test id = NULL matches no row and nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomerData";
        return _query;
      }
    };
  }

  @Override
  public void updateCustomer(CustomerDataBean customer) {
    // If handle throws, setTransactionSuccessful is skipped, and endTransaction in finally then
    // rolls back instead of committing.
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is not used here.
      __deletionAdapterOfCustomerDataBean.handle(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCustomer(CustomerDataBean customer) {
    __db.beginTransaction();
    try {
      // Commits only after insert returns; an exception skips setTransactionSuccessful, and the
      // finally block rolls back.
      __insertionAdapterOfCustomerDataBean.insert(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CustomerDataBean> queryCustomerLiveData() {
    // With no ORDER BY, LIMIT 1 takes whichever row SQLite returns first, so the result is fixed
    // only while the table holds at most one row.
    final String _sql = "SELECT * FROM CustomerData LIMIT 1";
    // One pooled statement is acquired here and reused by every compute(); it is returned to the
    // pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<CustomerDataBean>() {
      // Kept in a field because addWeakObserver holds only a weak reference; this strong reference
      // keeps the observer alive as long as this computable object.
      public InvalidationTracker.Observer _observer;

      @Override
      protected CustomerDataBean compute() {
        // Registers the observer on the first compute only, so later runs add no duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CustomerData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to CustomerData marks the value stale and schedules another compute().
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
          // instead of returning -1.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfYxToken = _cursor.getColumnIndexOrThrow("yxToken");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAccid = _cursor.getColumnIndexOrThrow("accid");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfAlipayUserId = _cursor.getColumnIndexOrThrow("alipayUserId");
          final int _cursorIndexOfIsLogin = _cursor.getColumnIndexOrThrow("isLogin");
          final CustomerDataBean _result;
          // moveToFirst is false on an empty table, which makes the value null.
          if(_cursor.moveToFirst()) {
            _result = new CustomerDataBean();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpYxToken;
            _tmpYxToken = _cursor.getString(_cursorIndexOfYxToken);
            _result.setYxToken(_tmpYxToken);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _result.setMobile(_tmpMobile);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpAccid;
            _tmpAccid = _cursor.getString(_cursorIndexOfAccid);
            _result.setAccid(_tmpAccid);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _result.setToken(_tmpToken);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final String _tmpAlipayUserId;
            _tmpAlipayUserId = _cursor.getString(_cursorIndexOfAlipayUserId);
            _result.setAlipayUserId(_tmpAlipayUserId);
            final boolean _tmpIsLogin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLogin);
            // Any nonzero stored value reads back as true: 1 or 2 both give true, and only 0 gives
            // false.
            _tmpIsLogin = _tmp != 0;
            _result.setLogin(_tmpIsLogin);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared statement to the pool only when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public CustomerDataBean queryCustomer() {
    final String _sql = "SELECT * FROM CustomerData LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and maps the same columns as the LiveData variant.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfYxToken = _cursor.getColumnIndexOrThrow("yxToken");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAccid = _cursor.getColumnIndexOrThrow("accid");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfAlipayUserId = _cursor.getColumnIndexOrThrow("alipayUserId");
      final int _cursorIndexOfIsLogin = _cursor.getColumnIndexOrThrow("isLogin");
      final CustomerDataBean _result;
      if(_cursor.moveToFirst()) {
        _result = new CustomerDataBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpYxToken;
        _tmpYxToken = _cursor.getString(_cursorIndexOfYxToken);
        _result.setYxToken(_tmpYxToken);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAccid;
        _tmpAccid = _cursor.getString(_cursorIndexOfAccid);
        _result.setAccid(_tmpAccid);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final long _tmpTimestamp;
        // A NULL timestamp column reads back as 0 through getLong.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpAlipayUserId;
        _tmpAlipayUserId = _cursor.getString(_cursorIndexOfAlipayUserId);
        _result.setAlipayUserId(_tmpAlipayUserId);
        final boolean _tmpIsLogin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLogin);
        _tmpIsLogin = _tmp != 0;
        _result.setLogin(_tmpIsLogin);
      } else {
        // An empty table gives null rather than an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanups sit in finally, so an exception from getColumnIndexOrThrow still closes the
      // cursor and returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
