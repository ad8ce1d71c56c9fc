/*
 * Registers these view models and the cloud manager with Koin as shared singletons, each built
 * from dependencies resolved out of the container.
 */
package com.calvovan.parkingandbici.viewmodel

import com.calvovan.parkingandbici.firebase.FirebaseCloudManager
import com.calvovan.parkingandbici.location.LocationViewModel
import org.koin.dsl.module

val viewModelModule = module {
    single {
        FavoritesViewModel(get())
    }
    single {
        LocationViewModel(get())
    }

    single {
        // Each get() fills one constructor parameter by its type.
        DataViewModel(get(), get(), get(), get())
    }

    single { FirebaseCloudManager() }
}
