package com.calvovan.core.local

import androidx.room.RoomDatabase
import com.calvovan.core.local.dao.AvailabilityDao
import com.calvovan.core.local.dao.BikeStationDao
import com.calvovan.core.local.dao.DonostiaParkingDao
import com.calvovan.core.local.dao.FavoriteDao
import com.calvovan.core.local.dao.LoginDao
import com.calvovan.core.local.dao.ParkingDao
import com.calvovan.core.local.dao.TaxiDao
import com.calvovan.core.local.dao.ValenciaParkingDao

/**
 * Room generates the implementation of this class and of each DAO accessor below. A new DAO needs
 * its own abstract accessor here before the app can reach it.
 */
abstract class LocalDB: RoomDatabase() {
    abstract fun parkingDao(): ParkingDao
    abstract fun availabilityDao(): AvailabilityDao
    abstract fun bikeStationDao(): BikeStationDao
    abstract fun taxiDao(): TaxiDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun loginDao(): LoginDao
    abstract fun donostiaParkingDao(): DonostiaParkingDao
    abstract fun valenciaParkingDao(): ValenciaParkingDao
}
