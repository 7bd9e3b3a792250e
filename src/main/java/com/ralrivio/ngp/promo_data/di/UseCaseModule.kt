/*
 * Registers four promo use cases, each wrapping the PromoRepository and exposed under its own
 * interface. As factory definitions, they give each injection a new use case object. The
 * repository inside each one is still the single instance defined in repositoryModule, so that
 * module must be loaded with this one, as ngpPromoDataModule does.
 */
package com.ralrivio.ngp.promo_data.di

import com.ralrivio.ngp.promo_data.repository.PromoRepository
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCase
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCaseImpl
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCaseImpl
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCaseImpl
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val useCaseModule = module {
    // The bind clause lets callers request the interface type rather than the Impl class, and the
    // other three definitions follow the same pattern.
    factory {
        GetPubliclyAvailablePromoCodesUseCaseImpl(
            promoRepository = get<PromoRepository>()
        )
    } bind GetPubliclyAvailablePromoCodesUseCase::class
    factory {
        CheckPromoReturnUseCaseImpl(
            promoRepository = get<PromoRepository>()
        )
    } bind CheckPromoReturnUseCase::class
    factory {
        VerifyPromoCodeUseCaseImpl(
            promoRepository = get<PromoRepository>()
        )
    } bind VerifyPromoCodeUseCase::class

    factory {
        GetPromoRecommendationUseCaseImpl(
            promoRepository = get<PromoRepository>()
        )
    } bind GetPromoRecommendationUseCase::class
}
