/*
 * Registers this data layer's network pieces with Koin. A Retrofit instance stored under a
 * qualifier is built against the septenary API URL, and the ZigAroundApi service is created from
 * it. A disk HTTP cache is registered as well. Both modules are joined into one list, so that they
 * load together.
 */
package com.ralrivio.zig_around_data.di

import android.content.Context
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideOkHttpRetrofit as createRetrofit
import com.ralrivio.core.utils.Qualifiers
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import com.ralrivio.zig_around_data.data.datasources.remote.ZigAroundApi

private val networkServiceModule =
  module {
    single { provideCache(androidContext()) }
    // Looks up only the Retrofit registered under this qualifier, not an unnamed one.
    single<ZigAroundApi> { get<Retrofit>(named(Qualifiers.ZIG_AROUND_RETROFIT)).create(ZigAroundApi::class.java) }
  }

private val retrofitModule =
  module {
    single<Retrofit>(named(Qualifiers.ZIG_AROUND_RETROFIT)) {
      // The two unqualified arguments are resolved by type from other loaded modules.
      createRetrofit(
        get<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER)).septenaryApiUrl,
        get(),
        get(),
      )
    }
  }

fun provideCache(
  context: Context,
): Cache = context.createCache()

private fun Context.createCache() =
  Cache(
    directory = cacheDir,
    maxSize = 10L * 1024 * 1024,
  )

val modules = networkServiceModule + retrofitModule
