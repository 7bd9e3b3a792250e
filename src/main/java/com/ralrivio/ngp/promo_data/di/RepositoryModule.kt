/*
 * Registers one PromoRepositoryImpl, built from the PromoService and Prefs that Koin resolves, and
 * exposes it as PromoRepository.
 */
package com.ralrivio.ngp.promo_data.di

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.promo_data.data_source.remote.service.PromoService
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import com.ralrivio.ngp.promo_data.repository.PromoRepositoryImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // Because this is a single, every request for PromoRepository receives this same instance.
    single {
        PromoRepositoryImpl(
            promoService = get<PromoService>(),
            prefs = get<Prefs>()
        )
    } bind PromoRepository::class
}
