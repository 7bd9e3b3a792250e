/*
 * Koin definitions for the airport shuttle network layer: a qualified Retrofit built from the URL
 * provider's primary API URL creates the AirportShuttleApi, beside a disk Cache in the app cache
 * directory.
 */
package com.ralrivio.airport_shuttle_data.di

import android.content.Context
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideOkHttpRetrofit as createRetrofit
import com.ralrivio.core.utils.Qualifiers
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import com.ralrivio.airport_shuttle_data.api.AirportShuttleApi

private val networkServiceModule = module {

    single<Cache> {
        provideCache(androidContext())
    }

    single<AirportShuttleApi> {
        // Resolves the airport-qualified Retrofit, so retrofitModule must be loaded alongside this
        // module.
        get<Retrofit>(named(Qualifiers.AIRPORT_RETROFIT)).create(AirportShuttleApi::class.java)
    }
}

private val retrofitModule = module {

    single<Retrofit>(named(Qualifiers.AIRPORT_RETROFIT)) {
        createRetrofit(
            baseUrl = get<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER)).primaryApiUrl,
            moshi = get(),
            okHttpClient = get()
        )
    }
}

/**
 * Adding two Koin modules yields a list to load together.
 */
val modules = networkServiceModule + retrofitModule

fun provideCache(context: Context): Cache = createCache(context)

private fun createCache(context: Context): Cache {
    // 10 × 1024 × 1024 = 10,485,760 bytes.
    val cacheSize = 10L * 1024L * 1024L
    return Cache(context.cacheDir, cacheSize)
}
