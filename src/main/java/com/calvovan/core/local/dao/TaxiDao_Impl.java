/*
 * Stores and reads TaxiStop rows through a RoomDatabase. Writes go through one reusable insert
 * adapter or one of two cached delete statements, and each runs inside its own transaction on the
 * calling thread. The two selects return LiveData at once, and their query reruns whenever the
 * TaxiStop table is written. The constructor only prepares the adapter and statements, and every
 * later method works through the same database handle. Query results are mapped column by column
 * into new TaxiStop objects, with every column read as a string.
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

import com.calvovan.core.model.TaxiStop;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the TaxiStop table. The id column is TEXT, so the int id bound by the delete and
 * select queries is compared as text under the column's affinity.
 */
public final class TaxiDao_Impl implements TaxiDao {
    /**
     * Database handle shared by every method; transactions, statement caches and the invalidation
     * tracker used for LiveData all come from it.
     */
    private final RoomDatabase __db;

    /**
     * Built once and used by both insert methods; it supplies the INSERT text and copies a
     * TaxiStop's ten properties into the placeholders for each row.
     */
    private final EntityInsertionAdapter<TaxiStop> __insertionAdapterOfTaxiStop;

    /**
     * Cached compiled delete-by-id statement; each acquire must be matched by a release so the
     * cached copy can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTaxiStop;

    /**
     * Cached statement that empties the table, acquired and released the same way as the
     * single-row delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaxiStops;

    public TaxiDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaxiStop = new EntityInsertionAdapter<TaxiStop>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that clashes with an existing row on a primary key or
                // unique constraint deletes that row and writes the new one, so inserting a stop
                // again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `TaxiStop` (`id`,`number`,`district`,`type`,`places`,`info`,`longitude`,`latitude`,`address`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaxiStop value) {
                // Each property is tested for null first so that a missing value is stored as SQL
                // NULL, and the string binder is only ever called with a real value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNumber());
                }
                if (value.getDistrict() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDistrict());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getPlaces() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPlaces());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInfo());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLongitude());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLatitude());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAddress());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDistance());
                }
            }
        };
        this.__preparedStmtOfDeleteTaxiStop = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM taxistop WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllTaxiStops = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM taxistop";
                return _query;
            }
        };
    }

    @Override
    public void insertTaxiStop(final TaxiStop taxiStop) {
        // Throws if a suspending transaction is open on this database, before any work is started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaxiStop.insert(taxiStop);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTaxiStop(final int id) {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and given back in the finally after
        // endTransaction, so it returns to the cache even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaxiStop.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The count of affected rows is discarded, so deleting an id that matches no row
            // completes silently with nothing changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTaxiStop.release(_stmt);
        }
    }

    @Override
    public void deleteAllTaxiStops() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaxiStops.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTaxiStops.release(_stmt);
        }
    }

    @Override
    public LiveData<TaxiStop> selectTaxiStop(final int id) {
        final String _sql = "SELECT * FROM taxistop WHERE id = ?";
        // Takes a pooled query object sized for one argument; the id is bound once here and that
        // binding serves every rerun of the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The table name array tells the invalidation tracker which writes trigger a rerun; false
        // means the callable is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"TaxiStop"}, false, new Callable<TaxiStop>() {
            @Override
            public TaxiStop call() throws Exception {
                // No cancellation signal is passed, and the finally closes the cursor on every
                // run, including when a column lookup throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run; a missing column throws
                    // here rather than reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final TaxiStop _result;
                    // Only the first row is mapped; when no row matches, the LiveData receives
                    // null, so observers must handle a null stop.
                    if(_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpPlaces;
                        _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                        final String _tmpInfo;
                        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        final String _tmpLongitude;
                        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                        final String _tmpLatitude;
                        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        // Arguments follow the TaxiStop constructor's parameter order, which here
                        // matches the column order used by the insert.
                        _result = new TaxiStop(_tmpId,_tmpNumber,_tmpDistrict,_tmpType,_tmpPlaces,_tmpInfo,_tmpLongitude,_tmpLatitude,_tmpAddress,_tmpDistance);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound statement is reused on every rerun, so it can go back to the pool only
            // once this callable is garbage-collected along with its LiveData.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<TaxiStop>> selectAllTaxiStops() {
        final String _sql = "SELECT * FROM taxistop";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"TaxiStop"}, false, new Callable<List<TaxiStop>>() {
            @Override
            public List<TaxiStop> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    // Sized to the row count up front; an empty table yields an empty list, never
                    // null, and row order is whatever SQLite returns, since the query has no ORDER
                    // BY.
                    final List<TaxiStop> _result = new ArrayList<TaxiStop>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and ends
                    // the loop once the rows run out.
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpDistrict;
                        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpPlaces;
                        _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                        final String _tmpInfo;
                        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        final String _tmpLongitude;
                        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                        final String _tmpLatitude;
                        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        final TaxiStop _item = new TaxiStop(_tmpId,_tmpNumber,_tmpDistrict,_tmpType,_tmpPlaces,_tmpInfo,_tmpLongitude,_tmpLatitude,_tmpAddress,_tmpDistance);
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
    public void insertAllTaxiStops(final List<TaxiStop> taxiStops) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaxiStop.insert(taxiStops);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
