/*
 * Registers four repositories as Koin singletons, so each injection point shares one instance that
 * is created lazily on first request; get() resolves each constructor argument by type.
 */
package com.calvovan.core

import com.calvovan.core.local.localModule
import com.calvovan.core.remote.donostiaRemoteModule
import com.calvovan.core.repository.FavoriteRepository
import com.calvovan.core.repository.TaxiRepository
import com.calvovan.core.repository.donostia.DBiziRepository
import com.calvovan.core.repository.donostia.DonostiaParkingRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val donostiaCoreModule: Module = module {

    single { DBiziRepository(get(), get()) }

    single { FavoriteRepository(get()) }

    single { DonostiaParkingRepository(get(), get(), get()) }

    single { TaxiRepository(get()) }

}

/**
 * Loading this list rather than donostiaCoreModule alone also supplies the local and remote
 * definitions.
 */
val donostiaCoreModules: List<Module> = listOf(donostiaCoreModule, localModule, donostiaRemoteModule)
