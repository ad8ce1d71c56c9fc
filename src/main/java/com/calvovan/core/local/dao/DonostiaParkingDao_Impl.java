/*
 * Maps DonostiaParkingDetail objects to and from rows of the DonostiaParkingDetail table through a
 * RoomDatabase. The constructor builds one insert adapter and two reusable delete statements, and
 * every write method reuses them. Each write method wraps its work in its own transaction, so a
 * call that throws leaves the table as it was. Reads bind their argument into a pooled
 * RoomSQLiteQuery, look up column indexes by name, and copy each cursor row into a new
 * DonostiaParkingDetail. The list read is handed to Room's invalidation tracker, which runs the
 * query again whenever the table changes.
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

import com.calvovan.core.model.donostia.parking.DonostiaParkingDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the DonostiaParkingDetail table. The two single-row selects run on the caller's
 * thread and return null when no row matches.
 */
public final class DonostiaParkingDao_Impl implements DonostiaParkingDao {
    /**
     * Database that runs every statement and transaction in this DAO; the adapter and both delete
     * statements are bound to this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Writes one entity per execution with INSERT OR REPLACE, so a row that collides with an
     * existing key or unique constraint is replaced instead of making the insert fail.
     */
    private final EntityInsertionAdapter<DonostiaParkingDetail> __insertionAdapterOfDonostiaParkingDetail;

    /**
     * Reusable delete-by-name statement. Each acquire() must be paired with a release() so the
     * holder can hand the compiled statement out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteParkingDetail;

    /**
     * Reusable statement that empties the table, with the same acquire/release pairing as the
     * single-row delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllParkingDetails;

    /**
     * Only creates the statement holders. A SharedSQLiteStatement compiles its SQL when it is
     * first acquired, so the constructor does not touch the database.
     */
    public DonostiaParkingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDonostiaParkingDetail = new EntityInsertionAdapter<DonostiaParkingDetail>(__db) {
            @Override
            public String createQuery() {
                // Eleven placeholders, one per listed column in this order; bind() below must fill
                // indexes 1 to 11 in exactly the same order, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `DonostiaParkingDetail` (`id`,`noteId`,`name`,`address`,`rotatingPlaces`,`freePlaces`,`residentPlaces`,`residentPlacesFree`,`prices`,`coordinates`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DonostiaParkingDetail value) {
                // Each nullable field is checked first because unboxing a null Integer for
                // bindLong, or passing null to bindString, would throw. For example, an entity
                // whose freePlaces is null stores SQL NULL in column 6.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getNoteId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNoteId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAddress());
                }
                if (value.getRotatingPlaces() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getRotatingPlaces());
                }
                if (value.getFreePlaces() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getFreePlaces());
                }
                if (value.getResidentPlaces() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getResidentPlaces());
                }
                if (value.getResidentPlacesFree() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getResidentPlacesFree());
                }
                if (value.getPrices() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPrices());
                }
                if (value.getCoordinates() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCoordinates());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDistance());
                }
            }
        };
        // The bound value is compared with the name column, so the row is chosen by the stored
        // name, whatever the caller's parameter is called.
        this.__preparedStmtOfDeleteParkingDetail = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM donostiaparkingdetail WHERE name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllParkingDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed; SQLite matches the
                // lowercase table name case-insensitively.
                final String _query = "DELETE FROM donostiaparkingdetail";
                return _query;
            }
        };
    }

    @Override
    public void insertParkingDetail(final DonostiaParkingDetail parkingDetail) {
        // Room's guard that this blocking write is not made from inside a suspending transaction
        // on this thread.
        __db.assertNotSuspendingTransaction();
        // Wrapping even one insert in a transaction makes the replace atomic, and Room notifies
        // invalidation observers such as the list LiveData once the outermost transaction ends.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDonostiaParkingDetail.insert(parkingDetail);
            // Without this mark, endTransaction rolls the insert back. If insert throws, this line
            // is skipped, so a failed insert leaves the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteParkingDetail(final String noteId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. If another caller already holds
        // the shared one, acquire compiles a separate statement instead of sharing it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParkingDetail.acquire();
        int _argIndex = 1;
        // A null argument binds SQL NULL, and name = NULL is never true in SQL, so a delete with
        // null removes no rows.
        if (noteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, noteId);
        }
        __db.beginTransaction();
        try {
            // The deleted-row count returned here is discarded, so callers cannot tell whether any
            // row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in the finally, after endTransaction, so the statement goes back to its
            // holder even when the delete throws.
            __preparedStmtOfDeleteParkingDetail.release(_stmt);
        }
    }

    @Override
    public void deleteAllParkingDetails() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release sequence as the single delete, but with nothing to
        // bind.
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
    public DonostiaParkingDetail selectParkingDetail(final String noteId) {
        // Matches on noteId. If several rows share one noteId, only the first row the cursor
        // yields is returned, because only moveToFirst is read.
        final String _sql = "SELECT * FROM donostiaparkingdetail WHERE noteId = ?";
        // Borrows a statement with one argument slot from Room's shared query pool. It is released
        // in the finally below so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (noteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, noteId);
        }
        // Checked just before querying. The query then runs on the calling thread and blocks it
        // until the row is read.
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal, so
        // the live cursor is read directly and closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name on each call. getColumnIndexOrThrow throws if a column
            // is missing, so a changed schema fails here instead of reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfRotatingPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "rotatingPlaces");
            final int _cursorIndexOfFreePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "freePlaces");
            final int _cursorIndexOfResidentPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "residentPlaces");
            final int _cursorIndexOfResidentPlacesFree = CursorUtil.getColumnIndexOrThrow(_cursor, "residentPlacesFree");
            final int _cursorIndexOfPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "prices");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final DonostiaParkingDetail _result;
            // moveToFirst is false for an empty result, which is how an unknown noteId turns into
            // a null return rather than an exception.
            if(_cursor.moveToFirst()) {
                final Integer _tmpId;
                // Cursor.getInt returns 0 for SQL NULL, so this isNull check is what keeps a
                // stored NULL id apart from a real 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpNoteId;
                // getString already returns null for SQL NULL, so the text columns need no isNull
                // check.
                _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final Integer _tmpRotatingPlaces;
                if (_cursor.isNull(_cursorIndexOfRotatingPlaces)) {
                    _tmpRotatingPlaces = null;
                } else {
                    _tmpRotatingPlaces = _cursor.getInt(_cursorIndexOfRotatingPlaces);
                }
                final Integer _tmpFreePlaces;
                if (_cursor.isNull(_cursorIndexOfFreePlaces)) {
                    _tmpFreePlaces = null;
                } else {
                    _tmpFreePlaces = _cursor.getInt(_cursorIndexOfFreePlaces);
                }
                final Integer _tmpResidentPlaces;
                if (_cursor.isNull(_cursorIndexOfResidentPlaces)) {
                    _tmpResidentPlaces = null;
                } else {
                    _tmpResidentPlaces = _cursor.getInt(_cursorIndexOfResidentPlaces);
                }
                final Integer _tmpResidentPlacesFree;
                if (_cursor.isNull(_cursorIndexOfResidentPlacesFree)) {
                    _tmpResidentPlacesFree = null;
                } else {
                    _tmpResidentPlacesFree = _cursor.getInt(_cursorIndexOfResidentPlacesFree);
                }
                final String _tmpPrices;
                _tmpPrices = _cursor.getString(_cursorIndexOfPrices);
                final String _tmpCoordinates;
                _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                final String _tmpDistance;
                _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                // Arguments must follow the DonostiaParkingDetail constructor order. Swapping two
                // Integer or two String columns here would still compile but mix up fields.
                _result = new DonostiaParkingDetail(_tmpId,_tmpNoteId,_tmpName,_tmpAddress,_tmpRotatingPlaces,_tmpFreePlaces,_tmpResidentPlaces,_tmpResidentPlacesFree,_tmpPrices,_tmpCoordinates,_tmpDistance);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and then the statement is released on every exit, including a
            // throw from a column lookup.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DonostiaParkingDetail selectParkingDetailByName(final String name) {
        // LIKE treats % and _ in the argument as wildcards and ignores case for ASCII letters, so
        // 'centro' matches 'Centro' and 'c%' matches any name that starts with c. With limit 1 and
        // no ORDER BY, the query does not fix which match is returned.
        final String _sql = "SELECT * FROM donostiaparkingdetail WHERE name like ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        // Blocking read on the caller's thread, with the same cursor options as the noteId lookup.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfRotatingPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "rotatingPlaces");
            final int _cursorIndexOfFreePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "freePlaces");
            final int _cursorIndexOfResidentPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "residentPlaces");
            final int _cursorIndexOfResidentPlacesFree = CursorUtil.getColumnIndexOrThrow(_cursor, "residentPlacesFree");
            final int _cursorIndexOfPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "prices");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final DonostiaParkingDetail _result;
            // No match gives null, as in the noteId lookup.
            if(_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpNoteId;
                _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final Integer _tmpRotatingPlaces;
                if (_cursor.isNull(_cursorIndexOfRotatingPlaces)) {
                    _tmpRotatingPlaces = null;
                } else {
                    _tmpRotatingPlaces = _cursor.getInt(_cursorIndexOfRotatingPlaces);
                }
                final Integer _tmpFreePlaces;
                if (_cursor.isNull(_cursorIndexOfFreePlaces)) {
                    _tmpFreePlaces = null;
                } else {
                    _tmpFreePlaces = _cursor.getInt(_cursorIndexOfFreePlaces);
                }
                final Integer _tmpResidentPlaces;
                if (_cursor.isNull(_cursorIndexOfResidentPlaces)) {
                    _tmpResidentPlaces = null;
                } else {
                    _tmpResidentPlaces = _cursor.getInt(_cursorIndexOfResidentPlaces);
                }
                final Integer _tmpResidentPlacesFree;
                if (_cursor.isNull(_cursorIndexOfResidentPlacesFree)) {
                    _tmpResidentPlacesFree = null;
                } else {
                    _tmpResidentPlacesFree = _cursor.getInt(_cursorIndexOfResidentPlacesFree);
                }
                final String _tmpPrices;
                _tmpPrices = _cursor.getString(_cursorIndexOfPrices);
                final String _tmpCoordinates;
                _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                final String _tmpDistance;
                _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                _result = new DonostiaParkingDetail(_tmpId,_tmpNoteId,_tmpName,_tmpAddress,_tmpRotatingPlaces,_tmpFreePlaces,_tmpResidentPlaces,_tmpResidentPlacesFree,_tmpPrices,_tmpCoordinates,_tmpDistance);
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
    public LiveData<List<DonostiaParkingDetail>> selectAllParkingDetails() {
        // This statement is acquired once and reused by every run of the callable for as long as
        // the LiveData exists.
        final String _sql = "SELECT * FROM donostiaparkingdetail";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the DonostiaParkingDetail table; false means the query runs without its own
        // transaction. Room runs call() on its query executor when the LiveData becomes active and
        // again after each write that invalidates the table, so observers get a fresh full list
        // every time.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DonostiaParkingDetail"}, false, new Callable<List<DonostiaParkingDetail>>() {
            @Override
            public List<DonostiaParkingDetail> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfRotatingPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "rotatingPlaces");
                    final int _cursorIndexOfFreePlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "freePlaces");
                    final int _cursorIndexOfResidentPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "residentPlaces");
                    final int _cursorIndexOfResidentPlacesFree = CursorUtil.getColumnIndexOrThrow(_cursor, "residentPlacesFree");
                    final int _cursorIndexOfPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "prices");
                    final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // never null.
                    final List<DonostiaParkingDetail> _result = new ArrayList<DonostiaParkingDetail>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // in cursor order.
                    while(_cursor.moveToNext()) {
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpNoteId;
                        _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final Integer _tmpRotatingPlaces;
                        if (_cursor.isNull(_cursorIndexOfRotatingPlaces)) {
                            _tmpRotatingPlaces = null;
                        } else {
                            _tmpRotatingPlaces = _cursor.getInt(_cursorIndexOfRotatingPlaces);
                        }
                        final Integer _tmpFreePlaces;
                        if (_cursor.isNull(_cursorIndexOfFreePlaces)) {
                            _tmpFreePlaces = null;
                        } else {
                            _tmpFreePlaces = _cursor.getInt(_cursorIndexOfFreePlaces);
                        }
                        final Integer _tmpResidentPlaces;
                        if (_cursor.isNull(_cursorIndexOfResidentPlaces)) {
                            _tmpResidentPlaces = null;
                        } else {
                            _tmpResidentPlaces = _cursor.getInt(_cursorIndexOfResidentPlaces);
                        }
                        final Integer _tmpResidentPlacesFree;
                        if (_cursor.isNull(_cursorIndexOfResidentPlacesFree)) {
                            _tmpResidentPlacesFree = null;
                        } else {
                            _tmpResidentPlacesFree = _cursor.getInt(_cursorIndexOfResidentPlacesFree);
                        }
                        final String _tmpPrices;
                        _tmpPrices = _cursor.getString(_cursorIndexOfPrices);
                        final String _tmpCoordinates;
                        _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        final DonostiaParkingDetail _item = new DonostiaParkingDetail(_tmpId,_tmpNoteId,_tmpName,_tmpAddress,_tmpRotatingPlaces,_tmpFreePlaces,_tmpResidentPlaces,_tmpResidentPlacesFree,_tmpPrices,_tmpCoordinates,_tmpDistance);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays open for the next run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is garbage-collected,
                // which can happen only after the LiveData holding it is no longer reachable.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAllParkingDetails(final List<DonostiaParkingDetail> parkingDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is inserted with the same replace rule inside one transaction. If any
            // insert throws, none of the list is kept; an empty list commits with no change.
            __insertionAdapterOfDonostiaParkingDetail.insert(parkingDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
