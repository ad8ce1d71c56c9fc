/*
 * Registers with Koin how to build the Valencia remote API and its dependencies. The ValenciaApi
 * singleton resolves the shared OkHttpClient and Gson singletons from this module and hands them
 * to Retrofit. Koin resolves definitions lazily, so their order inside the module does not matter.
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

/*
* Remote module providing the basics for making remote requests.
* Creates the api's used through retrofit to make remote invocations.
* */
val valenciaRemoteModule = module {
    // The explicit type argument lets the reified provideApi infer T as ValenciaApi.
    single<ValenciaApi> {
        val okHttpClient = get<OkHttpClient>()
        val gson = get<Gson>()
        provideApi(okHttpClient, gson)
    }
    // As a factory, each lookup creates a new interceptor that logs full request and response
    // bodies.
    factory {
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    }
    single {
        provideOkHttpClient(get())
    }
    single {
        provideGson()
    }
    single {
        // androidApplication() only resolves if Koin was started with the Android context
        // registered.
        provideCache(androidApplication())
    }
}

private fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor) =
    OkHttpClient().newBuilder()
        .build()

/**
 * Being reified lets T::class.java reach Retrofit's create at runtime.
 */
private inline fun <reified T> provideApi(okHttpClient: OkHttpClient, gson: Gson): T {
    // The valencia.api.url system property overrides the default base URL when set.
    return Retrofit.Builder()
        .baseUrl(System.getProperty("valencia.api.url", "http://mapas.valencia.es/lanzadera/"))
        .client(okHttpClient)
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build().create(T::class.java)
}

/**
 * IDENTITY maps JSON keys to field names unchanged.
 */
private fun provideGson(): Gson {
    return GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .create()
}

private fun provideCache(application: Application): Cache {
    // 10 * 1024 * 1024 = 10,485,760 bytes, widened to Long for Cache.
    val cacheSize = 10 * 1024 * 1024
    return Cache(application.cacheDir, cacheSize.toLong())
}
