/*
 * Registers Koin singletons for the three Retrofit service interfaces, each built from the same
 * qualified Retrofit instance that another module must provide.
 */
package com.ralrivio.cdg_comfortconnect.di

import com.ralrivio.core.utils.Qualifiers

import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

import com.ralrivio.cdg_comfortconnect.data.service.ApiService
import com.ralrivio.cdg_comfortconnect.data.service.AuthApi
import com.ralrivio.cdg_comfortconnect.data.service.PaymentApi

val serviceModule = module {

    single {
        // Resolution fails when the service is first requested if no Retrofit is bound under this
        // qualifier.
        val retrofit = get<Retrofit>(named(Qualifiers.EV_RETROFIT))
        retrofit.create(ApiService::class.java)
    }

    single {
        val retrofit = get<Retrofit>(named(Qualifiers.EV_RETROFIT))
        retrofit.create(AuthApi::class.java)
    }
    single {
        val retrofit = get<Retrofit>(named(Qualifiers.EV_RETROFIT))
        retrofit.create(PaymentApi::class.java)
    }
}
