/*
 * Builds the app's networking graph as a Koin module: one shared HTTP cache, a default Gson, two
 * OkHttp clients and three Retrofit instances, and binds the Retrofit service interfaces as
 * singletons. The web-service client adds connectivity, device-info and auth interceptors and
 * backs the taxi API Retrofit, whose services all share it. The Google client lacks those
 * interceptors and is shared by the geocoding and roads Retrofits. Clients and Retrofits are told
 * apart only by named qualifiers. Chucker, NetworkLog, Auth and DeviceInfo interceptors, Moshi,
 * Prefs and CdgUrlProvider are resolved from the Koin graph rather than defined here.
 */
package com.ralrivio.taxi_data.di

import android.app.Application
import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.base.client.client.AuthInterceptor
import com.ralrivio.core.data.client.provideLegacyErrorsCallAdapter
import com.ralrivio.core.di.addFTLogInterceptor
import com.ralrivio.core.network.interceptor.DeviceInfoInterceptor
import com.ralrivio.core.network.interceptor.InternetConnectivityInterceptor
import com.ralrivio.core.network.interceptor.MockInterceptor
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.taxi_data.api.service.CabRewardsService
import com.ralrivio.taxi_data.api.service.AddressService
import com.ralrivio.taxi_data.api.service.AnnouncementService
import com.ralrivio.taxi_data.api.service.BookingService
import com.ralrivio.taxi_data.api.service.ComfortProtectService
import com.ralrivio.taxi_data.api.service.FavouriteService
import com.ralrivio.taxi_data.api.service.GoogleService
import com.ralrivio.taxi_data.api.service.PreBookingService
import com.ralrivio.taxi_data.api.service.ProfileService
import com.ralrivio.taxi_data.api.service.PromoService
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.moczul.ok2curl.CurlInterceptor
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

val comfortNetworkModule = module {
    single { BaseUrlHelper(get<Context>()) } bind BaseUrlHelper::class
    single {
        provideInternetConnectivityInterceptor(get<Context>())
    } bind InternetConnectivityInterceptor::class
    single { provideHttpCache(androidApplication()) } bind Cache::class
    // Registered only under this name and added to no client in this module, so it is reachable
    // only through get(named("MockInterceptor")).
    single<Interceptor>(named("MockInterceptor")) { provideMockInterceptor() }
    single { provideGson() }

    // The unnamed get() calls resolve by parameter type (Gson, then Moshi); the client must be
    // fetched by name because every OkHttpClient here is registered with a qualifier.
    single(named("GoogleRoadsRetrofit")) { provideGoogleRoadsRetrofit(get(), get(), get(named("GoogleOkHttp"))) }
    single(named("GoogleOkHttp")) { provideGoogleOkHttpClient(get(), get(), get(), get()) }
    single(named("GoogleGeocodingRetrofit")) { provideGoogleGeocodingRetrofit(get(), get(), get(named("GoogleOkHttp"))) }
    // The six get() calls resolve by the parameter types of provideWebServiceClient, in
    // declaration order.
    single(named("WebServiceClient")) {
        provideWebServiceClient(
            get(), get(), get(), get(), get(), get()
        )
    }

    // Paths declared in GoogleService resolve against the geocoding base URL, not the roads one.
    single { get<Retrofit>(named("GoogleGeocodingRetrofit")).create(GoogleService::class.java) }

    // The legacy taxi API's Rx services, on the web-service client.
    single(named("ComfortRetrofit")) { provideComfortRetrofit(get<CdgUrlProvider>().comfortApiUrl, get(), get(named("WebServiceClient"))) }
    // Every service below shares one Retrofit and therefore the web-service client with its auth
    // and device-info interceptors.
    single { get<Retrofit>(named("ComfortRetrofit")).create(ProfileService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(PreBookingService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(BookingService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(AddressService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(FavouriteService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(AnnouncementService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(PromoService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(ComfortProtectService::class.java) }
    single { get<Retrofit>(named("ComfortRetrofit")).create(CabRewardsService::class.java) }
}

/**
 * The RxJava2 adapter lets service methods return Rx types; Retrofit rejects a baseUrl that does
 * not end in "/", so comfortApiUrl must end with one.
 */
fun provideComfortRetrofit(baseUrl: String, gson: Gson, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(GsonConverterFactory.create(gson))
    .client(okHttpClient)
    .build()

fun provideWebServiceClient(
    internetConnectivityInterceptor: InternetConnectivityInterceptor,
    chuckInterceptor: ChuckerInterceptor,
    networkLogInterceptor: NetworkLogInterceptor,
    authInterceptor: AuthInterceptor,
    deviceInfoInterceptor: DeviceInfoInterceptor,
    cache: Cache
): OkHttpClient = OkHttpClient.Builder().apply {
    FS.okhttp_addInterceptors(this)
    connectTimeout(60L, TimeUnit.SECONDS)
    writeTimeout(60L, TimeUnit.SECONDS)
    readTimeout(60L, TimeUnit.SECONDS)
    cache(cache)
    // Application interceptors run in the order added, so the connectivity check comes first and
    // AuthInterceptor runs last; anything it adds to the request is not seen by the Chucker, log
    // or curl interceptors before it.
    addInterceptor(internetConnectivityInterceptor)
    addInterceptor(chuckInterceptor)
    addInterceptor(networkLogInterceptor)
    addInterceptor(deviceInfoInterceptor)
    // Each request is logged as a curl command at debug level under the tag "NetworkModuleKt".
    addInterceptor(CurlInterceptor(object : com.moczul.ok2curl.logger.Logger { override fun log(message: String) = Timber.tag("NetworkModuleKt").d(message) }))
    addInterceptor(
        authInterceptor
    )
    // Body logging is a network interceptor, so it sees the request as sent on the wire and is
    // skipped for responses served from the cache.
    if (BuildConfig.DEBUG) {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        networkInterceptors().add(httpLoggingInterceptor)
    }
    // The builder is handed to FTAutoTrack.trackOkHttpBuilder, whose result is the OkHttpClient
    // this function returns.
    addFTLogInterceptor(this)
}.let { FTAutoTrack.trackOkHttpBuilder(it) }

fun provideHttpCache(application: Application): Cache {
    // 10 * 1024 * 1024 = 10,485,760 bytes; both clients reuse this one Cache instance over the app
    // cache directory.
    val cacheSize = 10 * 1024 * 1024
    return Cache(application.cacheDir, cacheSize.toLong())
}

fun provideInternetConnectivityInterceptor(context: Context) = InternetConnectivityInterceptor(context)
fun provideMockInterceptor(): Interceptor = MockInterceptor()

/**
 * A GsonBuilder with no settings, so field names and types map with Gson defaults.
 */
fun provideGson(): Gson {
    val gson = GsonBuilder()
        .create()
    return gson
}

/**
 * Error responses go through a call adapter built from Moshi, while bodies are still parsed by
 * Gson.
 */
fun provideGoogleGeocodingRetrofit(gson: Gson, moshi: Moshi, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl("https://maps.googleapis.com/maps/api/geocode/json/")
    .addCallAdapterFactory(provideLegacyErrorsCallAdapter(moshi))
    .addConverterFactory(GsonConverterFactory.create(gson))
    .client(okHttpClient)
    .build()


fun provideGoogleOkHttpClient(
    cache: Cache,
    chuckInterceptor: ChuckerInterceptor,
    networkLogInterceptor: NetworkLogInterceptor,
    prefs: Prefs
): OkHttpClient {
    val httpClient = OkHttpClient.Builder().apply {
        FS.okhttp_addInterceptors(this)
        connectTimeout(60L, TimeUnit.SECONDS)
        writeTimeout(60L, TimeUnit.SECONDS)
        readTimeout(60L, TimeUnit.SECONDS)
        cache(cache)
        // Unlike the web-service client, logging is configured before the application
        // interceptors, but OkHttp keeps the two lists separate, so this order does not change
        // execution.
        if (BuildConfig.DEBUG) {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            networkInterceptors().add(httpLoggingInterceptor)
        }
        addInterceptor(chuckInterceptor)
        addInterceptor(networkLogInterceptor)
    }

    return FTAutoTrack.trackOkHttpBuilder(httpClient)
}

/**
 * The roads API uses the same Google client and error adapter; relative paths resolve under "v1/".
 */
fun provideGoogleRoadsRetrofit(gson: Gson, moshi: Moshi, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl("https://roads.googleapis.com/v1/")
    .addCallAdapterFactory(provideLegacyErrorsCallAdapter(moshi))
    .addConverterFactory(GsonConverterFactory.create(gson))
    .client(okHttpClient)
    .build()
