/*
 * Registers single shared instances of the Valencia and favorite repositories with Koin, and
 * groups this module with the local and remote modules so they can be loaded together.
 */
package com.calvovan.core

import com.calvovan.core.local.localModule
import com.calvovan.core.remote.valenciaRemoteModule
import com.calvovan.core.repository.FavoriteRepository
import com.calvovan.core.repository.valencia.ValenciaBisiRepository
import com.calvovan.core.repository.valencia.ValenciaParkingRepository
import com.calvovan.core.repository.valencia.ValenciaTaxiRepository

import org.koin.dsl.module

val valenciaCoreModule = module {
    // Each get() is resolved by the parameter's type when the repository is first requested, so
    // every required type must be defined in a loaded module.
    single { ValenciaBisiRepository(get(), get()) }
    single { FavoriteRepository(get()) }
    single { ValenciaParkingRepository(get(), get(), get()) }
    single { ValenciaTaxiRepository(get(), get()) }
}

val valenciaCoreModules = listOf(
    valenciaCoreModule,
    localModule,
    valenciaRemoteModule
)
