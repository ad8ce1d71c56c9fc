package com.calvovan.parkingandbici

import android.app.Application
import com.calvovan.core.valenciaCoreModules
import com.calvovan.parkingandbici.viewmodel.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the Valencia data modules and the view models, which every screen injects.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Koin is started once per process, here, before any screen asks for an injected view
        // model.
        startKoin {
            androidContext(this@App)
            modules(valenciaCoreModules + viewModelModule)
        }
    }
}
