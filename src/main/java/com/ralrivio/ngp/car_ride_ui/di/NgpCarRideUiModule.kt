/*
 * Koin dependency wiring for the car ride UI, split into feature modules that tell the container
 * how to build view models, delegates, a mapper and an analytics tracker. Each `get()` is resolved
 * from the container only when the owning definition is created, so use cases, analytics and
 * configuration types must be declared by some module loaded alongside these, or creation fails at
 * runtime. `factory` definitions yield a new instance on every request, while `single` ones are
 * built once and shared. `ngpCarRideUiModule` collects the modules into one list to load together.
 */
package com.ralrivio.ngp.car_ride_ui.di

import com.ralrivio.cms.configuration.domain.usecase.GetSafetyCenterUseCase
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.di.rxModule
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpFrequentlyUsedUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase
import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.GetJourneysUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetHomeOrWorkUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.RemoveJourneyUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCase
import com.ralrivio.ngp.car_ride_ui.activebooking.safetyCenter.SafetyCenterViewModel
import com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd.ODRDAnalyticsTracker
import com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd.ODRDAnalyticsTrackerImpl
import com.ralrivio.ngp.car_ride_ui.booking.AdvanceBookingAutoOpenDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.DriverTippingFormDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.DriverTippingFormDelegateImpl
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegateImpl
import com.ralrivio.ngp.car_ride_ui.delegate.GetOutstandingFeeDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.GetOutstandingFeeDelegateImpl
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegateImpl
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityDelegateImpl
import com.ralrivio.ngp.car_ride_ui.favourites.journey.add.AddJourneyViewModel
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesUiMapper
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesUiMapperImpl
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesViewModel
import com.ralrivio.ngp.car_ride_ui.favourites.save.SaveFavouriteViewModel
import com.ralrivio.ngp.car_ride_ui.favourites.search.SearchLocationViewModel
import com.ralrivio.ngp.car_ride_ui.promo.list.PromoCodeViewModel
import com.ralrivio.ngp.car_ride_ui.promo.redemption.PromoRedemptionViewModel
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.bind
import org.koin.dsl.module

val favouriteModule = module {
    // Binding the implementation to `ManageFavouritesUiMapper` lets the view model below resolve
    // it by interface type, and as a `single` every view model shares one mapper instance.
    single { ManageFavouritesUiMapperImpl() } bind ManageFavouritesUiMapper::class
    // Arguments are resolved in constructor order. `SettingDelegate` comes from the factory
    // binding in `delegateModule`, so that module must be loaded too.
    factory {
        ManageFavouritesViewModel(
            get<ManageFavouritesUiMapper>(),
            get<LocationCacheDelegate>(),
            get<GetNearestLocationUseCase>(),
            get<NgpGetFavouritesUseCase>(),
            get<GetJourneysUseCase>(),
            get<RemoveJourneyUseCase>(),
            get<NgpRemoveFavoriteUseCase>(),
            get<RalriVioAnalytics>(),
            get<AppConfigDelegate>(),
            get<SettingDelegate>(),
        )
    }

    factory {
        // `AirportRestrictionDelegate` and the search use cases are not declared in this file and
        // must come from another loaded module.
        SearchLocationViewModel(
            get<NgpGetHomeOrWorkUseCase>(),
            get<NgpFrequentlyUsedUseCase>(),
            get<NgpSearchPickupUseCase>(),
            get<NgpSearchDestinationAddressUseCase>(),
            get<NgpSaveFavoriteUseCase>(),
            get<NgpRemoveFavoriteUseCase>(),
            get<AirportRestrictionDelegate>()
        )
    }

    factory {
        // A new view model per request means no favourite state carries over between screens
        // through this definition.
        SaveFavouriteViewModel(
            get<NgpGetFavouritesUseCase>(),
            get<NgpSaveFavoriteUseCase>(),
            get<NgpRemoveFavoriteUseCase>()
        )
    }

    factory {
        AddJourneyViewModel(get<SaveJourneyUseCase>(), get<RemoveJourneyUseCase>())
    }
}

val safetyCenterModule = module {
    // `GetSafetyCenterUseCase` is not declared here and must be provided by another module in the
    // same container.
    factory {
        SafetyCenterViewModel(get<GetSafetyCenterUseCase>())
    }
}

val promoCodeModule = module {
    // `PromoShareDelegate` is not declared here. Whether this view model and
    // `PromoRedemptionViewModel` share one instance depends on how the other module declares it.
    factory {
        PromoCodeViewModel(
            get<GetPubliclyAvailablePromoCodesUseCase>(),
            get<GetDefaultPaymentUseCase>(),
            get<GetNearestLocationUseCase>(),
            get<AppConfigDelegate>(),
            get<PromoShareDelegate>()
        )
    }

    factory {
        PromoRedemptionViewModel(
            get<VerifyPromoCodeUseCase>(),
            get<PromoShareDelegate>()
        )
    }
}

val trackerModule = module {
    // As a `single`, the tracker and its scope live as long as the container, and nothing here
    // cancels that scope. `SupervisorJob` keeps one failing child coroutine from cancelling the
    // others, and `Dispatchers.IO` runs them off the main thread.
    single {
        ODRDAnalyticsTrackerImpl(
            get<RalriVioAnalytics>(),
            get<TimeUtils>(),
            get<Moshi>(),
            get<ConfigDataContract.Repository>(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    } bind ODRDAnalyticsTracker::class
}

val delegateModule = module {
    single {
        // Unlike the factories below, this is built once, so anything it holds is shared by every
        // consumer.
        AdvanceBookingAutoOpenDelegate()
    }
    factory {
        // The untyped `get()` calls take their types from `GetBookingDelegateImpl`'s constructor
        // parameters, so changing those parameters changes what is looked up.
        GetBookingDelegateImpl(
            get(),
            get(),
            get(),
            get(),
        )
    } bind GetBookingDelegate::class
    factory {
        GetOutstandingFeeDelegateImpl(
            get(),
            get()
        )
    } bind GetOutstandingFeeDelegate::class
    factory {
        // Being a factory, each injection point gets its own instance, such as
        // `ManageFavouritesViewModel` and `TippingAvailabilityDelegateImpl`, so no state is shared
        // between them through this binding.
        SettingDelegateImpl(get())
    } bind SettingDelegate::class
    factory {
        // The last two arguments are inferred from the constructor's parameter types, like the
        // explicitly typed ones before them.
        DriverTippingFormDelegateImpl(
            get<AuthPrefs>(),
            get<ChargeAdditionalFeeUseCase>(),
            get<NgpGenerateBookingRefIdUseCase>(),
            get(),
            get()
        )
    } bind DriverTippingFormDelegate::class
    factory {
        TippingAvailabilityDelegateImpl(
            get<AppConfigDelegate>(),
            get<SettingDelegate>()
        )
    } bind TippingAvailabilityDelegate::class
}

/**
 * `appModule` and `carRideAnalyticsModule` are referenced without imports, so they must be
 * declared in this same package.
 */
val ngpCarRideUiModule = listOf(
    appModule,
    carRideAnalyticsModule,
    favouriteModule,
    promoCodeModule,
    trackerModule,
    delegateModule,
    safetyCenterModule,
    // the ride landing's Scheduler (core's rxModule, which nothing else loads)
    rxModule
)
