package com.ralrivio.marketplace.di

import com.ralrivio.cms.configuration.di.koin.cmsModule
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.home.DeeplinkHandler
import com.ralrivio.marketplace.ui.home.HomeViewModel
import com.ralrivio.marketplace.ui.home.MarketplaceDeeplinkHandler
import com.ralrivio.marketplace.ui.home.UserSyncViewModel
import com.ralrivio.marketplace.ui.home.bannerdetails.BannerDetailsViewModel
import com.ralrivio.marketplace.ui.home.favourites.FavouritesViewModel
import com.ralrivio.marketplace.ui.home.featured.DealDetailViewModel
import com.ralrivio.marketplace.ui.home.filters.result.FilteredResultViewModel
import com.ralrivio.marketplace.ui.home.homeViewModelDelegateModule
// import com.ralrivio.marketplace.ui.home.merchant.MerchantListingViewModel
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailViewModel
import com.ralrivio.marketplace.ui.home.merchant.search.MerchantSearchViewModel
import com.ralrivio.marketplace.ui.home.merchant.unavailable.MerchantUnavailableViewModel
import com.ralrivio.marketplace.ui.home.myorders.MyOrdersViewModel
import com.ralrivio.marketplace.ui.home.myorders.detail.OrderDetailsViewModel
import com.ralrivio.marketplace.ui.home.myorders.detail.ReservationDetailsViewModel
import com.ralrivio.marketplace.ui.home.myorders.orders.OrdersViewModel
import com.ralrivio.marketplace.ui.home.myorders.reservation.ReservationsViewModel
import com.ralrivio.marketplace.ui.home.order.OrderMenuViewModel
import com.ralrivio.marketplace.ui.home.order.cart.CartViewModel
import com.ralrivio.marketplace.ui.home.order.payment.Payment3DsViewModel
import com.ralrivio.marketplace.ui.home.order.status.OrderStatusViewModel
import com.ralrivio.marketplace.ui.home.ordersViewModelDelegateModule
import com.ralrivio.marketplace.ui.home.reservations.BookTableViewModel
import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegate
import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegateImpl
import com.ralrivio.marketplace.ui.home.showcase.ShowcaseListingViewModel
import com.ralrivio.marketplace.ui.home.showcase.detail.ShowcaseDetailViewModel
import com.ralrivio.marketplace.ui.messages.SnackbarMessageManager
import com.ralrivio.marketplace.ui.messages.snackbarActionDelegateModule
// import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
// import org.koin.dsl.bind
import org.koin.dsl.module
// import unnamed.LocalDataSource
// import unnamed.MarketplaceLocalDatabase

/**
 * Every get() below must find a definition in one of these modules or another loaded one;
 * otherwise Koin fails when the view model is created, not at startup.
 */
val marketPlaceAppModule = listOf(
    snackbarActionDelegateModule,
    homeViewModelDelegateModule,
    cmsModule,
    ordersViewModelDelegateModule,
    module {
        // A single, so every screen posts to one manager. It takes the scope registered under the
        // ApplicationScope name, not any unnamed scope.
        single {
            SnackbarMessageManager(
                coroutineScope = get(named(CoroutinesQualifiers.ApplicationScope)),
                snackbarActionDelegate = get()
            )
        }
        // Factories build a new view model on each request. Each get() is resolved from the type
        // of the constructor parameter in that position, so new parameters need a matching
        // definition.
        factory {
            MarketplaceViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory<DeeplinkHandler> { MarketplaceDeeplinkHandler() }
        factory {
            HomeViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory {
            FavouritesViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory { BannerDetailsViewModel(get(), get(), get()) }
        factory {
            FilteredResultViewModel(get(), get(), get())
        }
        factory { ShowcaseListingViewModel(get(), get()) }
        factory { ShowcaseDetailViewModel(get()) }
        factory {
            MerchantSearchViewModel(get(), get(), get(), get(), get())
        }
// (another version: MerchantPayload)         factory { MerchantListingViewModel(get(), get(), get(), get(), get()) }
        factory {
            MerchantDetailViewModel(
                get(), get(), get(),
                get(), get(), get(), get()
            )
        }
        // Registered with no arguments so these screens obtain their view models through Koin like
        // the rest.
        factory { DealDetailViewModel() }
        factory { MerchantUnavailableViewModel() }
        factory {
            MyOrdersViewModel(
                get(), get(), get()
            )
        }
        factory { OrderMenuViewModel(get(), get()) }
        factory { CartViewModel(get(), get()) }
        factory {
            BookTableViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // The table booking's share link (its one member); nothing else asks for it.
        factory<DeepLinkDelegate> { DeepLinkDelegateImpl() }
        factory {
            OrdersViewModel(
                get(),
                get()
            )
        }
        factory {
            ReservationsViewModel(
                get(),
                get(),
                get()
            )
        }
        factory { OrderStatusViewModel(get()) }
        factory { OrderDetailsViewModel(get(), get(), get()) }
        factory { ReservationDetailsViewModel(get(), get(), get()) }
        // The second argument is looked up by the DEVICE_UUID name; a plain get() would look for
        // an unnamed definition of that type instead.
        factory { Payment3DsViewModel(get(), get(qualifier = named(Qualifiers.DEVICE_UUID)), get()) }
        factory { UserSyncViewModel(get(), get(), get(), get()) }
    },
// (declared in no file; dataProviderModule binds the marketplace database)     org.koin.dsl.module {
// (declared in no file; dataProviderModule binds the marketplace database)         // One database for the whole app. The bind makes the same instance resolvable as
// (declared in no file; dataProviderModule binds the marketplace database)         // LocalDataSource, so both types share one connection.
// (declared in no file; dataProviderModule binds the marketplace database)         single {
// (declared in no file; dataProviderModule binds the marketplace database)             // androidContext() throws unless Koin was started with an Android context.
// (declared in no file; dataProviderModule binds the marketplace database)             MarketplaceLocalDatabase(androidContext())
// (declared in no file; dataProviderModule binds the marketplace database)         } bind LocalDataSource::class
// (declared in no file; dataProviderModule binds the marketplace database)     }
)
