/*
 * Registers the core repositories as Koin singletons and bundles this module with the local and
 * remote modules so they can be loaded together.
 */
package com.calvovan.core

import com.calvovan.core.local.localModule
import com.calvovan.core.remote.remoteModule
import com.calvovan.core.repository.AvailabilityRepository
import com.calvovan.core.repository.BikeRepository
import com.calvovan.core.repository.FavoriteRepository
import com.calvovan.core.repository.LoginRepository
import com.calvovan.core.repository.ParkingRepository
import com.calvovan.core.repository.TaxiRepository
import org.koin.dsl.module

/**
 * Each get() resolves a constructor argument by type on first request, so those types must come
 * from a module loaded alongside this one.
 */
val coreModule = module {
    single { BikeRepository(get(), get()) }
    single { ParkingRepository(get(), get()) }
    single { LoginRepository(get(), get()) }
    single { FavoriteRepository(get()) }
    single { AvailabilityRepository(get(), get()) }
    single { TaxiRepository(get()) }
}

val coreModules = listOf(coreModule, localModule, remoteModule)
