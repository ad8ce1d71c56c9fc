/*
 * Maps Parking objects to and from rows of the Parking table through a RoomDatabase. The
 * constructor builds one insert adapter and two reusable delete statements that all writes share.
 * Each write runs in its own transaction, so a failing call leaves the table unchanged. Both reads
 * return LiveData backed by Room's invalidation tracker, which runs the query again on Room's
 * executor after every change to the Parking table. Rows are turned back into Parking objects by
 * looking up each column index by name.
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

import com.calvovan.core.model.parking.Parking;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the Parking table. Every write runs in its own transaction, and both reads return
 * LiveData that re-runs its query whenever that table is invalidated.
 */
public final class ParkingDao_Impl implements ParkingDao {
    /**
     * Database that runs every statement and transaction here, shared by the adapter and both
     * delete statements.
     */
    private final RoomDatabase __db;

    /**
     * Writes one Parking per execution with INSERT OR REPLACE, so a colliding row is overwritten
     * rather than rejected.
     */
    private final EntityInsertionAdapter<Parking> __insertionAdapterOfParking;

    /**
     * Reusable delete-by-id statement, handed out by acquire() and returned by release() after
     * each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteParking;

    /**
     * Reusable statement that empties the table, with the same acquire/release pairing.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllParkings;

    public ParkingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfParking = new EntityInsertionAdapter<Parking>(__db) {
            @Override
            public String createQuery() {
                // Fourteen placeholders in this column order; bind() fills indexes 1 to 14 to
                // match, so adding a column means changing both the SQL and bind() together.
                return "INSERT OR REPLACE INTO `Parking` (`id`,`category`,`name`,`family`,`typeCode`,`familyName`,`longitude`,`phone`,`categoryCode`,`address`,`latitude`,`type`,`icon`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Parking value) {
                // id, family, typeCode and categoryCode are bound without null checks, so they are
                // never stored as NULL; only the String fields can be.
                stmt.bindLong(1, value.getId());
                if (value.getCategory() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategory());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getFamily());
                stmt.bindLong(5, value.getTypeCode());
                if (value.getFamilyName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFamilyName());
                }
                // The coordinates are bound as REAL with bindDouble and read back with getDouble,
                // so they keep their fractional part.
                stmt.bindDouble(7, value.getLongitude());
                if (value.getPhone() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPhone());
                }
                stmt.bindLong(9, value.getCategoryCode());
                if (value.getAddress() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAddress());
                }
                stmt.bindDouble(11, value.getLatitude());
                if (value.getType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getType());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIcon());
                }
                if (value.getDistance() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDistance());
                }
            }
        };
        this.__preparedStmtOfDeleteParking = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // An id that matches no row simply deletes nothing; the count is not reported to
                // the caller.
                final String _query = "DELETE FROM parking WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllParkings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every Parking row is removed.
                final String _query = "DELETE FROM parking";
                return _query;
            }
        };
    }

    @Override
    public void insertParking(final Parking parking) {
        // Room's guard that this blocking write is not made from inside a suspending transaction
        // on this thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs inside the transaction, so a throw here skips setTransactionSuccessful and
            // endTransaction rolls the insert back.
            __insertionAdapterOfParking.insert(parking);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteParking(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParking.acquire();
        int _argIndex = 1;
        // The int id is widened to long for binding, so every int value fits.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in the finally, after endTransaction, so the statement returns to its
            // holder even when the delete throws.
            __preparedStmtOfDeleteParking.release(_stmt);
        }
    }

    @Override
    public void deleteAllParkings() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release sequence as deleteParking, with nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParkings.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllParkings.release(_stmt);
        }
    }

    @Override
    public LiveData<Parking> selectParking(final int id) {
        final String _sql = "SELECT * FROM parking WHERE id = ?";
        // The id is bound once, when the LiveData is built, so this LiveData always follows that
        // one id; watching another id needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Watching the whole Parking table means any insert or delete, even for other ids, runs
        // this single-row query again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Parking"}, false, new Callable<Parking>() {
            @Override
            public Parking call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "familyName");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final Parking _result;
                    // When no row has this id, the result is null, and observers also receive null
                    // after that row is deleted.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        // Primitive columns are read with getInt and getDouble and no isNull
                        // checks, so a NULL stored there would come back as 0 or 0.0.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpFamily;
                        _tmpFamily = _cursor.getInt(_cursorIndexOfFamily);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        final String _tmpFamilyName;
                        _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final int _tmpCategoryCode;
                        _tmpCategoryCode = _cursor.getInt(_cursorIndexOfCategoryCode);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        // Arguments must follow the Parking constructor order; swapping two int,
                        // double or String columns here would still compile but mix up fields.
                        _result = new Parking(_tmpId,_tmpCategory,_tmpName,_tmpFamily,_tmpTypeCode,_tmpFamilyName,_tmpLongitude,_tmpPhone,_tmpCategoryCode,_tmpAddress,_tmpLatitude,_tmpType,_tmpIcon,_tmpDistance);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the bound statement is kept for the next run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back only when this callable is garbage-collected,
                // after its LiveData is unreachable.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Parking>> selectAllParkings() {
        final String _sql = "SELECT * FROM parking";
        // Acquired once and reused by every run of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Parking"}, false, new Callable<List<Parking>>() {
            @Override
            public List<Parking> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "familyName");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    // Presized to the row count; an empty table gives an empty list rather than
                    // null.
                    final List<Parking> _result = new ArrayList<Parking>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpFamily;
                        _tmpFamily = _cursor.getInt(_cursorIndexOfFamily);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        final String _tmpFamilyName;
                        _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final int _tmpCategoryCode;
                        _tmpCategoryCode = _cursor.getInt(_cursorIndexOfCategoryCode);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        final Parking _item = new Parking(_tmpId,_tmpCategory,_tmpName,_tmpFamily,_tmpTypeCode,_tmpFamilyName,_tmpLongitude,_tmpPhone,_tmpCategoryCode,_tmpAddress,_tmpLatitude,_tmpType,_tmpIcon,_tmpDistance);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared statement to Room's pool once the callable is
                // garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAllParkings(final List<Parking> parkings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All elements share one transaction, so a throw on any element rolls back the whole
            // list, while an empty list commits with no change.
            __insertionAdapterOfParking.insert(parkings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
