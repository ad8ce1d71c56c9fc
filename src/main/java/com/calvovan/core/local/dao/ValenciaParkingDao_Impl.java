/*
 * Stores and reads ValenciaParkingDetail rows through a RoomDatabase. Inserts use one reusable
 * adapter and deletes use two cached statements, each run in its own transaction on the calling
 * thread. The full-table select returns LiveData that reruns when the table is written. The two
 * name lookups instead query at once, map the first row and return their pooled statement before
 * returning. Integer columns are read behind a null check, so a stored NULL comes back as null
 * rather than a number.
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

import com.calvovan.core.model.valencia.parking.ValenciaParkingDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the ValenciaParkingDetail table. The two single-row selects run on the caller's
 * thread and return null when no row matches.
 */
public final class ValenciaParkingDao_Impl implements ValenciaParkingDao {
    /**
     * Database handle shared by every method; transactions, statement caches and the invalidation
     * tracker for the LiveData select all come from it.
     */
    private final RoomDatabase __db;

    /**
     * Built once and used by both insert methods; it binds the id and the two place counts as
     * integers and the other four properties as text.
     */
    private final EntityInsertionAdapter<ValenciaParkingDetail> __insertionAdapterOfValenciaParkingDetail;

    /**
     * Cached compiled delete-by-name statement; each acquire is matched by a release so the cached
     * copy can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteParkingDetail;

    /**
     * Cached statement that empties the table, shared the same way as the delete by name.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllParkingDetails;

    public ValenciaParkingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfValenciaParkingDetail = new EntityInsertionAdapter<ValenciaParkingDetail>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a primary key or
                // unique constraint replaces it instead of making the insert fail.
                return "INSERT OR REPLACE INTO `ValenciaParkingDetail` (`id`,`name`,`address`,`freePlaces`,`totalPlaces`,`coordinates`,`distance`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ValenciaParkingDetail value) {
                // The Integer is tested before bindLong because passing a null Integer there would
                // throw a NullPointerException on unboxing; null is stored as SQL NULL instead.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAddress());
                }
                if (value.getFreePlaces() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getFreePlaces());
                }
                if (value.getTotalPlaces() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTotalPlaces());
                }
                if (value.getCoordinates() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCoordinates());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDistance());
                }
            }
        };
        // Matches on name rather than id, so every row sharing that name is removed by one call.
        this.__preparedStmtOfDeleteParkingDetail = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM valenciaparkingdetail WHERE name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllParkingDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM valenciaparkingdetail";
                return _query;
            }
        };
    }

    @Override
    public void insertParkingDetail(final ValenciaParkingDetail parkingDetail) {
        // Throws if a suspending transaction is open on this database, before any work is started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfValenciaParkingDetail.insert(parkingDetail);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteParkingDetail(final String name) {
        __db.assertNotSuspendingTransaction();
        // Taken before the transaction and released in the finally after endTransaction, so the
        // statement returns to the cache even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParkingDetail.acquire();
        int _argIndex = 1;
        // A null name binds NULL, and since name = NULL is never true in SQL, a null name deletes
        // nothing.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            // The affected-row count is ignored, so deleting a name that is not stored completes
            // silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteParkingDetail.release(_stmt);
        }
    }

    @Override
    public void deleteAllParkingDetails() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParkingDetails.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllParkingDetails.release(_stmt);
        }
    }

    @Override
    public ValenciaParkingDetail selectParkingDetail(final String name) {
        final String _sql = "SELECT * FROM valenciaparkingdetail WHERE name = ?";
        // This pooled statement is used for a single run, so it is released in the finally as soon
        // as the cursor is closed, unlike the LiveData query below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfFreePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "freePlaces");
            final int _cursorIndexOfTotalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlaces");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final ValenciaParkingDetail _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmpId;
                // isNull is checked before getInt so that a NULL id stays null in the Integer
                // field instead of being read as a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final Integer _tmpFreePlaces;
                // The same null check keeps an unknown free-place count distinct from a real count
                // of 0.
                if (_cursor.isNull(_cursorIndexOfFreePlaces)) {
                    _tmpFreePlaces = null;
                } else {
                    _tmpFreePlaces = _cursor.getInt(_cursorIndexOfFreePlaces);
                }
                final Integer _tmpTotalPlaces;
                if (_cursor.isNull(_cursorIndexOfTotalPlaces)) {
                    _tmpTotalPlaces = null;
                } else {
                    _tmpTotalPlaces = _cursor.getInt(_cursorIndexOfTotalPlaces);
                }
                final String _tmpCoordinates;
                _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                final String _tmpDistance;
                _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                // Arguments follow the ValenciaParkingDetail constructor's parameter order, which
                // matches the column order used by the insert.
                _result = new ValenciaParkingDetail(_tmpId,_tmpName,_tmpAddress,_tmpFreePlaces,_tmpTotalPlaces,_tmpCoordinates,_tmpDistance);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both steps run
            // even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ValenciaParkingDetail selectParkingDetailByName(final String name) {
        final String _sql = "SELECT * FROM valenciaparkingdetail WHERE name like ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfFreePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "freePlaces");
            final int _cursorIndexOfTotalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlaces");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final ValenciaParkingDetail _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final Integer _tmpFreePlaces;
                if (_cursor.isNull(_cursorIndexOfFreePlaces)) {
                    _tmpFreePlaces = null;
                } else {
                    _tmpFreePlaces = _cursor.getInt(_cursorIndexOfFreePlaces);
                }
                final Integer _tmpTotalPlaces;
                if (_cursor.isNull(_cursorIndexOfTotalPlaces)) {
                    _tmpTotalPlaces = null;
                } else {
                    _tmpTotalPlaces = _cursor.getInt(_cursorIndexOfTotalPlaces);
                }
                final String _tmpCoordinates;
                _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                final String _tmpDistance;
                _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                _result = new ValenciaParkingDetail(_tmpId,_tmpName,_tmpAddress,_tmpFreePlaces,_tmpTotalPlaces,_tmpCoordinates,_tmpDistance);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ValenciaParkingDetail>> selectAllParkingDetails() {
        final String _sql = "SELECT * FROM valenciaparkingdetail";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array picks which writes trigger a rerun; false means the callable runs
        // outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ValenciaParkingDetail"}, false, new Callable<List<ValenciaParkingDetail>>() {
            @Override
            public List<ValenciaParkingDetail> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfFreePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "freePlaces");
                    final int _cursorIndexOfTotalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlaces");
                    final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    // Sized to the row count; an empty table gives an empty list, never null, and
                    // rows come in no fixed order since the query has no ORDER BY.
                    final List<ValenciaParkingDetail> _result = new ArrayList<ValenciaParkingDetail>(_cursor.getCount());
                    // Each row is mapped with the same null checks as the single-row lookups, so
                    // NULL counts stay null in every list item.
                    while(_cursor.moveToNext()) {
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final Integer _tmpFreePlaces;
                        if (_cursor.isNull(_cursorIndexOfFreePlaces)) {
                            _tmpFreePlaces = null;
                        } else {
                            _tmpFreePlaces = _cursor.getInt(_cursorIndexOfFreePlaces);
                        }
                        final Integer _tmpTotalPlaces;
                        if (_cursor.isNull(_cursorIndexOfTotalPlaces)) {
                            _tmpTotalPlaces = null;
                        } else {
                            _tmpTotalPlaces = _cursor.getInt(_cursorIndexOfTotalPlaces);
                        }
                        final String _tmpCoordinates;
                        _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        final ValenciaParkingDetail _item = new ValenciaParkingDetail(_tmpId,_tmpName,_tmpAddress,_tmpFreePlaces,_tmpTotalPlaces,_tmpCoordinates,_tmpDistance);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAllParkingDetails(final List<ValenciaParkingDetail> parkingDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfValenciaParkingDetail.insert(parkingDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
