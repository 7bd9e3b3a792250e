/*
 * Registers the home screen's delegates with Koin, each built lazily from constructor arguments
 * Koin resolves and exposed under its delegate interface. The delegates are singles, so every view
 * model asking for one shares one instance and whatever state it keeps. The payment method
 * repository is a factory, so each request builds a new one. Several delegates also take the
 * coroutine scope registered under the ApplicationScope qualifier rather than one of their own.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegate
import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegateImpl
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.UserLocationDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.UserShopFrontLocationDelegateImpl
import com.ralrivio.marketplace.ui.home.delegation.UserSyncDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserSyncDelegateImpl
import com.ralrivio.payment.data.repository.paymentmethod.AvailablePaymentMethodRepository
import com.ralrivio.payment.data.repository.paymentmethod.PaymentMethodRepository
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Takes effect only once this module is passed to Koin's startup module list.
 */
val homeViewModelDelegateModule = module {

    // With bind, the instance is served both for ExploreFiltersDelegateImpl and for
    // ExploreFiltersDelegate, and both requests return the same object.
    single {
        ExploreFiltersDelegateImpl(
            get()
        )
    } bind ExploreFiltersDelegate::class

    single {
        ExploreFeatureBannerDelegateImpl(
            get()
        )
    } bind ExploreFeatureBannerDelegate::class

    // The first three arguments resolve by parameter type, so a definition for each must exist in
    // a loaded module, or the first request fails. Only the fourth is picked by qualifier.
    single {
        UserSyncDelegateImpl(
            get(),
            get(),
            get(),
            get(named(CoroutinesQualifiers.ApplicationScope))
        )
    } bind UserSyncDelegate::class
    // The payment methods the sync delegate reads, from the payment module's repository.
    factory<PaymentMethodRepository> { AvailablePaymentMethodRepository(get()) }

    // The merchant links the merchant, favourites and menu screens share.
    single<DeepLinkDelegate> { DeepLinkDelegateImpl() }

    single {
        ExploreFeatureShowcaseDelegateImpl(
            get(),
            get(),
            get(named(CoroutinesQualifiers.ApplicationScope))
        )
    } bind ExploreFeatureShowcaseDelegate::class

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

    // The six unqualified arguments are matched by type alone, so two parameters of one type would
    // get the same instance.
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

    // Bound to UserLocationDelegate, so anything asking for that interface receives this
    // shop-front implementation.
    single {
        UserShopFrontLocationDelegateImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named(CoroutinesQualifiers.ApplicationScope))
        )
    } bind UserLocationDelegate::class
}
