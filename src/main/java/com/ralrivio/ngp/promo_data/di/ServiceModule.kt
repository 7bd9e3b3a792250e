/*
 * Creates the PromoService implementation once, using the Retrofit instance registered under the
 * promo_sv qualifier.
 */
package com.ralrivio.ngp.promo_data.di

import com.ralrivio.ngp.promo_data.data_source.remote.service.PromoService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val serviceModule = module {
    single { get<Retrofit>(named("promo_sv")).create(PromoService::class.java) }
}
