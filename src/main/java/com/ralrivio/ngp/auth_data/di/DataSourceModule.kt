/*
 * Registers one Koin singleton per service interface, each built with Retrofit.create on a named
 * Retrofit instance. OTP and plain account calls share "auth_sv", refresh uses "base_sv", and
 * authorized account calls use "authorized_auth_sv".
 */
package com.ralrivio.ngp.auth_data.di

import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAuthorizedAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpOtpService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpRefreshTokenService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val dataSource = module {
    single<NgpOtpService> {
        // If no Retrofit is registered under this name, Koin resolution fails at runtime.
        val retrofit = get<Retrofit>(named("auth_sv"))
        retrofit.create(NgpOtpService::class.java)
    }

    single<NgpRefreshTokenService> {
        // Uses a different Retrofit instance than the other services here, so refresh calls go to
        // that client's base URL and setup.
        val retrofit = get<Retrofit>(named("base_sv"))
        retrofit.create(NgpRefreshTokenService::class.java)
    }

    single<NgpAccountService> {
        val retrofit = get<Retrofit>(named("auth_sv"))
        retrofit.create(NgpAccountService::class.java)
    }

    single<NgpAuthorizedAccountService> {
        // Only this service is built on "authorized_auth_sv".
        val retrofit = get<Retrofit>(named("authorized_auth_sv"))
        retrofit.create(NgpAuthorizedAccountService::class.java)
    }
}
