/*
 * Registers a Koin module that builds one Room database for the app and exposes each of its DAOs
 * as a singleton taken from that database, so every consumer shares the same instance.
 */
package com.calvovan.core.local

import androidx.room.Room
import com.calvovan.core.local.dao.AvailabilityDao
import com.calvovan.core.local.dao.BikeStationDao
import com.calvovan.core.local.dao.DonostiaParkingDao
import com.calvovan.core.local.dao.FavoriteDao
import com.calvovan.core.local.dao.LoginDao
import com.calvovan.core.local.dao.ParkingDao
import com.calvovan.core.local.dao.TaxiDao
import com.calvovan.core.local.dao.ValenciaParkingDao
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val localModule = module {
	
	// When no migration path exists, Room drops and recreates the tables, losing stored data;
	// main-thread queries are also permitted.
	single {
		Room.databaseBuilder(
			androidApplication(),
			LocalDB::class.java,
			"localDb"
		)
		.fallbackToDestructiveMigration()
		.allowMainThreadQueries()
		.build()
	}
	
	//DAOs
	single<AvailabilityDao> { get<LocalDB>().availabilityDao() }
	// Each DAO lambda resolves the LocalDB singleton lazily on first request.
	single<BikeStationDao> { get<LocalDB>().bikeStationDao() }
	single<FavoriteDao> { get<LocalDB>().favoriteDao() }
	single<LoginDao> { get<LocalDB>().loginDao() }
	single<ParkingDao> { get<LocalDB>().parkingDao() }
	single<TaxiDao> { get<LocalDB>().taxiDao() }
	single<DonostiaParkingDao> { get<LocalDB>().donostiaParkingDao() }
	single<ValenciaParkingDao> { get<LocalDB>().valenciaParkingDao() }
}
