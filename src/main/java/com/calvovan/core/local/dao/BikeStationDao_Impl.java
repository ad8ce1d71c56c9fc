/*
 * Stores and reads bike station rows in the SQLite table bike_stations_table through a Room
 * database. Each write runs in its own transaction. The two reads return LiveData that re-runs its
 * query whenever the table is invalidated, so writes made through the insert and delete methods
 * reach observers without any extra call. Rows map to Station objects through a fixed
 * fourteen-column order. The insert adapter's binding and the two read callbacks must agree on
 * that order.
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

import com.calvovan.core.model.bicimad.Station;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements BikeStationDao on top of one RoomDatabase. All statements and the insert adapter are
 * created once in the constructor and then reused by every call.
 */
public final class BikeStationDao_Impl implements BikeStationDao {
    /**
     * Supplies the transactions, the query execution and the invalidation tracker that the
     * LiveData reads depend on.
     */
    private final RoomDatabase db;

    /**
     * Turns a Station into one INSERT OR REPLACE execution. It backs both the single insert and
     * the list insert.
     */
    private final EntityInsertionAdapter<Station> insertionAdapter;

    /**
     * Shared statement that empties the table. It is acquired and released around each
     * deleteAllStations call instead of being compiled every time.
     */
    private final SharedSQLiteStatement deleteAllStationsStatement;

    /**
     * Shared statement for deleting one row. Its only placeholder is the id, which deleteStation
     * rebinds on every call.
     */
    private final SharedSQLiteStatement deleteStationStatement;

    public BikeStationDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Station>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint on an existing row
                // replaces that row instead of throwing. Which constraint applies depends on the
                // table's schema. Placeholders are filled in the column order listed here.
                return "INSERT OR REPLACE INTO `bike_stations_table` (`id`,`name`,`light`,`number`,`address`,`activate`,`noAvailable`,`totalBases`,`dockBikes`,`freeBases`,`reservationsCount`,`type`,`coordinates`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Station value) {
                // SQLite parameter indexes are 1-based, and index n must match the n-th column
                // named in createQuery. Moving a column in one place without the other silently
                // writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                // String fields may be null, so they are bound as SQL NULL. Passing null to
                // bindString would throw instead.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // Int fields have no null case and are widened to long for binding. For example, a
                // light value of 1 is stored as the integer 1.
                stmt.bindLong(3, value.getLight());
                if (value.getNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNumber());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                stmt.bindLong(6, value.getActivate());
                stmt.bindLong(7, value.getNoAvailable());
                stmt.bindLong(8, value.getTotalBases());
                stmt.bindLong(9, value.getDockBikes());
                stmt.bindLong(10, value.getFreeBases());
                stmt.bindLong(11, value.getReservationsCount());
                if (value.getType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getType());
                }
                if (value.getCoordinates() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCoordinates());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDistance());
                }
            }
        };
        this.deleteAllStationsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM bike_stations_table";
                return _query;
            }
        };
        this.deleteStationStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM bike_stations_table WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertStation(Station station) {
        // Rejects use of this blocking call while a suspending Room transaction is in progress.
        // The insert below runs in a separate, ordinary transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The write only becomes permanent if setTransactionSuccessful runs. An exception
            // skips that call, and endTransaction then rolls the write back.
            insertionAdapter.insert(station);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAllStations(List<Station> stations) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Every element is inserted inside one transaction, so a failure part way through
            // rolls back the whole list. An empty list commits nothing.
            insertionAdapter.insert(stations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAllStations() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. It is released only after
        // endTransaction, in the finally block, so the shared instance is returned even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStationsStatement.acquire();
        db.beginTransaction();
        try {
            // With no WHERE clause, every row is removed. The affected row count is discarded.
            // Observers of both LiveData reads are then invalidated and requery.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStationsStatement.release(_stmt);
        }
    }

    @Override
    public void deleteStation(int id) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStationStatement.acquire();
        // The id is bound before the transaction begins. An id that matches no row deletes nothing
        // and raises no error.
        _stmt.bindLong(1, id);
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteStationStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<Station> selectStation(int id) {
        // Only one row is expected for an id, but the query uses SELECT *. Fields are therefore
        // read by column name below, not by position.
        final String _sql = "SELECT * FROM bike_stations_table WHERE id = ?";
        // The pooled query object is acquired once and kept for the lifetime of the returned
        // LiveData. Each recomputation reuses it with the id bound here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Passing the table name makes the tracker re-run the callable whenever
        // bike_stations_table changes. The false flag means the query is not wrapped in a
        // transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"bike_stations_table"}, false, new Callable<Station>() {
            @Override
            public Station call() throws Exception {
                // Runs on whatever thread the LiveData computes on. No cancellation signal is
                // passed, so a started query runs to completion.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Indexes are looked up by name, so column order in the table does not matter.
                    // A missing column throws instead of returning -1.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "activate");
                    final int _cursorIndexOfNoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "noAvailable");
                    final int _cursorIndexOfTotalBases = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBases");
                    final int _cursorIndexOfDockBikes = CursorUtil.getColumnIndexOrThrow(_cursor, "dockBikes");
                    final int _cursorIndexOfFreeBases = CursorUtil.getColumnIndexOrThrow(_cursor, "freeBases");
                    final int _cursorIndexOfReservationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationsCount");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final Station _result;
                    // Only the first row is read. If no station has this id, the LiveData emits
                    // null rather than throwing, so observers must handle null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpLight;
                        _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final int _tmpActivate;
                        _tmpActivate = _cursor.getInt(_cursorIndexOfActivate);
                        final int _tmpNoAvailable;
                        _tmpNoAvailable = _cursor.getInt(_cursorIndexOfNoAvailable);
                        final int _tmpTotalBases;
                        _tmpTotalBases = _cursor.getInt(_cursorIndexOfTotalBases);
                        final int _tmpDockBikes;
                        _tmpDockBikes = _cursor.getInt(_cursorIndexOfDockBikes);
                        final int _tmpFreeBases;
                        _tmpFreeBases = _cursor.getInt(_cursorIndexOfFreeBases);
                        final int _tmpReservationsCount;
                        _tmpReservationsCount = _cursor.getInt(_cursorIndexOfReservationsCount);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpCoordinates;
                        _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        // Arguments follow the Station constructor's parameter order, which
                        // matches the column order used for inserts.
                        _result = new Station(_tmpId,_tmpName,_tmpLight,_tmpNumber,_tmpAddress,_tmpActivate,_tmpNoAvailable,_tmpTotalBases,_tmpDockBikes,_tmpFreeBases,_tmpReservationsCount,_tmpType,_tmpCoordinates,_tmpDistance);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including exceptions thrown while
                    // mapping, so each recomputation releases its native resources.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when the callable is garbage-collected. Until then
            // it stays held by this LiveData.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Station>> selectAllStations() {
        final String _sql = "SELECT * FROM bike_stations_table";
        // Zero bind arguments, since the query selects the whole table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the same table name as selectStation, so any insert or delete refreshes both
        // kinds of observers.
        return db.getInvalidationTracker().createLiveData(new String[]{"bike_stations_table"}, false, new Callable<List<Station>>() {
            @Override
            public List<Station> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "activate");
                    final int _cursorIndexOfNoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "noAvailable");
                    final int _cursorIndexOfTotalBases = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBases");
                    final int _cursorIndexOfDockBikes = CursorUtil.getColumnIndexOrThrow(_cursor, "dockBikes");
                    final int _cursorIndexOfFreeBases = CursorUtil.getColumnIndexOrThrow(_cursor, "freeBases");
                    final int _cursorIndexOfReservationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationsCount");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    // Sized from the row count so the list does not grow while it is filled.
                    final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // order. An empty table yields an empty list, never null.
                    while(_cursor.moveToNext()) {
                        final Station _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpLight;
                        _tmpLight = _cursor.getInt(_cursorIndexOfLight);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final int _tmpActivate;
                        _tmpActivate = _cursor.getInt(_cursorIndexOfActivate);
                        final int _tmpNoAvailable;
                        _tmpNoAvailable = _cursor.getInt(_cursorIndexOfNoAvailable);
                        final int _tmpTotalBases;
                        _tmpTotalBases = _cursor.getInt(_cursorIndexOfTotalBases);
                        final int _tmpDockBikes;
                        _tmpDockBikes = _cursor.getInt(_cursorIndexOfDockBikes);
                        final int _tmpFreeBases;
                        _tmpFreeBases = _cursor.getInt(_cursorIndexOfFreeBases);
                        final int _tmpReservationsCount;
                        _tmpReservationsCount = _cursor.getInt(_cursorIndexOfReservationsCount);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpCoordinates;
                        _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        _item = new Station(_tmpId,_tmpName,_tmpLight,_tmpNumber,_tmpAddress,_tmpActivate,_tmpNoAvailable,_tmpTotalBases,_tmpDockBikes,_tmpFreeBases,_tmpReservationsCount,_tmpType,_tmpCoordinates,_tmpDistance);
                        // Rows are appended in cursor order. No ORDER BY is given, so the list's
                        // order is whatever SQLite returns.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the shared zero-argument query back to Room's pool once the LiveData's
                // callable is no longer reachable.
                _statement.release();
            }
        });
    }
}
