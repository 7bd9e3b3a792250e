/*
 * Registers two Koin singletons, each a Retrofit proxy for one service interface, both created
 * from the Retrofit instance bound under the "comfort_protect_sv" qualifier.
 */
package com.ralrivio.ngp.comfort_protect_data.di

import com.ralrivio.ngp.comfort_protect_data.data_source.remote.service.NgpComfortProtectService
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.service.NgpSingPassService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val serviceModule = module {
    single {
        // Without the qualifier, Koin would look up an unnamed Retrofit definition instead.
        val retrofit: Retrofit = get(named("comfort_protect_sv"))
        retrofit.create(NgpComfortProtectService::class.java)
    }
    single {
        val retrofit: Retrofit = get(named("comfort_protect_sv"))
        retrofit.create(NgpSingPassService::class.java)
    }
}
