/*
 * Defines two Koin modules that wire screen navigators, the route map and the deep-link handlers,
 * so that screens can ask for a navigator contract rather than build the concrete class. Every
 * definition here is a factory, so each resolution builds a new instance and nothing is cached
 * between screens. Most navigators take a NavTrigger, a GlobalNavigator or both, resolved by type
 * at creation time. NavTrigger reads the current navController from Koin properties, so that
 * property must be in place before anything that depends on NavTrigger is resolved.
 * ComfortNavMapImpl and DeepLinkHandlerImpl sit on top and pull in many of the navigator
 * registrations below.
 */
package com.obsatix.comfort.di

import androidx.navigation.NavController

import com.obsatix.comfort.deeplink.PUDODeeplinkHandler
import com.obsatix.comfort.deeplink.PUDODeeplinkHandlerImpl
import com.obsatix.comfort.navigator.DeepLinkHandlerImpl
import com.obsatix.comfort.navigator.GlobalNavigatorImpl
import com.obsatix.comfort.navigator.comfort.AccountNavigator
import com.obsatix.comfort.navigator.comfort.AccountSafetyNavigator
import com.obsatix.comfort.navigator.comfort.CompleteProfileEmailNavigator
import com.obsatix.comfort.navigator.comfort.CreatePinNavigator
import com.obsatix.comfort.navigator.comfort.EditEmailNavigator
import com.obsatix.comfort.navigator.comfort.EditMobileNavigator
import com.obsatix.comfort.navigator.comfort.EditProfileNavigator
import com.obsatix.comfort.navigator.comfort.EnvPickerNavigator
import com.obsatix.comfort.navigator.comfort.FailureNavigator
import com.obsatix.comfort.navigator.comfort.FeedbackNavigator
import com.obsatix.comfort.navigator.comfort.LandingNavigator
import com.obsatix.comfort.navigator.comfort.LoginNavigator
import com.obsatix.comfort.navigator.comfort.NotificationDetailNavigator
import com.obsatix.comfort.navigator.comfort.NotificationRoute
import com.obsatix.comfort.navigator.comfort.ScannerNavigator
import com.obsatix.comfort.navigator.comfort.ShopFrontNavigator
import com.obsatix.comfort.navigator.comfort.VerifyEmailOTPNavigator
import com.obsatix.comfort.navigator.comfort.VerifyOTPNavigator
import com.obsatix.comfort.navigator.comfort.VerifyPinNavigator
import com.obsatix.comfort.navigator.comfort.shopfront.ActivityNavigator
import com.obsatix.comfort.navigator.map.ComfortNavMapImpl
import com.obsatix.comfort.navigator.navtrigger.NavTriggerImpl
import com.obsatix.comfort.navigator.payment.ManagePaymentNavigator
import com.obsatix.comfort.navigator.payment.RegisterCabChargeNavigator
import com.obsatix.comfort.navigator.payment.RegisterCardOnFileNavigator
import com.obsatix.comfort.navigator.taxi.HomeNavigator
import com.obsatix.comfort.navigator.taxi.OnboardingPermissionNavigator
import com.obsatix.comfort.navigator.taxi.SplashNavigatorImpl
import com.obsatix.comfort.navigator.taxi.ngp.ActiveBookingChangePaymentNavigator
import com.obsatix.comfort.navigator.taxi.ngp.ActiveBookingNavigator
import com.obsatix.comfort.navigator.taxi.ngp.AddJourneyNavigator
import com.obsatix.comfort.navigator.taxi.ngp.AdvanceBookingDetailNavigator
import com.obsatix.comfort.navigator.taxi.ngp.AirportRideNavigator
import com.obsatix.comfort.navigator.taxi.ngp.BookingNavigator
import com.obsatix.comfort.navigator.taxi.ngp.ComfortProtectNavigator
import com.obsatix.comfort.navigator.taxi.ngp.ConfirmPickUpNavigator
import com.obsatix.comfort.navigator.taxi.ngp.InsuranceSummaryNavigator
import com.obsatix.comfort.navigator.taxi.ngp.ManageFavoriteNavigator
import com.obsatix.comfort.navigator.taxi.ngp.NgpRideDetailNavigator
import com.obsatix.comfort.navigator.taxi.ngp.OptInNavigator
import com.obsatix.comfort.navigator.taxi.ngp.OptInSuccessNavigator
import com.obsatix.comfort.navigator.taxi.ngp.OutstandingFeeCheckoutNavigator
import com.obsatix.comfort.navigator.taxi.ngp.PairingNavigator
import com.obsatix.comfort.navigator.taxi.ngp.PickUpDropOffNavigator
import com.obsatix.comfort.navigator.taxi.ngp.PostFeedbackNavigator
import com.obsatix.comfort.navigator.taxi.ngp.PromoNavigator
import com.obsatix.comfort.navigator.taxi.ngp.PromoRedemptionNavigator
import com.obsatix.comfort.navigator.taxi.ngp.RateDriverNavigator
import com.obsatix.comfort.navigator.taxi.ngp.RegisterOptInNavigator
import com.obsatix.comfort.navigator.taxi.ngp.SaveFavoriteNavigator
import com.obsatix.comfort.navigator.taxi.ngp.SearchLocationNavigator
import com.obsatix.comfort.navigator.taxi.ngp.SearchingNavigator
import com.obsatix.comfort.navigator.taxi.ngp.StreetHailCameraPermissionNavigator
import com.obsatix.comfort.navigator.taxi.ngp.StreetHailNavigator
import com.obsatix.comfort.navigator.taxi.ngp.TipFeedbackSuccessNavigator
import com.obsatix.comfort.navigator.taxi.ngp.TripDetailsNavigator
import com.obsatix.comfort.navigator.taxi.ngp.VerifyInfoNavigator
import com.obsatix.comfort.shopfront.delegate.SFSFTilesServiceTileDeepLinkDelegateImpl
import com.obsatix.comfort.shopfront.delegate.SFTilesServiceDeepLinkDelegate
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsNavigator

import kotlinx.coroutines.CoroutineScope

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Holds the screen navigators, the route map and the deep-link wiring. The module has no
 * definitions of its own until registerNavigatorDefinitions fills it while the DSL block runs.
 */
val navigatorModule = module {
    registerNavigatorDefinitions(this)
}

/**
 * Kept apart from navigatorModule, so the payment navigator contracts can only be resolved when
 * this module is also loaded into the Koin application.
 */
val paymentModule = module {
    registerPaymentDefinitions(this)
}

/**
 * Adds each definition straight to the given module, so calling it twice on one module would
 * register every type twice. Definitions are resolved lazily, so their order here does not matter.
 * Because the NavTrigger factory reads a Koin property, the hosting screen must set
 * "navController" before it resolves any definition that depends on NavTrigger.
 */
private fun registerNavigatorDefinitions(module: Module) {
    // The NavController is supplied as a Koin property by the hosting screen
    module.factory { params ->
        NavTriggerImpl(
            navController = getProperty<NavController>("navController")
        )
    } bind NavTrigger::class
    // Declared by its interface type only, so callers must ask for GlobalNavigator, not for
    // GlobalNavigatorImpl. Its single dependency is resolved by the inferred constructor parameter
    // type.
    module.factory<GlobalNavigator> { GlobalNavigatorImpl(get()) }
    // Registered under the ComfortNavMap interface and built anew on every request. Every
    // navigator it needs is created again through the factories below, so each map gets its own
    // fresh navigator instances.
    module.factory<ComfortNavMap> {
        // Each positional get() resolves the type of the matching constructor parameter, so the
        // calls must track the constructor one for one. Adding a parameter needs another get()
        // here and a Koin definition of that type, or creating the map fails at runtime.
        ComfortNavMapImpl(
            get(),
            get(),
            get(),
            get(),
            get(),//envPicker,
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
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Resolvable only as PUDODeeplinkHandler. Its navigator, location cache, dispatcher provider
    // and nearest-location use case are each resolved by the parameter types of
    // PUDODeeplinkHandlerImpl.
    module.factory<PUDODeeplinkHandler> { params ->
        PUDODeeplinkHandlerImpl(
            navigator = get(),
            locationCacheDelegate = get(),
            coroutineDispatcherProvider = get(),
            nearestLocationUseCase = get(),
        )
    }

    // The factory has no explicit type, so Koin registers it under PickUpDropOffNavigator, and the
    // bind adds ComfortNavigator.PickUpDropOff as a second type that resolves to the same
    // definition. The definitions that follow use the same pattern.
    module.factory { params ->
        PickUpDropOffNavigator(
            navTrigger = get(),
            globalNavigator = get(),
        )
    } bind ComfortNavigator.PickUpDropOff::class

    module.factory { params ->
        ConfirmPickUpNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.ConfirmPickUp::class

    module.factory { params ->
        InsuranceSummaryNavigator(
            navTrigger = get()
        )
    } bind ComfortNavigator.InsuranceSummary::class

    module.factory { params ->
        OptInSuccessNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.OptInSuccess::class

    module.factory { params ->
        BookingNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.Booking::class

    module.factory { params ->
        PromoNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.Promo::class

    // Only a GlobalNavigator is passed in here, so this definition itself asks for no NavTrigger.
    module.factory { params ->
        NgpRideDetailNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.RideDetail::class

    module.factory { params ->
        OptInNavigator(
            navTrigger = get(),
        )
    } bind ComfortNavigator.OptIn::class

    module.factory { params ->
        SearchingNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.Searching::class

    module.factory { params ->
        ActiveBookingNavigator(
            navTrigger = get(),
            globalNavigator = get(),
        )
    } bind ComfortNavigator.ActiveBooking::class

    // The destination contract is CheckoutOutstandingFee, so callers must request that exact
    // nested type and not one named after the class.
    module.factory {
        OutstandingFeeCheckoutNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.CheckoutOutstandingFee::class

    module.factory {
        RateDriverNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.RateDriver::class

    // Both dependencies are positional, so Koin resolves them from the constructor's parameter
    // types, not from names.
    module.factory { ManageFavoriteNavigator(get(), get()) } bind ComfortNavigator.ManageFavorite::class

    module.factory {
        SearchLocationNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.SearchLocation::class

    module.factory {
        AddJourneyNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.AddJourney::class

    module.factory { params ->
        StreetHailNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.StreetHail::class

    module.factory {
        PairingNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.Pairing::class

    module.factory {
        StreetHailCameraPermissionNavigator(
            navTrigger = get(),
        )
    } bind ComfortNavigator.StreetHailCameraPermission::class

    module.factory {
        SaveFavoriteNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.SaveFavourite::class

    module.factory { params ->
        ComfortProtectNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.ComfortProtect::class

    module.factory {
        VerifyInfoNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.VerifyInfo::class

    module.factory {
        RegisterOptInNavigator(
            navTrigger = get()
        )
    } bind ComfortNavigator.RegisterOptIn::class

    module.factory {
        TripDetailsNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.TripDetails::class

    module.factory {
        PostFeedbackNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.PostFeedback::class

    module.factory {
        AdvanceBookingDetailNavigator(
            navTrigger = get(), globalNavigator = get()
        )
    } bind ComfortNavigator.AdvanceBookingDetail::class

    // The navigator class comes from the car-ride UI package but is exposed under the
    // ComfortNavigator.MoreOptions contract, so code asking for that contract receives this
    // implementation.
    module.factory {
        MoreOptionsNavigator(
            navTrigger = get()
        )
    } bind ComfortNavigator.MoreOptions::class

    module.factory {
        ActiveBookingChangePaymentNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    } bind ComfortNavigator.ActiveBookingChangePayment::class

    module.factory {
        AirportRideNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.AirportRide::class

    module.factory {
        PromoRedemptionNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.PromoRedemption::class

    module.factory {
        TipFeedbackSuccessNavigator(
            globalNavigator = get()
        )
    } bind ComfortNavigator.TipFeedbackSuccess::class

    // Handles incoming deep links using the PUDO handler, analytics, auth preferences, remote
    // config and the application context. Its scope is the CoroutineScope registered under the
    // ApplicationScope qualifier, so work it launches runs in that shared scope, not in a screen's
    // scope. Any of these types missing from the graph makes creating the handler fail.
    module.factory {
        DeepLinkHandlerImpl(
            navigator = get(),
            avAnalytics = get<AVAnalytics>(),
            authPrefs = get(),
            avWebPathProvider = get(),
            configRepository = get(),
            applicationContext = get(),
            scope = get<CoroutineScope>(named(CoroutinesQualifiers.ApplicationScope)),
            pudoDeepLinkHandlerImpl = get(),
            analytics = get(),
            screenAnalytics = get(),
            getBookingDetailUseCase = get()
        )
    } bind DeepLinkHandler::class

    // Bound only through SFTilesServiceDeepLinkDelegate, so callers get this implementation by
    // asking for the delegate interface.
    module.factory {
        SFSFTilesServiceTileDeepLinkDelegateImpl(
            locationProvider = get(),
            getNearestLocationUseCase = get(),
            airportRestrictionDelegate = get(),
            shopFrontUIDelegate = get(),
            prefs = get(),
            advanceJobAnalytics = get()
        )
    } bind SFTilesServiceDeepLinkDelegate::class

    // From here on each definition is typed by its ComfortNavigator contract, so Koin registers it
    // under that contract only and not under its concrete class. Here the two constructor
    // arguments are positional.
    module.factory<ComfortNavigator.CompleteProfileEmail> {
        CompleteProfileEmailNavigator(get(), get())
    }

    module.factory<ComfortNavigator.EditEmail> {
        EditEmailNavigator(get())
    }

    module.factory<ComfortNavigator.EditMobile> {
        EditMobileNavigator(get(), get())
    }
    module.factory<ComfortNavigator.EditProfile> {
        EditProfileNavigator(get(), get())
    }
    module.factory<ComfortNavigator.EnvPicker> {
        EnvPickerNavigator(get())
    }
    module.factory<ComfortNavigator.FeedbackRoute> {
        FeedbackNavigator(get())
    }
    module.factory<ComfortNavigator.LandingRoute> {
        LandingNavigator(get(), get())
    }

    module.factory<ComfortNavigator.ScannerRoute> {
        ScannerNavigator(get())
    }

    module.factory<ComfortNavigator.LoginRoute> {
        LoginNavigator(get(), get())
    }

    // Bound to the NotificationRoute contract, though the class being built has no Navigator
    // suffix, unlike the other classes around it.
    module.factory<ComfortNavigator.NotificationRoute> {
        NotificationRoute(get())
    }
    module.factory<ComfortNavigator.NotificationDetailRoute> {
        NotificationDetailNavigator(get())
    }
    module.factory<ComfortNavigator.VerifyEmailOTP> {
        VerifyEmailOTPNavigator(get(), get())
    }
    module.factory<ComfortNavigator.VerifyOTPRoute> {
        VerifyOTPNavigator(get(), get())
    }
    module.factory<ComfortNavigator.AccountSafety> {
        AccountSafetyNavigator(get())
    }
    module.factory<ComfortNavigator.VerifyPin> {
        VerifyPinNavigator(get(), get())
    }
    module.factory<ComfortNavigator.CreatePin> {
        CreatePinNavigator(get())
    }
    module.factory<ComfortNavigator.ShopFrontRoute> {
        ShopFrontNavigator(get(), get())
    }
    module.factory<ComfortNavigator.ActivityRoute> {
        ActivityNavigator(get(), get())
    }
    module.factory<ComfortNavigator.AccountRoute> {
        AccountNavigator(get())
    }
    module.factory<ComfortNavigator.Failure> {
        FailureNavigator(get())
    }
    module.factory<ComfortNavigator.Home> {
        HomeNavigator(get(), get())
    }
    module.factory<ComfortNavigator.OnboardingPermission> {
        OnboardingPermissionNavigator(get())
    }

    // The splash contract resolves to SplashNavigatorImpl, whose single dependency is resolved by
    // its constructor parameter type.
    module.factory<ComfortNavigator.Splash> {
        SplashNavigatorImpl(get())
    }
}

/**
 * Registers the payment flow destinations. Like the function above, it only adds factories, so the
 * payment contracts exist only when paymentModule is loaded.
 */
private fun registerPaymentDefinitions(module: Module) {
    // The definition is typed directly by the ComfortNavigator.ManagePayment contract, so no bind
    // call is needed. It receives both a NavTrigger and a GlobalNavigator.
    module.factory<ComfortNavigator.ManagePayment> { params ->
        ManagePaymentNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    }

    // Only a GlobalNavigator is given, so this definition itself asks for no NavTrigger.
    module.factory<ComfortNavigator.RegisterCabCharge> {
        RegisterCabChargeNavigator(
            globalNavigator = get()
        )
    }

    // Uses the same NavTrigger and GlobalNavigator pair as ManagePayment, so the navController
    // property must be set before this contract is resolved.
    module.factory<ComfortNavigator.RegisterCardOnFile> {
        RegisterCardOnFileNavigator(
            navTrigger = get(),
            globalNavigator = get()
        )
    }
}
