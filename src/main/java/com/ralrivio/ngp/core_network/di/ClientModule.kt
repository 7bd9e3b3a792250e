/*
 * Registers three Koin singletons of the NGP HTTP client. All three are built by the same path and
 * differ only in two flags: whether the authorization header is attached and whether redirects are
 * followed. Each definition resolves the same dependencies and passes its flags both to its own
 * client and to getRetryInterceptor. When the remote retry config is enabled, getRetryInterceptor
 * builds a second client with the same flags but no retry interceptor, and the retry interceptor
 * resends requests through that client.
 */
package com.ralrivio.ngp.core_network.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.ralrivio.core.base.client.client.UserAgentInterceptor
import com.ralrivio.core.base.client.okhttp.CommonBaseOkHttpClient
import com.ralrivio.core.base.remote.interceptor.CommonRetryInterceptor
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.network.interceptor.DeviceInfoInterceptor
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ralrivio.core.utils.NgpOkhttpClientQualifier
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.ngp.core_network.client.NgpClient
import okhttp3.Authenticator
import okhttp3.Cache
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The definitions are singles, so each client and its retry interceptor are built once, on first
 * resolution. The retry config values are read at that moment and stay fixed for the life of the
 * client.
 */
val ngpClientModule: Module = module {
    // Unqualified default client: the authorization header is attached and redirects are followed.
    single<CommonBaseOkHttpClient> {
        provideNgpClient(
            get<AuthPrefs>(),
            get<Cache>(),
            get<ChuckerInterceptor>(),
            get<UserAgentInterceptor>(),
            get<NetworkLogInterceptor>(),
            get<DeviceInfoInterceptor>(),
            get<Authenticator>(named(Qualifiers.NGP_AUTHENTICATOR)),
            get<String>(named(Qualifiers.DEVICE_UUID)),
            enableAuthorization = true,
            shouldAllowRedirect = true,
            logger = get<LogTypeLogger>(),
            retryInterceptor = getRetryInterceptor(
                get<ConfigDataContract.Repository>(),
                get<CoroutineDispatcherProvider>(),
                getInterceptAuthorizationInfo = true,
                getShouldAllowRedirect = true
            )
        )
    }

    // Same as the default client, but without the authorization header; redirects are still
    // followed.
    single<CommonBaseOkHttpClient>(named(NgpOkhttpClientQualifier.UnAuthorized)) {
        provideNgpClient(
            get<AuthPrefs>(),
            get<Cache>(),
            get<ChuckerInterceptor>(),
            get<UserAgentInterceptor>(),
            get<NetworkLogInterceptor>(),
            get<DeviceInfoInterceptor>(),
            get<Authenticator>(named(Qualifiers.NGP_AUTHENTICATOR)),
            get<String>(named(Qualifiers.DEVICE_UUID)),
            enableAuthorization = false,
            shouldAllowRedirect = true,
            logger = get<LogTypeLogger>(),
            retryInterceptor = getRetryInterceptor(
                get<ConfigDataContract.Repository>(),
                get<CoroutineDispatcherProvider>(),
                getInterceptAuthorizationInfo = false,
                getShouldAllowRedirect = true
            )
        )
    }

    // Neither an authorization header nor redirects. The retry client below gets both flags as
    // well, so a resent request behaves like the first one.
    single<CommonBaseOkHttpClient>(named(NgpOkhttpClientQualifier.NotAllowRedirect)) {
        provideNgpClient(
            get<AuthPrefs>(),
            get<Cache>(),
            get<ChuckerInterceptor>(),
            get<UserAgentInterceptor>(),
            get<NetworkLogInterceptor>(),
            get<DeviceInfoInterceptor>(),
            get<Authenticator>(named(Qualifiers.NGP_AUTHENTICATOR)),
            get<String>(named(Qualifiers.DEVICE_UUID)),
            enableAuthorization = false,
            shouldAllowRedirect = false,
            logger = get<LogTypeLogger>(),
            retryInterceptor = getRetryInterceptor(
                get<ConfigDataContract.Repository>(),
                get<CoroutineDispatcherProvider>(),
                getInterceptAuthorizationInfo = false,
                getShouldAllowRedirect = false
            )
        )
    }
}

/**
 * Returns null when exponential back-off is disabled, which leaves the client without a retry
 * interceptor. Both flags are passed unchanged to the inner client, so retries keep the outer
 * client's authorization and redirect behaviour.
 */
private fun Scope.getRetryInterceptor(
    configRepository: ConfigDataContract.Repository,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    getInterceptAuthorizationInfo: Boolean,
    getShouldAllowRedirect:Boolean
): CommonRetryInterceptor? {
    val retryConfig = configRepository.getExponentialBackOffRetryConfig()

    return if (retryConfig.isEnabled) {
        val retryLimit = retryConfig.retryLimit
        val errorCodes = retryConfig.errorCodes
        val initialInMillis = retryConfig.initialDelayInMillis

        // A separate client with retryInterceptor set to null, so a request resent by the
        // interceptor cannot start another round of retries. With retry enabled, each singleton
        // therefore creates two NgpClient instances.
        val retryClient = provideNgpClient(
            get<AuthPrefs>(),
            get<Cache>(),
            get<ChuckerInterceptor>(),
            get<UserAgentInterceptor>(),
            get<NetworkLogInterceptor>(),
            get<DeviceInfoInterceptor>(),
            get<Authenticator>(named(Qualifiers.NGP_AUTHENTICATOR)),
            get<String>(named(Qualifiers.DEVICE_UUID)),
            enableAuthorization = getInterceptAuthorizationInfo,
            shouldAllowRedirect = getShouldAllowRedirect,
            retryInterceptor = null,  // the retry client itself does not retry
            logger = get<LogTypeLogger>(),
        )

        // The retry limit, the retryable error codes and the starting delay are copied straight
        // from the config read above.
        CommonRetryInterceptor(
            maxRetries = retryLimit,
            retryErrorCodes = errorCodes,
            initialDelayInMillis = initialInMillis,
            coroutineDispatcherProvider = coroutineDispatcherProvider,
            clientWithoutRetry = retryClient
        )
    } else {
        null
    }
}

// NOTE : NgpClient can be used as same everywhere (the difference in how we pass the parameter)
private fun provideNgpClient(
    prefs: AuthPrefs,
    cacheResponse: Cache,
    chuckerInterceptor: ChuckerInterceptor,
    userAgentInterceptor: UserAgentInterceptor,
    networkLogInterceptor: NetworkLogInterceptor,
    deviceInfoInterceptor: DeviceInfoInterceptor,
    authenticator: Authenticator,
    deviceUuid: String,
    enableAuthorization: Boolean,
    shouldAllowRedirect: Boolean,
    logger: LogTypeLogger,
    retryInterceptor: CommonRetryInterceptor? = null,
    appVersion: String = "8.13.0",
): NgpClient {
    // Maps the two flags onto NgpClient's named parameters. No caller passes appVersion, so every
    // client gets the default value.
    return NgpClient(
        cacheResponse = cacheResponse,
        prefs = prefs,
        chuckInterceptor = chuckerInterceptor,
        userAgentInterceptor = userAgentInterceptor,
        networkLogInterceptor = networkLogInterceptor,
        deviceInfoInterceptor = deviceInfoInterceptor,
        authenticator = authenticator,
        deviceUuid = deviceUuid,
        shouldAttachAuthorizationHeader = enableAuthorization,
        shouldAllowRedirect = shouldAllowRedirect,
        logger = logger,
        retryInterceptor = retryInterceptor,
        appVersion = appVersion
    )
}
