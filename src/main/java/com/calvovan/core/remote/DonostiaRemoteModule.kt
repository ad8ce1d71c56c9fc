package com.calvovan.core.remote

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Remote API data source service application module
 */
val donostiaRemoteModule = module {

    /**
     * [DonostiaApi] instance
     */
    single<DonostiaApi> {
        // The client and Gson come from this module's singletons, so every service built here
        // shares one client and one Gson.
        val okHttpClient = get<OkHttpClient>()
        val gson = get<Gson>()

        // The base URL must end with "/" so the relative @GET paths resolve beneath it; the
        // coroutine call adapter is what lets DonostiaApi methods return Deferred.
        return@single Retrofit.Builder()
            .baseUrl(System.getProperty("donostia.api.url", "https://www.donostia.eus/"))
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(DonostiaApi::class.java)
    }

    /**
     * [HttpLoggingInterceptor] instance
     */
    factory {
        // A factory gives a new interceptor on each injection; BODY level logs headers and full
        // bodies.
        return@factory HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }

    /**
     * [OkHttpClient] instance
     */
    single { provideOkHttpClient(get()) }

    /**
     * [Gson] instance
     */
    single { provideGson() }

    /**
     * [OkHttpClient.cache] instance
     */
    single { provideCache(androidApplication()) }
}

/**
 * Configure and create an instance of [OkHttpClient]
 *
 * @param loggingInterceptor The logging interceptor, not attached to the client
 *
 * @return An instance of the OkHttp client
 */
private fun provideOkHttpClient(
    loggingInterceptor: HttpLoggingInterceptor
) = OkHttpClient().newBuilder()
    .build()

private inline fun <reified T> provideApi(okHttpClient: OkHttpClient, gson: Gson): T {
    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("donostia.api.url", "https://www.donostia.eus/"))
        .client(okHttpClient)
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    // The reified T lets the service class be read at runtime.
    return retrofit.create(T::class.java)
}

/**
 * Create a [Gson] instance
 *
 * @return A newly instantiated [Gson] instance using identity field naming
 */
private fun provideGson(): Gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
    .create()

/**
 * @param application The application instance
 *
 * @return A new Http cache instance
 */
private fun provideCache(application: Application): Cache {
    // 1024 * 1024 * 10 = 10,485,760 bytes (10 MiB); the product fits in Int before it is widened
    // to Long.
    val cacheSize: Long = 1024 * 1024 * 10
    // Cached responses live under the app cache directory, which the system may clear at any time.
    return Cache(application.cacheDir, cacheSize)
}
