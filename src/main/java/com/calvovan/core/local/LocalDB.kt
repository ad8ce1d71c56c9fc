/*
 * Declares the app's Room database, which holds eight entity tables at schema version 1 and hands
 * out one DAO per data area for callers to query through.
 */
package com.calvovan.core.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calvovan.core.local.dao.AvailabilityDao
import com.calvovan.core.local.dao.BikeStationDao
import com.calvovan.core.local.dao.DonostiaParkingDao
import com.calvovan.core.local.dao.FavoriteDao
import com.calvovan.core.local.dao.LoginDao
import com.calvovan.core.local.dao.ParkingDao
import com.calvovan.core.local.dao.TaxiDao
import com.calvovan.core.local.dao.ValenciaParkingDao
import com.calvovan.core.model.Favorite
import com.calvovan.core.model.Login
import com.calvovan.core.model.TaxiStop
import com.calvovan.core.model.bicimad.Station
import com.calvovan.core.model.donostia.parking.DonostiaParkingDetail
import com.calvovan.core.model.parking.FreePlace
import com.calvovan.core.model.parking.Parking
import com.calvovan.core.model.valencia.parking.ValenciaParkingDetail

/**
 * Every class listed in entities becomes a table, so changing any of them needs a higher version
 * and a migration, or Room refuses to open the existing database.
 */
@Database(
    entities = [Parking::class, FreePlace::class, Station::class, TaxiStop::class, Favorite::class,
        Login::class, DonostiaParkingDetail::class, ValenciaParkingDetail::class],
    version = 1
)
/**
 * Room generates the concrete subclass, so callers obtain an instance through a Room builder
 * rather than constructing it.
 */
abstract class LocalDB: RoomDatabase() {
    /**
     * Room implements each abstract DAO getter.
     */
    abstract fun parkingDao(): ParkingDao
    abstract fun availabilityDao(): AvailabilityDao
    abstract fun bikeStationDao(): BikeStationDao
    abstract fun taxiDao(): TaxiDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun loginDao(): LoginDao
    abstract fun donostiaParkingDao(): DonostiaParkingDao
    abstract fun valenciaParkingDao(): ValenciaParkingDao
}
