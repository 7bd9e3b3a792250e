/*
 * Declares Koin modules for the deals network layer: a 10 MB disk cache, a Retrofit instance under
 * the deal qualifier, and the deals API service created from that Retrofit. The service looks up
 * the Retrofit by the same qualifier, so getNetworkModules returns both modules together.
 */
package com.ralrivio.deals_data.di

import android.content.Context
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideOkHttpRetrofit as createRetrofit
import com.ralrivio.core.utils.Qualifiers
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import com.ralrivio.deals_data.api.DealsService as DealsApiService

private val networkServiceModule = module {
  single {
    provideCache(androidContext())
  }
  single<DealsApiService> {
    get<Retrofit>(qualifier = Qualifiers.DEAL_RETROFIT.let(::named)).create(DealsApiService::class.java)
  }
}

fun provideCache(context: Context): Cache {
  return createCache(context)
}

private val retrofitModule = module {
  single(named(Qualifiers.DEAL_RETROFIT)) {
    // The base URL comes from tertiaryApiUrl on the URL provider; Moshi and OkHttpClient must also
    // be resolvable from the graph.
    createRetrofit(
      baseUrl = get<CdgUrlProvider>(
        qualifier = Qualifiers.URL_PROVIDER.let(::named)
      ).tertiaryApiUrl,
      moshi = get(),
      okHttpClient = get()
    )
  }
}

private val networkModules = networkServiceModule + retrofitModule

fun getNetworkModules(): List<Module> = networkModules

private fun createCache(context: Context): Cache {
  // 10 * 1024 * 1024 is 10,485,760 bytes, widened to Long because Cache takes its size as a Long.
  val cacheSize = 10 * 1024 * 1024 // 10 MB
  return Cache(context.cacheDir, cacheSize.toLong())
}
