/*
 * Registers, in Koin, the app's core services and the two HTTP stacks built from one set of shared
 * interceptor singletons. The first stack is a plain OkHttpClient from provideOkHttpClient, which
 * backs the ZIG_RETROFIT Retrofit with Moshi and a legacy error call adapter. The second is a
 * CommonBaseOkHttpClient built through CommonClient. Its optional retry interceptor wraps another
 * CommonClient with no retry interceptor and the same cache and interceptors. The retry settings
 * are read from ConfigDataContract.Repository when that singleton is first resolved.
 */
package com.ralrivio.core.di

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.provider.Settings

import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.WorkManager

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.base.client.client.AuthInterceptor
import com.ralrivio.core.base.client.client.UserAgentInterceptor
import com.ralrivio.core.base.client.okhttp.CommonBaseOkHttpClient
import com.ralrivio.core.base.client.okhttp.CommonClient
import com.ralrivio.core.base.remote.interceptor.CommonRetryInterceptor
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.ConfigRepository
import com.ralrivio.core.data.client.provideLegacyErrorsCallAdapter
import com.ralrivio.core.network.interceptor.CustomFTLogInterceptor
import com.ralrivio.core.network.interceptor.DeviceInfoInterceptor
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.notification.NotificationTokenGenerator
import com.ralrivio.core.notification.NotificationTokenGeneratorImpl
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.perf.PerformanceManagerImpl
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ralrivio.core.util.urlhelper.AVWebPathProvider
import com.ralrivio.core.util.urlhelper.AVWebPathProviderImpl
import com.ralrivio.core.utils.Qualifiers
import com.ft.sdk.FTAutoTrack
import com.ft.sdk.FTResourceEventListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.moczul.ok2curl.CurlInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

/**
 * The list is loaded as one unit, so the inline module can resolve dispatchers, scopes, storage
 * and utilities from the same Koin graph.
 */
val coreModule = listOf(
    coroutinesDispatchersModule,
    coroutinesScopesModule,
    storageModule,
    utilModule,
    module(createdAtStart = false) {
        // Holds ANDROID_ID, or an empty string if reading it threw.
        single<String>(named(Qualifiers.DEVICE_UUID)) {
            getDeviceUniqueId(androidContext())
        }
        single { AppUpdateManagerFactory.create(androidContext()) }
        single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(get<Context>()) }
        single<NetworkLogInterceptor> { NetworkLogInterceptor(get<LogTypeLogger>()) }
        single<ChuckerInterceptor> {
            ChuckerInterceptor.Builder(androidContext())
                .alwaysReadResponseBody(true)
                .build()
        }
        single<Retrofit>(named(Qualifiers.ZIG_RETROFIT)) {
            // Koin fills the two get() calls by parameter type: Moshi from provideMoshi and the
            // OkHttpClient single from provideOkHttpClient.
            provideOkHttpRetrofit(get<CdgUrlProvider>().marketplaceBaseUrl, get(), get())
        }
        single { provideURLProvider(androidContext()) }
        // Exposes the same CdgUrlProvider instance under a qualifier, so both lookups share one
        // object.
        single(named(Qualifiers.URL_PROVIDER)) { get<CdgUrlProvider>() }
        single { provideMoshi() }
        single { WorkManager.getInstance(androidContext().applicationContext) }
        // Apart from the qualified authenticator, the positional get() calls resolve by type in
        // provideOkHttpClient's order: AuthInterceptor, ChuckerInterceptor, UserAgentInterceptor,
        // NetworkLogInterceptor, DeviceInfoInterceptor.
        single {
            provideOkHttpClient(
                get(named(Qualifiers.NGP_AUTHENTICATOR)), get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        single { provideAuthInterceptor(get()) }
        single(named(Qualifiers.PACKAGE_NAME)) { androidContext().applicationContext.packageName }
        single { provideUserAgentInterceptor(get(named(Qualifiers.PACKAGE_NAME))) }
        // The device info string, including the push token, is computed once when this single is
        // created. A token stored later does not reach this interceptor instance.
        single {
            provideDeviceInfoInterceptor(
                DeviceInfoInterceptor.getDeviceInfo(
                    get(named(Qualifiers.PACKAGE_NAME)),
                    getDeviceUniqueId(androidContext()),
                    pushToken = get<AuthPrefs>().getPushToken()
                )
            )
        }
        single { LifecycleHandlerFactory() }
        // Callers must pass a LifecycleOwner as a parameter, and each request creates a new
        // Handler for that owner.
        factory<Handler> { (owner: LifecycleOwner) ->
            get<LifecycleHandlerFactory>().create(owner)
        }

        // Being a factory, every injection gets a new AVWebPathProviderImpl.
        factory { AVWebPathProviderImpl(get()) } bind AVWebPathProvider::class

        factory { NotificationTokenGeneratorImpl(androidApplication()) } bind NotificationTokenGenerator::class

        // The data source is resolved by type, the dispatcher by the IO qualifier, and the last
        // two arguments by their parameter types.
        single<ConfigDataContract.Repository> {
            ConfigRepository(
                get<ConfigDataContract.DataSource>(),
                get(named(CoroutinesQualifiers.IoDispatcher)),
                get(),
                get()
            )
        } bind ConfigDataContract.Repository::class

        // One Cache instance is shared by the common client and, when retry is on, by the client
        // without retry, so only one Cache object is opened on cacheDir.
        single { httpCache(androidContext()) } bind Cache::class

        single { TimeUtils(configRepo = get<ConfigDataContract.Repository>()) }

        // The retry interceptor is decided when this single is created. Changing the back-off
        // config later has no effect on this client until the Koin graph is rebuilt.
        single {
            provideCommonOkHttpClient(
                cache = get(),
                chuckerInterceptor = get(),
                userAgentInterceptor = get(),
                networkLogInterceptor = get(),
                deviceInfoInterceptor = get(),
                ngpAuthenticator = get(named(Qualifiers.NGP_AUTHENTICATOR)),
                authInterceptor = get(),
                shouldAllowRedirect = true,
                logger = get(),
                retryInterceptor = getRetryInterceptor(
                    configRepository = get(),
                    coroutineDispatcherProvider = get(),
                    shouldAllowRedirect = true,
                )
            )
        } bind CommonBaseOkHttpClient::class

        single { PerformanceManagerImpl() } bind PerformanceManager::class
    }
)

/**
 * Reads the secure ANDROID_ID, and on any exception prints the trace and returns an empty string
 * instead of throwing.
 */
@SuppressLint("HardwareIds")
fun getDeviceUniqueId(context: Context): String {
    return try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * This is a Scope extension so it can call get(). If the config disables retry it returns null,
 * and the client gets no retry interceptor.
 */
private fun Scope.getRetryInterceptor(
    configRepository: ConfigDataContract.Repository,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    shouldAllowRedirect: Boolean,
): CommonRetryInterceptor? {
    val retryConfig = configRepository.getExponentialBackOffRetryConfig()
    return if (retryConfig.isEnabled) {
        // The client passed as clientWithoutRetry is built with retryInterceptor set to null, so
        // it has no retry interceptor of its own. It reuses the same singletons and cache as the
        // outer client.
        CommonRetryInterceptor(
            maxRetries = retryConfig.retryLimit,
            retryErrorCodes = retryConfig.errorCodes,
            initialDelayInMillis = retryConfig.initialDelayInMillis,
            coroutineDispatcherProvider = coroutineDispatcherProvider,
            clientWithoutRetry = provideCommonOkHttpClient(
                cache = get(),
                chuckerInterceptor = get(),
                userAgentInterceptor = get(),
                networkLogInterceptor = get(),
                deviceInfoInterceptor = get(),
                ngpAuthenticator = get(named(Qualifiers.NGP_AUTHENTICATOR)),
                authInterceptor = get(),
                shouldAllowRedirect = shouldAllowRedirect,
                logger = get(),
                retryInterceptor = null,
            )
        )
    } else {
        null
    }
}

/**
 * Caps the cache at CACHE_SIZE bytes inside the app's cache directory.
 */
private fun httpCache(context: Context): Cache {
    return Cache(context.cacheDir, CACHE_SIZE)
}

fun provideAuthInterceptor(preferenceStorage: AuthPrefs): AuthInterceptor {
    return AuthInterceptor(authPrefs = preferenceStorage)
}


/**
 * Either list may be null to add nothing. Factories are added in list order, and Retrofit uses the
 * first factory that handles a type.
 */
fun provideBaseRetrofit(
    baseUrl: String,
    okHttpClient: OkHttpClient,
    callAdapters: List<CallAdapter.Factory>? = null,
    converters: List<Converter.Factory>? = null
): Retrofit {
    val retrofitBuilder = Retrofit.Builder()
    retrofitBuilder.baseUrl(baseUrl)
    retrofitBuilder.client(okHttpClient)
    callAdapters?.apply {
        for (callAdapter in this) {
            retrofitBuilder.addCallAdapterFactory(callAdapter)
        }
    }
    converters?.apply {
        for (converter in this) {
            retrofitBuilder.addConverterFactory(converter)
        }
    }
    return retrofitBuilder.build()
}


fun provideCommonOkHttpClient(
    cache: Cache,
    chuckerInterceptor: ChuckerInterceptor,
    userAgentInterceptor: UserAgentInterceptor,
    networkLogInterceptor: NetworkLogInterceptor,
    deviceInfoInterceptor: DeviceInfoInterceptor,
    ngpAuthenticator: Authenticator,
    authInterceptor: AuthInterceptor,
    shouldAllowRedirect: Boolean,
    logger: LogTypeLogger,
    retryInterceptor: CommonRetryInterceptor?,
): CommonBaseOkHttpClient = CommonClient(
    cacheResponse = cache,
    chuckInterceptor = chuckerInterceptor,
    userAgentInterceptor = userAgentInterceptor,
    networkLogInterceptor = networkLogInterceptor,
    deviceInfoInterceptor = deviceInfoInterceptor,
    ngpAuthenticator = ngpAuthenticator,
    authInterceptor = authInterceptor,
    shouldAllowRedirect = shouldAllowRedirect,
    logger = logger,
    retryInterceptor = retryInterceptor,
)

fun provideCommonRetrofit(
    baseUrl: String,
    gson: Gson,
    moshi: Moshi,
    errorCallAdapter: CallAdapter.Factory? = null,
    client: CommonBaseOkHttpClient
): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl).apply {
        // The error adapter is optional and is added before any converters. Gson is registered
        // before Moshi, so for a given type Retrofit tries the Gson converter first.
        errorCallAdapter?.let { addCallAdapterFactory(it) }
        addConverterFactory(GsonConverterFactory.create(gson))
        addConverterFactory(MoshiConverterFactory.create(moshi))
        // The OkHttpClient is obtained by invoking the CommonBaseOkHttpClient wrapper once, when
        // this Retrofit is built.
        this.client(client.invoke())
    }
    .build()

fun provideDeviceInfoInterceptor(encodedDeviceInfo: String) =
    DeviceInfoInterceptor(deviceInfo = encodedDeviceInfo)

fun provideMoshi(): Moshi = Moshi.Builder()
    .add(CustomDateAdapter())
    .add(DoublePairJsonAdapter())
    .add(KotlinJsonAdapterFactory())
    .build()

fun provideOkHttpClient(
    ngpTokenAuthenticator: Authenticator,
    authInterceptor: AuthInterceptor,
    chuckInterceptor: ChuckerInterceptor,
    userAgentInterceptor: UserAgentInterceptor,
    networkLogInterceptor: NetworkLogInterceptor,
    deviceInfoInterceptor: DeviceInfoInterceptor
): OkHttpClient {

    // Full request and response bodies are logged only in debug builds; release builds log nothing
    // here.
    val httpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = (
                if (BuildConfig.DEBUG) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
            )
        }

    // Interceptors run in the order they are added. The logging and curl interceptors see each
    // request as changed by the interceptors before them, not by those after. Only connect and
    // read timeouts are set, both to 60 s.
    val builder = OkHttpClient().newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .authenticator(ngpTokenAuthenticator)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(networkLogInterceptor)
        .addInterceptor(deviceInfoInterceptor)
        .addInterceptor(CurlInterceptor(object : com.moczul.ok2curl.logger.Logger {
            // Curl commands for each request go to Timber at debug level under a fixed tag.
            override fun log(message: String) = Timber.tag("NetworkModuleKt").d(message)
        }))
    // Adds the FT log interceptor after the curl interceptor and sets the FT event listener
    // factory before Chucker is appended.
    addFTLogInterceptor(builder)

    // Chucker is added last, so it records the request as the other interceptors left it. The
    // builder then goes through FTAutoTrack, whose result is returned as the client.
    return FTAutoTrack.trackOkHttpBuilder(builder.addInterceptor(chuckInterceptor))
}
/**
 * This stack uses Moshi only: the legacy error call adapter and the Moshi converter are both built
 * from the same Moshi instance.
 */
fun provideOkHttpRetrofit(
    baseUrl: String,
    moshi: Moshi,
    okHttpClient: OkHttpClient,
): Retrofit =
    provideBaseRetrofit(
        baseUrl, okHttpClient,
        listOf(provideLegacyErrorsCallAdapter(moshi)),
        listOf(MoshiConverterFactory.create(moshi))
    )

fun provideURLProvider(context: Context) = CdgUrlProvider(context)

fun provideUserAgentInterceptor(
    packageName: String,
) = UserAgentInterceptor(packageName = packageName)

/**
 * 10 × 1024 × 1024 gives 10,485,760 bytes, or 10 MiB.
 */
const val CACHE_SIZE = 10L * 1024L * 1024L

/**
 * eventListenerFactory is a setter on the builder, so calling this replaces any event listener
 * factory set earlier.
 */
fun addFTLogInterceptor(builder: OkHttpClient.Builder) {
    builder.addInterceptor(CustomFTLogInterceptor())
    builder.eventListenerFactory(FTResourceEventListener.FTFactory())
}
