/*
 * Builds the Koin graph for remote access: the EMTApi singleton is a Retrofit proxy made from the
 * single OkHttpClient and Gson, so Koin resolves those two before the API. The HTTP cache is sized
 * here and stored under the application's cache directory.
 */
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

val remoteModule = module {

    // The two get() calls resolve OkHttpClient and Gson from the parameter types, and the reified
    // T becomes EMTApi from the declared single type.
    single<EMTApi> { provideApi(get(), get()) }

    // As a factory, each injection gets a new interceptor; BODY level logs headers and full
    // bodies.
    factory {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    single { provideOkHttpClient(get()) }

    single { provideGson() }

    // androidApplication() works only if Koin was started with an Android context.
    single { provideCache(androidApplication()) }

}

// The logging interceptor is accepted but not attached to the client.
private fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor
): OkHttpClient {
    return OkHttpClient().newBuilder()
            .build()
}

private inline fun <reified T> provideApi(okHttpClient: OkHttpClient, gson: Gson): T {
    // The base URL can be replaced through the "emt.api.url" system property, and Retrofit rejects
    // any base URL that lacks a trailing slash.
    return Retrofit.Builder()
            .baseUrl(System.getProperty("emt.api.url", "https://openapi.emtmadrid.es/"))
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(T::class.java)

}

/**
 * IDENTITY maps JSON keys to field names unchanged.
 */
private fun provideGson(): Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()

private fun provideCache(application: Application): Cache {
    // 10 * 1024 * 1024 = 10,485,760 bytes, which fits in an Int before toLong().
    val cacheSize = 10 * 1024 * 1024
    return Cache(application.cacheDir, cacheSize.toLong())
}
