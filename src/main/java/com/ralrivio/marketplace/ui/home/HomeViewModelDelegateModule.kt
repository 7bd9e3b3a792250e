package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.di.CoroutinesQualifiers
// import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegate
// import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegateImpl
// import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegate
// import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegateImpl
// import com.ralrivio.marketplace.ui.home.delegation.UserLocationDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegateImpl
// import com.ralrivio.marketplace.ui.home.delegation.UserShopFrontLocationDelegateImpl
// import com.ralrivio.marketplace.ui.home.delegation.UserSyncDelegate
// import com.ralrivio.marketplace.ui.home.delegation.UserSyncDelegateImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every delegate is a single, so all ViewModels that inject the same interface share one instance
 * and its state for the life of the Koin container. Each unnamed get() is resolved by the
 * constructor parameter's type.
 */
val homeViewModelDelegateModule = module {

    single {
        ExploreFiltersDelegateImpl(
            get()
        )
    } bind ExploreFiltersDelegate::class

// (joins with the feature service)     single {
// (joins with the feature service)         ExploreFeatureBannerDelegateImpl(
// (joins with the feature service)             get()
// (joins with the feature service)         )
// (joins with the feature service)     } bind ExploreFeatureBannerDelegate::class

// (joins with PaymentMethodRepository)     single {
// (joins with PaymentMethodRepository)         UserSyncDelegateImpl(
// (joins with PaymentMethodRepository)             get(),
// (joins with PaymentMethodRepository)             get(),
// (joins with PaymentMethodRepository)             get(),
// (joins with PaymentMethodRepository)             get(named(CoroutinesQualifiers.ApplicationScope))
// (joins with PaymentMethodRepository)         )
// (joins with PaymentMethodRepository)     } bind UserSyncDelegate::class

// (joins with the feature service)     single {
// (joins with the feature service)         ExploreFeatureShowcaseDelegateImpl(
// (joins with the feature service)             get(),
// (joins with the feature service)             get(),
// (joins with the feature service)             get(named(CoroutinesQualifiers.ApplicationScope))
// (joins with the feature service)         )
// (joins with the feature service)     } bind ExploreFeatureShowcaseDelegate::class

    single {
        SearchViewDelegateImpl(
            get(),
            get(),
            get(named(CoroutinesQualifiers.ApplicationScope)),
        )
    } bind SearchViewDelegate::class

    single {
        UserProfileDelegateImpl(
            get(),
            get(named(CoroutinesQualifiers.ApplicationScope))
        )
    } bind UserProfileDelegate::class

    single {
        ExploreMerchantDelegateImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named(CoroutinesQualifiers.ApplicationScope)),
        )
    } bind ExploreMerchantDelegate::class

    // This is the only binding for UserLocationDelegate, so any injection of that interface
    // receives this shop-front implementation. The implementation class itself is not registered
    // and cannot be requested by its own type.
// (joins with the location use cases)     single {
// (joins with the location use cases)         UserShopFrontLocationDelegateImpl(
// (joins with the location use cases)             get(),
// (joins with the location use cases)             get(),
// (joins with the location use cases)             get(),
// (joins with the location use cases)             get(),
// (joins with the location use cases)             get(),
// (joins with the location use cases)             get(named(CoroutinesQualifiers.ApplicationScope))
// (joins with the location use cases)         )
// (joins with the location use cases)     } bind UserLocationDelegate::class
}
