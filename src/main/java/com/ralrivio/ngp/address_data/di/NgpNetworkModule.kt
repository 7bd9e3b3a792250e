/*
 * Builds both address services from separately named Retrofit instances, so the older and v1.1
 * endpoints can point at different base URLs.
 */
package com.ralrivio.ngp.address_data.di

import com.ralrivio.ngp.address_data.data_source.remote.service.NgpAddressService
import com.ralrivio.ngp.address_data.data_source.remote.service.NgpAddressServiceV11
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val networkModule = module {
    single<NgpAddressService> {
        // This qualifier must match a Retrofit registered under the same name, or resolution fails
        // when the service is first requested.
        get<Retrofit>(named("address_sv")).create(NgpAddressService::class.java)
    }
    single<NgpAddressServiceV11> {
        get<Retrofit>(named("address_sv_v1_1")).create(NgpAddressServiceV11::class.java)
    }
}
