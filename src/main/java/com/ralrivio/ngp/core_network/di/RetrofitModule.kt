package com.ralrivio.ngp.core_network.di

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.base.client.okhttp.CommonBaseOkHttpClient
import com.ralrivio.core.di.provideCommonRetrofit
import com.ralrivio.core.utils.NgpOkhttpClientQualifier
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Data Source module
 */
val ngpRetrofitModule = module {

    /**
     * Retrofit services
     */
    single(named("base_sv")) {
        // Each single is keyed by its string qualifier and built once, on first lookup. Consumers
        // must request the exact same name, and a mismatch only fails when the dependency is
        // resolved.
        provideNgpRetrofit(
            baseUrl = this.ngpApiUrl(),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services
     */
    single(named("points_sv")) {
        // pointsApiUrl currently returns the NGP API URL. This still yields a separate Retrofit
        // instance from base_sv, so the two can diverge by changing only pointsApiUrl.
        provideNgpRetrofit(
            baseUrl = this.pointsApiUrl(),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("account_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.ACCOUNT),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("address_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.ADDRESS),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("auth_sv")) {
        // This is the only service built on the client qualified as UnAuthorized. Every other
        // service resolves the unqualified CommonBaseOkHttpClient, so login and token calls must
        // go through this qualifier.
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.AUTH),
            gson = get(),
            moshi = get(),
            ngpClient = get<CommonBaseOkHttpClient>(named(NgpOkhttpClientQualifier.UnAuthorized))
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("address_sv_v1_1")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.ADDRESS_V1_1),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("authorized_auth_sv")) {
        // This uses the same AUTH base URL as auth_sv but the default unqualified client.
        // Consumers pick between the two by qualifier name, so neither can be folded into the
        // other without changing which client sends the request.
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.AUTH),
            gson = get(),
            moshi = get(),
            ngpClient = get<CommonBaseOkHttpClient>()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("common_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.COMMON),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("pax_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.PAX),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("pax_sv_v1_3")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.PAX_V1_3),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("booking_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.BOOKING),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("comfort_protect_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.COMFORT_PROTECT),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("feedback_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.FEEDBACK),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("payment_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.PAYMENT),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("base_payment_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.BASE_PAYMENT),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit services with anonymous baseUrl (based on service name)
     */
    single(named("promo_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.PROMO_CODE),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    single(named("messaging_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.MESSAGING),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    /**
     * Retrofit service for Activity API
     */
    single(named("activity_sv")) {
        // This builds the Retrofit directly rather than through provideNgpRetrofit. The errors
        // call adapter's argument is resolved from Koin here, not taken from the moshi passed
        // alongside it.
        provideCommonRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.ACTIVITY),
            gson = get(),
            moshi = get(),
            errorCallAdapter = provideNgpErrorsCallAdapter(get()),
            client = get()
        )
    }

    single(named("zigbiz_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.ZIGBIZ),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }

    // ZIGBIZ and ZIGBIZ_V2 are separate services with their own instances. Removing one breaks
    // only its consumers.
    single(named("zigbiz_v2_sv")) {
        provideNgpRetrofit(
            baseUrl = get<NgpUrlProvider>().generateBaseUrl(NgpConstants.Service.ZIGBIZ_V2),
            gson = get(),
            moshi = get(),
            ngpClient = get()
        )
    }
}

/**
 * CdgUrlProvider is resolved on every call. The URL is read when each single is first created, not
 * when the module is declared.
 */
private fun Scope.ngpApiUrl(): String {
    return get<CdgUrlProvider>().ngpApiUrl
}

/**
 * Points API currently uses the NGP API url
 */
private fun Scope.pointsApiUrl(): String {
    return ngpApiUrl()
}

/**
 * Builds a Retrofit instance with the NGP errors call adapter
 */
private fun provideNgpRetrofit(
    baseUrl: String,
    gson: Gson,
    moshi: Moshi,
    ngpClient: CommonBaseOkHttpClient
): Retrofit {
    // The call adapter is built from the same Moshi that is passed in, so error bodies are parsed
    // with the same adapters as normal responses.
    return provideCommonRetrofit(
        baseUrl = baseUrl,
        gson = gson,
        moshi = moshi,
        errorCallAdapter = provideNgpErrorsCallAdapter(moshi),
        client = ngpClient
    )
}
