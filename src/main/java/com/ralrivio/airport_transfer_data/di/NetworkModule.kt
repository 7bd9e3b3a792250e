/*
 * Sets up the Koin definitions for the airport transfer network layer. They cover a disk cache, a
 * Retrofit instance registered under the airport-transfer qualifier, and the AirportTransferApi
 * built from that Retrofit. The API definition finds the Retrofit by that qualifier, which
 * retrofitModule supplies, so both modules are exposed together in one list.
 */
package com.ralrivio.airport_transfer_data.di

import android.content.Context
import com.ralrivio.airport_transfer_data.api.AirportTransferApi
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideOkHttpRetrofit as createRetrofit
import com.ralrivio.core.utils.Qualifiers
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private val networkServiceModule = module {
    single<Cache> {
        provideCache(androidContext())
    }

    single<AirportTransferApi> {
        get<Retrofit>(named(Qualifiers.AIRPORT_TRANSFER_RETROFIT)).create(AirportTransferApi::class.java)
    }
}

fun provideCache(context: Context): Cache {
    return createCache(context)
}

private fun createCache(context: Context): Cache {
    val cacheDir = context.cacheDir
    // 10 * 1024 * 1024 gives 10,485,760 bytes as an Int, which is then converted to Long for the
    // Cache constructor.
    val maxCacheSize = 10 * 1024 * 1024 // 10MB cache size
    return Cache(cacheDir, maxCacheSize.toLong())
}

private val retrofitModule = module {
    single<Retrofit>(named(Qualifiers.AIRPORT_TRANSFER_RETROFIT)) {
        createRetrofit(
            baseUrl = get<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER)).secondaryApiUrl,
            moshi = get(),
            okHttpClient = get(),
        )
    }
}

val modules: List<Module> = networkServiceModule + retrofitModule
