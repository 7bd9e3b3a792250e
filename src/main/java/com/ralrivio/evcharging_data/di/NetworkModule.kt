/*
 * Wires Retrofit-backed API services into Koin. A named Retrofit is built from the URL provider's
 * quaternaryApiUrl with the shared Moshi and OkHttpClient, and both services are created from it
 * under the EV_CHARGING name. The UI-test module declares only the services, so another loaded
 * module must supply the EV_RETROFIT Retrofit.
 */
package com.ralrivio.evcharging_data.di

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideOkHttpRetrofit as createRetrofit
import com.ralrivio.core.utils.Qualifiers
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import com.ralrivio.evcharging_data.api.EvChargingService
import com.ralrivio.evcharging_data.api.VirtaPartnerService

val networkModule: Module = module {

    // The EV_RETROFIT name is the key both services below resolve, so an unqualified
    // get<Retrofit>() would not find this instance.
    single<Retrofit>(qualifier = named(Qualifiers.EV_RETROFIT)) {
        createRetrofit(
            get<CdgUrlProvider>(qualifier = named(Qualifiers.URL_PROVIDER)).quaternaryApiUrl,
            get<Moshi>(),
            get<OkHttpClient>()
        )
    }

    single<VirtaPartnerService>(named(Qualifiers.EV_CHARGING)) {
        get<Retrofit>(named(Qualifiers.EV_RETROFIT)).create(VirtaPartnerService::class.java)
    }

    single<EvChargingService>(named(Qualifiers.EV_CHARGING)) {
        get<Retrofit>(qualifier = named(Qualifiers.EV_RETROFIT)).create(EvChargingService::class.java)
    }
}

val networkModuleForUITest: Module = module {
    single<VirtaPartnerService>(named(Qualifiers.EV_CHARGING)) {
        get<Retrofit>(named(Qualifiers.EV_RETROFIT)).create(VirtaPartnerService::class.java)
    }

    single<EvChargingService>(named(Qualifiers.EV_CHARGING)) {
        get<Retrofit>(qualifier = named(Qualifiers.EV_RETROFIT)).create(EvChargingService::class.java)
    }
}
