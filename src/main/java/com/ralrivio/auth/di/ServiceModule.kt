/*
 * Registers five Retrofit API interfaces as Koin singletons, all built from the Retrofit qualified
 * "CmsRetrofit"; resolving any of them fails unless the Koin graph holds that qualified Retrofit.
 */
package com.ralrivio.auth.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import unnamed.AuthApi
import unnamed.BookingApi
import unnamed.CmsApi
import unnamed.PaymentApi
import unnamed.ProfileApi

val networkModule = module {
    // Each single creates its proxy on first request and reuses it afterwards.
    single<CmsApi> {
        get<Retrofit>(named("CmsRetrofit")).create(CmsApi::class.java)
    }
    // Sharing one Retrofit gives every API the same base URL, client and converters.
    single<AuthApi> {
        get<Retrofit>(named("CmsRetrofit")).create(AuthApi::class.java)
    }
    single<ProfileApi> {
        get<Retrofit>(named("CmsRetrofit")).create(ProfileApi::class.java)
    }
    single<PaymentApi> {
        get<Retrofit>(named("CmsRetrofit")).create(PaymentApi::class.java)
    }
    single<BookingApi> {
        get<Retrofit>(named("CmsRetrofit")).create(BookingApi::class.java)
    }
}
