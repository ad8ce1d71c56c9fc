/*
 * Stores FreePlace records in the free_places_table SQLite table through Room and reads them back
 * as observable LiveData. Writes go through one shared insertion adapter or two reusable delete
 * statements, and each runs inside its own database transaction on the caller's thread. Reads
 * build a bound query once per call and hand a Callable to the invalidation tracker, which reruns
 * it whenever free_places_table changes while the LiveData is observed. The bind order of the
 * insert and the column names looked up when reading must both match the table's ten columns.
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

import com.calvovan.core.model.parking.FreePlace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AvailabilityDao_Impl implements AvailabilityDao {

    /**
     * Shared database handle used by every method for transactions, statement compilation and
     * change tracking.
     */
    private final RoomDatabase db;
    /**
     * Compiles the insert once and binds each FreePlace into it; both insert methods reuse it.
     */
    private final EntityInsertionAdapter<FreePlace> insertionAdapter;
    /**
     * Reusable compiled statement that empties the whole table; one caller holds it at a time
     * between acquire and release.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Reusable compiled delete by id, bound fresh on each call to deleteAvailability.
     */
    private final SharedSQLiteStatement deleteStatement;

    public AvailabilityDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<FreePlace>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert whose id already exists overwrite that row instead of
                // failing on the key, so inserting a refreshed list updates rows in place. The ten
                // placeholders map in order to bind indices 1 to 10 in bind below.
                return "INSERT OR REPLACE INTO `free_places_table`" +
                        " (`id`,`name`,`address`,`postalCode`,`isEmtPark`,`lastUpd`,`freeParking`,`type`,`coordinates`,`distance`)" +
                        " VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FreePlace value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAddress());
                }
                if (value.getPostalCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPostalCode());
                }

                // SQLite has no boolean type, so the nullable flag is stored as 1 for true, 0 for
                // false and NULL when unknown; the read methods map it back.
                final Integer _tmp_isEmtPark;
                if (value.isEmtPark() == null) {
                    _tmp_isEmtPark = null;
                } else {
                    _tmp_isEmtPark = value.isEmtPark() ? 1 : 0;
                }

                if (_tmp_isEmtPark == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_isEmtPark);
                }

                if (value.getLastUpd() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getLastUpd());
                }
                if (value.getFreeParking() == null) {
                    statement.bindNull(7);
                } else {
                    // The nullable Integer count is unboxed and widened to a long for binding.
                    statement.bindLong(7, value.getFreeParking());
                }
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                if (value.getCoordinates() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getCoordinates());
                }
                if (value.getDistance() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getDistance());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM free_places_table";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM free_places_table WHERE id = ?";
            }
        };
    }

    @Override
    public void insertAvailability(final FreePlace entity) {
        // Guards against running this blocking write inside a suspending Room transaction on this
        // thread.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            // Only marking success before endTransaction commits the row; if the insert throws,
            // endTransaction rolls back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllAvailabilities(final List<FreePlace> entities) {
        // All rows share one transaction, so a failure on the third of five entities also rolls
        // back the first two; an empty list commits nothing.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAllAvailabilities() {
        this.db.assertNotSuspendingTransaction();
        // The compiled statement is acquired before the transaction and released only in finally,
        // after endTransaction, so it goes back to the shared slot even if the delete throws.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void deleteAvailability(int id) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        // The id is bound before the transaction starts; when no row has that id the delete
        // changes nothing and still commits.
        acquire.bindLong(1, id);
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public LiveData<FreePlace> selectAvailability(int id) {
        // One bind slot; the Callable keeps this query, so every rerun uses the same id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM free_places_table WHERE id = ?", 1);
        acquire.bindLong(1, id);
        // The table list tells the tracker which changes trigger a rerun, and false means the
        // query is not wrapped in a transaction; Room runs call() on its background executor while
        // the LiveData has active observers.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"free_places_table"}, false, new Callable<FreePlace>() {
            // The query is released only when this Callable is finalized, because every rerun
            // reuses it and it cannot be freed after a single call.
            protected void finalize() {
                acquire.release();
            }

            @Override
            public FreePlace call() throws Exception {
                int columnIndexOrThrow;
                int columnIndexOrThrow2;
                int columnIndexOrThrow3;
                int columnIndexOrThrow4;
                int columnIndexOrThrow5;
                int columnIndexOrThrow6;
                int columnIndexOrThrow7;
                int columnIndexOrThrow8;
                int columnIndexOrThrow9;
                int columnIndexOrThrow10;
                Integer valueOf;
                Integer valueOf2;
                // Opens a cursor without a cancellation signal; it is closed in finally whether
                // mapping succeeds or throws.
                Cursor query = DBUtil.query(AvailabilityDao_Impl.this.db, acquire, false, null);
                try {
                    // Columns are found by name rather than by position since SELECT * returns
                    // them in table order; a missing column throws instead of reading the wrong
                    // field.
                    columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "address");
                    columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "postalCode");
                    columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isEmtPark");
                    columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastUpd");
                    columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "freeParking");
                    columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "coordinates");
                    columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "distance");
                    FreePlace freePlace;
                    // Only the first row is read; when no row has the id, the LiveData emits null
                    // rather than throwing.
                    if (query.moveToFirst()) {
                        if (query.isNull(columnIndexOrThrow)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(query.getInt(columnIndexOrThrow));
                        }
                        String string7 = query.getString(columnIndexOrThrow2);
                        String string8 = query.getString(columnIndexOrThrow3);
                        String string9 = query.getString(columnIndexOrThrow4);
                        // Read as a nullable Integer so a NULL flag stays distinct from a stored
                        // 0.
                        Integer value = query.isNull(columnIndexOrThrow5) ? null : query.getInt(columnIndexOrThrow5);

                        final Boolean _tmp_isEmtPark;
                        if (value == null) {
                            _tmp_isEmtPark = null;
                        } else {
                            // A stored 1 gives true and 0 gives false; any other nonzero value,
                            // such as 2, also gives true.
                            _tmp_isEmtPark = value != 0;
                        }

                        String string10 = query.getString(columnIndexOrThrow6);
                        // isNull is checked before getInt so a NULL count stays null instead of
                        // being read as a number.
                        if (query.isNull(columnIndexOrThrow7)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Integer.valueOf(query.getInt(columnIndexOrThrow7));
                        }
                        String string11 = query.getString(columnIndexOrThrow8);
                        String string12 = query.getString(columnIndexOrThrow9);
                        // Arguments follow the same ten-column order as the insert, from id
                        // through distance.
                        freePlace = new FreePlace(
                                valueOf,
                                string7,
                                string8,
                                string9,
                                _tmp_isEmtPark,
                                string10,
                                valueOf2,
                                string11,
                                string12,
                                query.getString(columnIndexOrThrow10)
                        );
                    } else {
                        freePlace = null;
                    }
                    return freePlace;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<FreePlace>> selectAllAvailabilities() {
        // No arguments, so the query is acquired with zero bind slots.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM free_places_table", 0);
        // Same tracking setup as selectAvailability, so any insert or delete on the table
        // refreshes the whole list.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"free_places_table"}, false, new Callable<List<FreePlace>>() {
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<FreePlace> call() throws Exception {
                int columnIndexOrThrow;
                int columnIndexOrThrow2;
                int columnIndexOrThrow3;
                int columnIndexOrThrow4;
                int columnIndexOrThrow5;
                int columnIndexOrThrow6;
                int columnIndexOrThrow7;
                int columnIndexOrThrow8;
                int columnIndexOrThrow9;
                int columnIndexOrThrow10;
                Integer valueOf;
                String string;
                Integer valueOf2;
                Cursor query = DBUtil.query(AvailabilityDao_Impl.this.db, acquire, false, null);
                try {
                    columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "address");
                    columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "postalCode");
                    columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isEmtPark");
                    columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastUpd");
                    columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "freeParking");
                    columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "coordinates");
                    columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "distance");
                    // Sized to the row count in advance; an empty table yields an empty list,
                    // never null.
                    List<FreePlace> arrayList = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so each pass maps exactly one row;
                    // with no ORDER BY, the list follows whatever order SQLite returns.
                    while (query.moveToNext()) {
                        FreePlace freePlace;
                        if (query.isNull(columnIndexOrThrow)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(query.getInt(columnIndexOrThrow));
                        }
                        String string7 = query.getString(columnIndexOrThrow2);
                        String string8 = query.getString(columnIndexOrThrow3);
                        String string9 = query.getString(columnIndexOrThrow4);
                        // Nullable read keeps an unknown flag as null, and the step below turns
                        // any nonzero value into true.
                        Integer value = query.isNull(columnIndexOrThrow5) ? null : query.getInt(columnIndexOrThrow5);

                        final Boolean _tmp_isEmtPark;
                        if (value == null) {
                            _tmp_isEmtPark = null;
                        } else {
                            _tmp_isEmtPark = value != 0;
                        }

                        String string10 = query.getString(columnIndexOrThrow6);
                        // Same NULL check as the single-row read, so an unknown free-place count
                        // stays null.
                        if (query.isNull(columnIndexOrThrow7)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Integer.valueOf(query.getInt(columnIndexOrThrow7));
                        }
                        String string11 = query.getString(columnIndexOrThrow8);
                        string = query.getString(columnIndexOrThrow9);
                        freePlace = new FreePlace(
                                valueOf,
                                string7,
                                string8,
                                string9,
                                _tmp_isEmtPark,
                                string10,
                                valueOf2,
                                string11,
                                string,
                                query.getString(columnIndexOrThrow10)
                        );
                        // Each mapped row is appended in cursor order before the cursor moves on.
                        arrayList.add(freePlace);
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws partway
                    // through the rows.
                    query.close();
                }
            }
        });
    }
}
