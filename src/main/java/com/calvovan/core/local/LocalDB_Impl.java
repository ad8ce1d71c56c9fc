/*
 * Backs a local SQLite store of eight tables: parking, free places, bike stations, taxi stops,
 * favorites, login, and two further parking-detail tables. The open helper built below gives Room
 * one callback with a fixed set of hooks: table creation on a new file, dropping on destructive
 * migration, schema comparison, and tracker setup on each open. The eight table names recur in
 * create, drop, validation, the invalidation tracker and clearAllTables, and all five lists must
 * stay in step. Every DAO accessor builds its object once, lazily, with this instance as its
 * database.
 */
package com.calvovan.core.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calvovan.core.local.dao.AvailabilityDao;
import com.calvovan.core.local.dao.AvailabilityDao_Impl;
import com.calvovan.core.local.dao.BikeStationDao;
import com.calvovan.core.local.dao.BikeStationDao_Impl;
import com.calvovan.core.local.dao.DonostiaParkingDao;
import com.calvovan.core.local.dao.DonostiaParkingDao_Impl;
import com.calvovan.core.local.dao.FavoriteDao;
import com.calvovan.core.local.dao.FavoriteDao_Impl;
import com.calvovan.core.local.dao.LoginDao;
import com.calvovan.core.local.dao.LoginDao_Impl;
import com.calvovan.core.local.dao.ParkingDao;
import com.calvovan.core.local.dao.ParkingDao_Impl;
import com.calvovan.core.local.dao.TaxiDao;
import com.calvovan.core.local.dao.TaxiDao_Impl;
import com.calvovan.core.local.dao.ValenciaParkingDao;
import com.calvovan.core.local.dao.ValenciaParkingDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * What Room's compiler generates for LocalDB: Room.databaseBuilder finds this class by the name
 * LocalDB + "_Impl". It creates every table that the DAO implementations query (version 1), checks
 * an opened database against the same schema, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDB_Impl extends LocalDB {
    // Each DAO field starts null and is set at most once by its accessor below; volatile makes a
    // fully built DAO visible to threads that read it outside the lock.
    private volatile ParkingDao _parkingDao;

    private volatile AvailabilityDao _availabilityDao;

    private volatile BikeStationDao _bikeStationDao;

    private volatile TaxiDao _taxiDao;

    private volatile FavoriteDao _favoriteDao;

    private volatile LoginDao _loginDao;

    private volatile DonostiaParkingDao _donostiaParkingDao;

    private volatile ValenciaParkingDao _valenciaParkingDao;

    // Called by Room when the database is built: it wraps the schema hooks in a RoomOpenHelper and
    // asks the configured factory for the actual SQLite helper, so the hooks run only once that
    // helper opens the file.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings after the delegate are the expected identity hash and a legacy hash;
        // RoomOpenHelper checks the hash stored in room_master_table against them on open, so the
        // first one must equal the value inserted in createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs on a file with no tables yet, and again after dropAllTables; IF NOT EXISTS lets
            // a second run skip tables that are already there instead of failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // A primary key declared as INTEGER NOT NULL has no AUTOINCREMENT, so the id must
                // come from the inserted object; inserting a second row with the same id fails
                // unless the DAO uses a replace strategy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Parking` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `family` INTEGER NOT NULL, `typeCode` INTEGER NOT NULL, `familyName` TEXT NOT NULL, `longitude` REAL NOT NULL, `phone` TEXT NOT NULL, `categoryCode` INTEGER NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `type` TEXT NOT NULL, `icon` TEXT NOT NULL, `distance` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Here id is INTEGER PRIMARY KEY AUTOINCREMENT and may be null: inserting null
                // makes SQLite assign a new id above any used before, e.g. after ids 1 to 5 the
                // next row gets 6 even if row 5 was deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `free_places_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `address` TEXT, `postalCode` TEXT, `isEmtPark` INTEGER, `lastUpd` TEXT, `freeParking` INTEGER, `type` TEXT, `coordinates` TEXT, `distance` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bike_stations_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `light` INTEGER NOT NULL, `number` TEXT NOT NULL, `address` TEXT NOT NULL, `activate` INTEGER NOT NULL, `noAvailable` INTEGER NOT NULL, `totalBases` INTEGER NOT NULL, `dockBikes` INTEGER NOT NULL, `freeBases` INTEGER NOT NULL, `reservationsCount` INTEGER NOT NULL, `type` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `distance` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Unlike Parking, the key is TEXT and the coordinates are stored as TEXT, so
                // distance or ordering by latitude here compares strings, not numbers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TaxiStop` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `district` TEXT NOT NULL, `type` TEXT NOT NULL, `places` TEXT NOT NULL, `info` TEXT NOT NULL, `longitude` TEXT NOT NULL, `latitude` TEXT NOT NULL, `address` TEXT NOT NULL, `distance` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The only AUTOINCREMENT key declared NOT NULL; the validation below expects
                // notNull true for this id, while the other two AUTOINCREMENT tables expect false.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, `longitude` REAL, `latitude` REAL, `type` TEXT)");
                // The primary key is idUser, the last column, so each user id keeps a single row;
                // userName is the one nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Login` (`accessToken` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `userName` TEXT, `tokenSecExpiration` INTEGER NOT NULL, `email` TEXT NOT NULL, `idUser` TEXT NOT NULL, PRIMARY KEY(`idUser`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DonostiaParkingDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `noteId` TEXT, `name` TEXT, `address` TEXT, `rotatingPlaces` INTEGER, `freePlaces` INTEGER, `residentPlaces` INTEGER, `residentPlacesFree` INTEGER, `prices` TEXT, `coordinates` TEXT, `distance` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ValenciaParkingDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `address` TEXT, `freePlaces` INTEGER, `totalPlaces` INTEGER, `coordinates` TEXT, `distance` TEXT)");
                // room_master_table holds the identity hash Room compares on later opens; it is
                // not dropped in dropAllTables nor cleared in clearAllTables, so the hash survives
                // both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so re-running
                // creation after a drop overwrites the hash rather than adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d384b2a32badcd97abbae5d5bab89bb')");
            }

            // Used when Room migrates destructively: it drops every entity table, and
            // RoomOpenHelper then calls createAllTables so the file ends with empty tables of the
            // current schema.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Parking`");
                _db.execSQL("DROP TABLE IF EXISTS `free_places_table`");
                _db.execSQL("DROP TABLE IF EXISTS `bike_stations_table`");
                _db.execSQL("DROP TABLE IF EXISTS `TaxiStop`");
                _db.execSQL("DROP TABLE IF EXISTS `Favorite`");
                _db.execSQL("DROP TABLE IF EXISTS `Login`");
                _db.execSQL("DROP TABLE IF EXISTS `DonostiaParkingDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `ValenciaParkingDetail`");
                // Callbacks are told only after all tables are gone, so a callback sees the empty
                // file; mCallbacks may be null when the builder registered none.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once, when the file is first created, after createAllTables, so each registered
            // callback can insert starting rows into tables that already exist.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised and before callbacks
                // run, since both may go through this instance to reach the database.
                mDatabase = _db;
                // Prepares change tracking on this connection so that observers of the tables
                // listed in createInvalidationTracker are notified after writes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration step; it drops Room's FTS sync triggers so that migrations
            // can alter tables freely. No table here is declared FTS, since the shadow-table map
            // below is empty.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to restore after migration because onPreMigrate removed no triggers that
            // this schema needs.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table as found in the opened file with the expected description, in
            // the same order as createAllTables, and returns at the first mismatch; the message
            // therefore names only one table even if several differ.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity equals the column count; every TableInfo.Column takes name, type,
                // notNull, primary key position (1 for the first key column, 0 for a non-key
                // column), default value, and where the expectation came from.
                final HashMap<String, TableInfo.Column> _columnsParking = new HashMap<String, TableInfo.Column>(14);
                // notNull true and key position 1 match the `id` INTEGER NOT NULL PRIMARY KEY in
                // the CREATE statement; a change in either place without the other makes
                // validation fail on every open.
                _columnsParking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("family", new TableInfo.Column("family", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("typeCode", new TableInfo.Column("typeCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("familyName", new TableInfo.Column("familyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("categoryCode", new TableInfo.Column("categoryCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParking.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets: the existing table must have none either, or
                // the comparison below reports a mismatch.
                final HashSet<TableInfo.ForeignKey> _foreignKeysParking = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParking = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParking = new TableInfo("Parking", _columnsParking, _foreignKeysParking, _indicesParking);
                // TableInfo.read builds the same kind of description from the opened file's own
                // metadata, so a table created by an older or hand-written schema shows up here as
                // it really is.
                final TableInfo _existingParking = TableInfo.read(_db, "Parking");
                // Any difference in column names, types, nullability, key positions, foreign keys
                // or indices makes the two descriptions unequal.
                if (! _infoParking.equals(_existingParking)) {
                    // The message gives the table, the entity class it maps to, and both
                    // descriptions, so a failed check shows which column drifted; Room treats a
                    // false result as a failed schema check for the open.
                    return new RoomOpenHelper.ValidationResult(false, "Parking(com.calvovan.core.model.parking.Parking).\n"
                            + " Expected:\n" + _infoParking + "\n"
                            + " Found:\n" + _existingParking);
                }
                // All ten columns here are nullable, matching the CREATE statement, including the
                // AUTOINCREMENT id at key position 1.
                final HashMap<String, TableInfo.Column> _columnsFreePlacesTable = new HashMap<String, TableInfo.Column>(10);
                _columnsFreePlacesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("isEmtPark", new TableInfo.Column("isEmtPark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("lastUpd", new TableInfo.Column("lastUpd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("freeParking", new TableInfo.Column("freeParking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFreePlacesTable.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFreePlacesTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFreePlacesTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFreePlacesTable = new TableInfo("free_places_table", _columnsFreePlacesTable, _foreignKeysFreePlacesTable, _indicesFreePlacesTable);
                final TableInfo _existingFreePlacesTable = TableInfo.read(_db, "free_places_table");
                if (! _infoFreePlacesTable.equals(_existingFreePlacesTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "free_places_table(com.calvovan.core.model.parking.FreePlace).\n"
                            + " Expected:\n" + _infoFreePlacesTable + "\n"
                            + " Found:\n" + _existingFreePlacesTable);
                }
                // Fourteen columns, all NOT NULL, with id as the single key column, as in the
                // bike_stations_table CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsBikeStationsTable = new HashMap<String, TableInfo.Column>(14);
                _columnsBikeStationsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("light", new TableInfo.Column("light", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("activate", new TableInfo.Column("activate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("noAvailable", new TableInfo.Column("noAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("totalBases", new TableInfo.Column("totalBases", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("dockBikes", new TableInfo.Column("dockBikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("freeBases", new TableInfo.Column("freeBases", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("reservationsCount", new TableInfo.Column("reservationsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("coordinates", new TableInfo.Column("coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBikeStationsTable.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBikeStationsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBikeStationsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBikeStationsTable = new TableInfo("bike_stations_table", _columnsBikeStationsTable, _foreignKeysBikeStationsTable, _indicesBikeStationsTable);
                final TableInfo _existingBikeStationsTable = TableInfo.read(_db, "bike_stations_table");
                if (! _infoBikeStationsTable.equals(_existingBikeStationsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "bike_stations_table(com.calvovan.core.model.bicimad.Station).\n"
                            + " Expected:\n" + _infoBikeStationsTable + "\n"
                            + " Found:\n" + _existingBikeStationsTable);
                }
                // The key column is TEXT, so the expected type here must stay TEXT to match the
                // CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTaxiStop = new HashMap<String, TableInfo.Column>(10);
                _columnsTaxiStop.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("district", new TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("places", new TableInfo.Column("places", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaxiStop.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaxiStop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaxiStop = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaxiStop = new TableInfo("TaxiStop", _columnsTaxiStop, _foreignKeysTaxiStop, _indicesTaxiStop);
                final TableInfo _existingTaxiStop = TableInfo.read(_db, "TaxiStop");
                if (! _infoTaxiStop.equals(_existingTaxiStop)) {
                    return new RoomOpenHelper.ValidationResult(false, "TaxiStop(com.calvovan.core.model.TaxiStop).\n"
                            + " Expected:\n" + _infoTaxiStop + "\n"
                            + " Found:\n" + _existingTaxiStop);
                }
                // Only id is expected NOT NULL; name, address, coordinates and type may be null,
                // as created above.
                final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(6);
                _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
                final TableInfo _existingFavorite = TableInfo.read(_db, "Favorite");
                if (! _infoFavorite.equals(_existingFavorite)) {
                    return new RoomOpenHelper.ValidationResult(false, "Favorite(com.calvovan.core.model.Favorite).\n"
                            + " Expected:\n" + _infoFavorite + "\n"
                            + " Found:\n" + _existingFavorite);
                }
                // Entries are keyed by name, so putting idUser last does not matter; what must
                // match is its key position 1 and notNull true.
                final HashMap<String, TableInfo.Column> _columnsLogin = new HashMap<String, TableInfo.Column>(6);
                _columnsLogin.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogin.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogin.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogin.put("tokenSecExpiration", new TableInfo.Column("tokenSecExpiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogin.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // idUser is the only column with a non-zero key position, matching PRIMARY
                // KEY(`idUser`).
                _columnsLogin.put("idUser", new TableInfo.Column("idUser", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogin = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogin = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogin = new TableInfo("Login", _columnsLogin, _foreignKeysLogin, _indicesLogin);
                final TableInfo _existingLogin = TableInfo.read(_db, "Login");
                if (! _infoLogin.equals(_existingLogin)) {
                    return new RoomOpenHelper.ValidationResult(false, "Login(com.calvovan.core.model.Login).\n"
                            + " Expected:\n" + _infoLogin + "\n"
                            + " Found:\n" + _existingLogin);
                }
                // Eleven nullable columns; noteId and prices are TEXT and all four place counts
                // are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsDonostiaParkingDetail = new HashMap<String, TableInfo.Column>(11);
                _columnsDonostiaParkingDetail.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("noteId", new TableInfo.Column("noteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("rotatingPlaces", new TableInfo.Column("rotatingPlaces", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("freePlaces", new TableInfo.Column("freePlaces", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("residentPlaces", new TableInfo.Column("residentPlaces", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("residentPlacesFree", new TableInfo.Column("residentPlacesFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("prices", new TableInfo.Column("prices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDonostiaParkingDetail.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDonostiaParkingDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDonostiaParkingDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDonostiaParkingDetail = new TableInfo("DonostiaParkingDetail", _columnsDonostiaParkingDetail, _foreignKeysDonostiaParkingDetail, _indicesDonostiaParkingDetail);
                final TableInfo _existingDonostiaParkingDetail = TableInfo.read(_db, "DonostiaParkingDetail");
                if (! _infoDonostiaParkingDetail.equals(_existingDonostiaParkingDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "DonostiaParkingDetail(com.calvovan.core.model.donostia.parking.DonostiaParkingDetail).\n"
                            + " Expected:\n" + _infoDonostiaParkingDetail + "\n"
                            + " Found:\n" + _existingDonostiaParkingDetail);
                }
                // Seven nullable columns, the smallest of the detail tables; capacity 7 matches
                // that count.
                final HashMap<String, TableInfo.Column> _columnsValenciaParkingDetail = new HashMap<String, TableInfo.Column>(7);
                _columnsValenciaParkingDetail.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValenciaParkingDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValenciaParkingDetail.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValenciaParkingDetail.put("freePlaces", new TableInfo.Column("freePlaces", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValenciaParkingDetail.put("totalPlaces", new TableInfo.Column("totalPlaces", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValenciaParkingDetail.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsValenciaParkingDetail.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysValenciaParkingDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesValenciaParkingDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoValenciaParkingDetail = new TableInfo("ValenciaParkingDetail", _columnsValenciaParkingDetail, _foreignKeysValenciaParkingDetail, _indicesValenciaParkingDetail);
                final TableInfo _existingValenciaParkingDetail = TableInfo.read(_db, "ValenciaParkingDetail");
                if (! _infoValenciaParkingDetail.equals(_existingValenciaParkingDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "ValenciaParkingDetail(com.calvovan.core.model.valencia.parking.ValenciaParkingDetail).\n"
                            + " Expected:\n" + _infoValenciaParkingDetail + "\n"
                            + " Found:\n" + _existingValenciaParkingDetail);
                }
                // Reached only when all eight tables compared equal; a null message means there is
                // nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7d384b2a32badcd97abbae5d5bab89bb", "23fe87c435fea5a25802c31439b068fa");
        // The file name comes from the builder's configuration; the context and name decide which
        // file the helper opens.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory is the one set on the builder, so the helper implementation is chosen there;
        // this class only supplies the configuration and callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lists the tables that change notifications can refer to; a query or observer naming a table
    // outside these eight cannot be tracked.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no FTS shadow tables and no database views exist in this schema.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The names must match the CREATE statements exactly, including free_places_table and
        // bike_stations_table, which differ from their entity class names.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Parking","free_places_table","bike_stations_table","TaxiStop","Favorite","Login","DonostiaParkingDetail","ValenciaParkingDetail");
    }

    // Empties every entity table in one transaction, then compacts the file; the schema and
    // room_master_table stay in place.
    @Override
    public void clearAllTables() {
        // Fails fast on the main thread because the deletes, checkpoint and VACUUM below can block
        // for as long as the file is large.
        super.assertNotMainThread();
        // The writable database is taken before the transaction so the same connection runs the
        // checkpoint and VACUUM in the finally block.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All eight deletes sit in one transaction, so a failure part-way leaves every table
            // as it was instead of half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Parking`");
            _db.execSQL("DELETE FROM `free_places_table`");
            _db.execSQL("DELETE FROM `bike_stations_table`");
            _db.execSQL("DELETE FROM `TaxiStop`");
            _db.execSQL("DELETE FROM `Favorite`");
            _db.execSQL("DELETE FROM `Login`");
            _db.execSQL("DELETE FROM `DonostiaParkingDetail`");
            _db.execSQL("DELETE FROM `ValenciaParkingDetail`");
            // Without this call endTransaction rolls the deletes back; it is reached only when all
            // eight statements succeeded.
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally releases it even when a delete throws, so the
            // connection is not left inside an open transaction.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file, so the deletions
            // are in the file itself before VACUUM rewrites it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open. AUTOINCREMENT counters are not reset by the deletes: if
            // Favorite last used id 7, the next row still gets 8.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked creation: the first read avoids the lock once the DAO exists, and the second
    // check inside the lock stops two threads that both saw null from building two instances.
    @Override
    public ParkingDao parkingDao() {
        // Fast path; safe to read without the lock because the field is volatile and is only
        // written once.
        if (_parkingDao != null) {
            return _parkingDao;
        } else {
            // Locks on the database instance itself, the same monitor used by all eight accessors,
            // so concurrent first calls for different DAOs also wait on each other.
            synchronized(this) {
                // Re-checked under the lock because another thread may have created the DAO
                // between the first check and acquiring the lock.
                if(_parkingDao == null) {
                    _parkingDao = new ParkingDao_Impl(this);
                }
                return _parkingDao;
            }
        }
    }

    // Same lazy, single-instance pattern as parkingDao, for availability queries.
    @Override
    public AvailabilityDao availabilityDao() {
        if (_availabilityDao != null) {
            return _availabilityDao;
        } else {
            synchronized(this) {
                if(_availabilityDao == null) {
                    _availabilityDao = new AvailabilityDao_Impl(this);
                }
                return _availabilityDao;
            }
        }
    }

    // Same lazy, single-instance pattern as parkingDao; the DAO works on bike_stations_table
    // through this database.
    @Override
    public BikeStationDao bikeStationDao() {
        if (_bikeStationDao != null) {
            return _bikeStationDao;
        } else {
            synchronized(this) {
                if(_bikeStationDao == null) {
                    _bikeStationDao = new BikeStationDao_Impl(this);
                }
                return _bikeStationDao;
            }
        }
    }

    // Same lazy, single-instance pattern; the taxi DAO is built at most once per database
    // instance.
    @Override
    public TaxiDao taxiDao() {
        if (_taxiDao != null) {
            return _taxiDao;
        } else {
            synchronized(this) {
                if(_taxiDao == null) {
                    _taxiDao = new TaxiDao_Impl(this);
                }
                return _taxiDao;
            }
        }
    }

    // Same lazy, single-instance pattern for favorites; the returned object is shared by every
    // caller.
    @Override
    public FavoriteDao favoriteDao() {
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDao_Impl(this);
                }
                return _favoriteDao;
            }
        }
    }

    // Same lazy, single-instance pattern for the login DAO.
    @Override
    public LoginDao loginDao() {
        if (_loginDao != null) {
            return _loginDao;
        } else {
            synchronized(this) {
                if(_loginDao == null) {
                    _loginDao = new LoginDao_Impl(this);
                }
                return _loginDao;
            }
        }
    }

    // Same lazy, single-instance pattern for the first parking-detail DAO.
    @Override
    public DonostiaParkingDao donostiaParkingDao() {
        if (_donostiaParkingDao != null) {
            return _donostiaParkingDao;
        } else {
            synchronized(this) {
                if(_donostiaParkingDao == null) {
                    _donostiaParkingDao = new DonostiaParkingDao_Impl(this);
                }
                return _donostiaParkingDao;
            }
        }
    }

    // Same lazy, single-instance pattern for the second parking-detail DAO, the last of the eight
    // accessors.
    @Override
    public ValenciaParkingDao valenciaParkingDao() {
        if (_valenciaParkingDao != null) {
            return _valenciaParkingDao;
        } else {
            synchronized(this) {
                if(_valenciaParkingDao == null) {
                    _valenciaParkingDao = new ValenciaParkingDao_Impl(this);
                }
                return _valenciaParkingDao;
            }
        }
    }
}
