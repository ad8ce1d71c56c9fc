/*
 * Gives each core test a fresh Koin container for one city's modules, an HTTP server that answers
 * with queued responses, and inline execution of architecture-component tasks so that LiveData
 * reads return at once. startCore installs the executor, starts the server, points the three
 * base-URL properties at it and only then starts Koin. stopCore then undoes these steps.
 */
package com.calvovan.core

import android.app.Application
import android.location.Location
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Starts a city's Koin modules as its app does, with every API's base URL pointed at a
 * MockWebServer on loopback, and Room's queries run on the calling thread.
 */
abstract class CoreTestBase(private val modules: List<Module>) {

    protected val server = MockWebServer()
    protected lateinit var koin: Koin

    @Before
    fun startCore() {
        // Running disk work and main-thread posts inline, and reporting every thread as main,
        // makes Room's LiveData deliver inside observeForever, so read needs no waiting.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        server.start()
        val url = server.url("/").toString()
        // All three base URLs are set before startKoin, so anything the modules build from them at
        // start uses the server.
        listOf("emt.api.url", "valencia.api.url", "donostia.api.url").forEach { System.setProperty(it, url) }
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(modules)
        }.koin
    }

    @After
    fun stopCore() {
        stopKoin()
        server.shutdown()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * The server answers requests in the order the responses were queued, one response per
     * request.
     */
    protected fun enqueue(body: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    protected fun <T> LiveData<T>.read(): T? {
        var value: T? = null
        // Returns null if the LiveData has not produced a value.
        observeForever { value = it }
        return value
    }

    protected fun location(lat: Double, lng: Double) = Location("gps").apply {
        latitude = lat
        longitude = lng
    }
}
