/*
 * Registers the deals feature's use cases with Koin so that screens can request them by type. Each
 * definition builds one shared instance from a repository and the dispatcher registered under the
 * IoDispatcher qualifier. Most use cases take DealsRepository, the ads banner takes CmsRepository,
 * and the cart-id use case is assembled from another use case here plus Prefs. The module stays
 * private, and the rest of the app reaches it only through getUseCaseModule.
 */
package com.ralrivio.deals_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.deals_data.usecases.checkout.CheckoutCartUseCase
import com.ralrivio.deals_data.usecases.checkout.PerformCartPaymentUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherDetailUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherQRCodeUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetWalletUseCase
import com.ralrivio.deals_data.usecases.landing.GetAdsBannerUseCase
import com.ralrivio.deals_data.usecases.landing.GetNewDealsUseCase
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.deals_data.usecases.paymentresult.PaymentResultUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.CreateCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.RemoveItemCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.UpdateItemCartUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.core.config.ConfigRepository
import com.ralrivio.deals_data.repository.DealsRepository
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.deals_data.usecases.search.GetDealsQuerySuggestionsUseCase as GetDealsCatalogUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsCategoriesUseCase as GetDealsCategoryUseCase
import com.ralrivio.deals_data.usecases.dealdetail.GetDealDetailsUseCase as GetDealsDetailUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsRecentSearchUseCase as GetDealsFilterUseCase
import com.ralrivio.deals_data.usecases.search.SearchDealsUseCase as GetDealsSearchUseCase
import com.ralrivio.deals_data.usecases.search.ClearDealsRecentSearchUseCase
import com.ralrivio.deals_data.usecases.landing.GetDealsUseCase

/**
 * Each single is built lazily the first time it is requested, and that one instance is reused
 * afterwards. get() matches by type, so an import alias changes only the local name. The
 * registered type is still the real class.
 */
private val useCaseModule = module {
    // The dispatcher is looked up by the IoDispatcher name, and its type is inferred from the
    // constructor parameter. If no module provides that named definition, the failure only shows
    // when the first use case is created.
    single {
        GetDealsUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetRecommendedDealsUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetNewDealsUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    // This is the only definition here that reads from CmsRepository instead of DealsRepository.
    single {
        GetAdsBannerUseCase(
            get<CmsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        // The alias hides the real type: this registers GetDealsQuerySuggestionsUseCase, so
        // consumers must inject that class.
        GetDealsCatalogUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        // This registers GetDealsDetailUseCase's real class, GetDealDetailsUseCase.
        GetDealsDetailUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetDealsCategoryUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetDealsSearchUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        // The alias names a recent-search use case, GetDealsRecentSearchUseCase. It pairs with the
        // clear use case below, which works on the same repository.
        GetDealsFilterUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        ClearDealsRecentSearchUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetWalletUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetVoucherDetailUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetVoucherQRCodeUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        // The definition at 143 also consumes this instance, so it is shared between direct
        // callers and the cart-id lookup.
        CreateCartUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        GetCartUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        RemoveItemCartUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        AddItemToCartUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        UpdateItemCartUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    // Both dependencies are resolved when this singleton is first built, not when the module
    // loads, so definition order inside the module does not matter. Prefs has to come from another
    // loaded module.
    single {
        val createCartUseCase: CreateCartUseCase = get()
        val prefs: Prefs = get()
        GetDealsCartIdUseCase(
            createCartUseCase,
            prefs,
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        // Checkout, payment and payment-result each get their own singleton, and all of them use
        // the same DealsRepository instance.
        CheckoutCartUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        PerformCartPaymentUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
    single {
        PaymentResultUseCase(
            get<DealsRepository>(),
            get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
}

/**
 * Every call returns the same module object rather than a new one.
 */
fun getUseCaseModule() = useCaseModule
