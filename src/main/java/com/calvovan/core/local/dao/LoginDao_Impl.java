/*
 * Stores and reads login records in the Login table through a RoomDatabase. The constructor builds
 * one insert adapter and one shared delete statement. Both write methods run in their own
 * transaction, so a failure rolls back that call. selectLogin hands Room's invalidation tracker a
 * query that runs again after every change to the table, and it yields only the first row or null.
 */
package com.calvovan.core.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvovan.core.model.Login;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the Login table, keyed by idUser.
 */
public final class LoginDao_Impl implements LoginDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Login> __insertionAdapterOfLogin;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLogin;

    public LoginDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogin = new EntityInsertionAdapter<Login>(__db) {
            @Override
            public String createQuery() {
                // Six placeholders that bind() fills in this column order. OR REPLACE overwrites a
                // row that collides on a key or unique constraint instead of failing.
                return "INSERT OR REPLACE INTO `Login` (`accessToken`,`updatedAt`,`userName`,`tokenSecExpiration`,`email`,`idUser`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Login value) {
                if (value.getAccessToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccessToken());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUpdatedAt());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                // tokenSecExpiration comes from a getter bound without a null check, unlike every
                // other column, so it is never stored as NULL.
                stmt.bindLong(4, value.getTokenSecExpiration());
                if (value.getEmail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEmail());
                }
                if (value.getIdUser() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIdUser());
                }
            }
        };
        this.__preparedStmtOfDeleteLogin = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so this empties the table whichever user rows it holds.
                final String _query = "DELETE FROM login ";
                return _query;
            }
        };
    }

    @Override
    public void insertLogin(final Login login) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The insert runs inside the transaction, so if it throws, endTransaction rolls it
            // back.
            __insertionAdapterOfLogin.insert(login);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLogin() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired here and released in the finally, even if the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogin.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLogin.release(_stmt);
        }
    }

    @Override
    public LiveData<Login> selectLogin() {
        // limit 1 has no ORDER BY, so if the table ever holds several rows, the query does not fix
        // which one is returned.
        final String _sql = "SELECT * FROM login limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs call() again on Room's query executor whenever the Login table is invalidated, for
        // example after insertLogin or deleteLogin, so observers receive the current row or null.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Login"}, false, new Callable<Login>() {
            @Override
            public Login call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfTokenSecExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSecExpiration");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "idUser");
                    final Login _result;
                    // An empty table yields null, which is what observers receive after
                    // deleteLogin.
                    if(_cursor.moveToFirst()) {
                        final String _tmpAccessToken;
                        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        final int _tmpTokenSecExpiration;
                        // Read with getInt and no isNull check, so a stored NULL would arrive as
                        // 0.
                        _tmpTokenSecExpiration = _cursor.getInt(_cursorIndexOfTokenSecExpiration);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpIdUser;
                        _tmpIdUser = _cursor.getString(_cursorIndexOfIdUser);
                        _result = new Login(_tmpAccessToken,_tmpUpdatedAt,_tmpUserName,_tmpTokenSecExpiration,_tmpEmail,_tmpIdUser);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this callable is garbage-collected,
                // so it stays usable for every run while the LiveData is alive.
                _statement.release();
            }
        });
    }
}
