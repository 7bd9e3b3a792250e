/*
 * Registers, in one Koin module, how to build each ride-booking screen's view model plus one use
 * case, so screens ask the container for them rather than constructing them. Every entry is a
 * factory, so each request runs its lambda again and returns a new object; the module caches
 * nothing. Inside each lambda, get() looks up a dependency by the type of the constructor
 * parameter it fills. Those types must be registered in modules loaded alongside this one, and a
 * missing one fails only when that view model is first requested, not when the module loads. Two
 * arguments are not plain type lookups: the CompositeDisposable built inline for
 * RideLandingViewModel, and the qualified dispatcher for ActiveBookingChangePaymentViewModel.
 */
package com.ralrivio.ngp.car_ride_ui.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.ngp.car_ride_ui.activebooking.ActiveBookingViewModel
import com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment.ActiveBookingChangePaymentViewModel
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideViewModel
import com.ralrivio.ngp.car_ride_ui.booking.BookingViewModel
import com.ralrivio.ngp.car_ride_ui.booking.SharedBookingViewModel
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.AdvanceBookingBottomSheetViewModel
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsViewModel
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideUseCase
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideUseCaseImpl
import com.ralrivio.ngp.car_ride_ui.booking.search.SearchingViewModel
import com.ralrivio.ngp.car_ride_ui.booking.search.optin.NgpOptInViewModel
import com.ralrivio.ngp.car_ride_ui.cancelllation.CancellationReasonViewModel
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewModel
import com.ralrivio.ngp.car_ride_ui.comfort_protect.ComfortProtectViewModel
import com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary.InsuranceSummaryViewModel
import com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass.viewmodel.RegisterSingpassViewModel
import com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo.VerifyInfoViewModel
import com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity.ViewActivityViewModel
import com.ralrivio.ngp.car_ride_ui.exclusionlist.ExclusionListViewModel
import com.ralrivio.ngp.car_ride_ui.feedback.postfeedback.PostFeedbackViewModel
import com.ralrivio.ngp.car_ride_ui.home.HomeViewModel
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.AdvanceTripDetailsViewModel
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewModel
import com.ralrivio.ngp.car_ride_ui.outstandingfee.OutstandingFeeCheckoutViewModel
import com.ralrivio.ngp.car_ride_ui.rate_driver.RateDriverViewModel
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffViewModel
import com.ralrivio.ngp.car_ride_ui.ridelanding.RideLandingViewModel
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.NgpRideDetailsViewModel
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.SelectAddressFromMapViewModel
import com.ralrivio.ngp.car_ride_ui.streethail.StreetHailViewModel
import com.ralrivio.ngp.car_ride_ui.streethail.pairing.PairingViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * appModule is a top-level val, so the Module object is built once when first read, while the
 * lambdas inside it run on every request; it has no effect until it is handed to Koin at startup
 * or loaded later.
 */
val appModule = module {

    // ViewModels
    factory {
        // Named arguments let each get() infer its type from the matching parameter. Reordering a
        // constructor is harmless here, but renaming one of its parameters breaks this call at
        // compile time.
        AirportRideViewModel(
            getAirportLocationsAddressUseCase = get(),
            getSettingsUseCase = get(),
            getNearestLocationUseCase = get(),
            airportRideShareDelegate = get(),
            sfUIDelegate = get(),
            locationProvider = get()
        )
    }

    // Being a factory, each request returns a fresh SharedBookingViewModel. Any sharing between
    // screens has to come from how callers obtain and hold the instance, not from this definition.
    factory { SharedBookingViewModel() }

    // The pick-up/drop-off screen (the ride landing's "where to"), under the names the app module
    // gives its dependencies.
    factory {
        // getSuggestionsPickupUseCase and getSuggestionsDestinationUseCase are separate
        // parameters. If they ever share one type, Koin hands both the same definition unless
        // qualifiers tell them apart.
        PickupDropOffViewModel(
            pickupUseCase = get(),
            destinationUseCase = get(),
            getSuggestionsDestinationUseCase = get(),
            favouriteDelegate = get(),
            savedPlaceUiMapper = get(),
            appConfigDelegate = get(),
            localLocationProvider = get(),
            getAirportLocationsAddressUseCase = get(),
            getJourneysUseCase = get(),
            getSuggestionsPickupUseCase = get(),
            configRepository = get(),
        )
    }

    // The ride landing screen (CarRideActivity's start); its disposables are its own.
    factory {
        // scheduler comes from the graph while the disposable container does not. Replacing
        // CompositeDisposable() with get() would need a registration for that type, and one
        // registered as a single would then be shared by every ride landing instance.
        RideLandingViewModel(
            verifyPromoCodeUseCase = get(),
            homeRepository = get(),
            profileRepository = get(),
            prefs = get(),
            scheduler = get(),
            compositeDisposable = CompositeDisposable(),
            getNearestLocation = get(),
            locationCacheDelegate = get(),
            promoShareDelegate = get(),
            configRepository = get(),
            airportRestrictionDelegate = get(),
            placesUiMapper = get(),
            ngpGetSortedSavedPlacesUseCase = get(),
            ngpGetSuggestionsDestinationUseCase = get(),
            removeFavouriteUseCase = get(),
            locationProvider = get(),
        )
    }

    // The type argument makes this definition answer requests for PremiumRideUseCase, which is the
    // type BookingViewModel's premiumRideUseCase parameter looks up. A request for
    // PremiumRideUseCaseImpl itself would not match this definition.
    factory<PremiumRideUseCase> {
        // These three lookups are positional, so each get() takes its type from the constructor
        // slot it fills. If PremiumRideUseCaseImpl's parameters are reordered and two slots share
        // a type, this still compiles but the definitions swap places.
        PremiumRideUseCaseImpl(
            get(),
            get(),
            get()
        )
    }

    factory {
        // Many of these, such as verifyPromoCodeUseCase, locationCacheDelegate and
        // promoShareDelegate, are also requested by RideLandingViewModel. Whether both screens see
        // the same object depends on how those types are registered elsewhere, not on this module.
        BookingViewModel(
            dispatcherProvider = get(),
            airportRestrictionDelegate = get(),
            ntaDelegate = get(),
            getVehicleTypeIDUseCase = get(),
            getPubliclyAvailablePromoCodesUseCase = get(),
            verifyPromoCodeUseCase = get(),
            getUserInsuranceInfoUseCase = get(),
            generateBookingRefIDUseCase = get(),
            createBookingUseCase = get(),
            getBookingFareUseCase = get(),
            configRepository = get(),
            profileRepository = get(),
            getDefaultPaymentUseCase = get(),
            resolvePaymentForBookingTypeUseCase = get(),
            prefs = get(),
            preAuthPaymentUseCase = get(),
            authPrefs = get(),
            timeUtils = get(),
            promoShareDelegate = get(),
            locationCacheDelegate = get(),
            getSettingsUseCase = get(),
            rideSelectionDisplayTypeDelegate = get(),
            getActiveBookingsUseCase = get(),
            getPollingAJStatusConfigUseCase = get(),
            zigBizDelegate = get(),
            appConfigDelegate = get(),
            updateLocalPaymentUseCase = get(),
            searchPaymentUseCase = get(),
            saveLocalBookingRequestUseCase = get(),
            getOutstandingFeeUseCase = get(),
            airportRideShareDelegate = get(),
            sixSeaterRestrictionAnalytics = get(),
            advanceBookingAutoOpenDelegate = get(),
            bookingAnalytics = get(),
            googlePayAnalytics = get(),
            autoApplyPromoAnalytics = get(),
            premiumRideUseCase = get(),
            getPromoRecommendationUseCase = get(),
            payOutstandingFeeUseCase = get(),
        )
    }

    factory {
        MoreOptionsViewModel(
            getInsuranceMenuUseCase = get(),
            activateInsuranceUseCase = get() ,
            deactivateInsuranceUseCase = get(),
        )
    }



    // Takes createBookingUseCase, generateBookingRefIDUseCase, getBookingFareUseCase and
    // preAuthPaymentUseCase under the same names as BookingViewModel. Each view model still comes
    // from its own factory, so state held inside one is not visible to the other through this
    // module.
    factory { SearchingViewModel(
        dispatcherProvider =  get(),
        timeUtils = get(),
        airportRestrictionDelegate = get(),
        ntaDelegate = get(),
        profileRepository = get(),
        getUserInsuranceInfoUseCase = get(),
        getBookingFareUseCase = get(),
        generateBookingRefIDUseCase = get(),
        createBookingUseCase = get(),
        configRepository = get(),
        preAuthPaymentUseCase = get(),
        prefs = get(),
        getSettingUseCase = get(),
        getActiveBookingsUseCase = get(),
        cancelBookingUseCase = get(),
        ngpNearByVehiclesUseCase = get(),
        appConfigDelegate = get(),
        driverPhotoUseCase = get(),
        cancelDisputeTracker = get(),
        pushNotificationRepository = get(),
        checkPromoReturnUseCase = get(),
        rideSelectionDisplayTypeDelegate = get(),
        zigBizDelegate = get(),
        deleteLocalBookingRequestUseCase = get(),
        saveLocalBookingRequestUseCase = get(),
        getOutstandingFeeUseCase = get(),
        googlePayAnalytics = get(),
        bookingAnalytics = get()
    ) }

    factory { NgpOptInViewModel(getUserInsuranceInfoUseCase = get()) }

    factory { ChooseProfileViewModel(getTripReasonUseCase = get()) }

    factory {
        // This view model and AirportRideViewModel both request getNearestLocationUseCase,
        // airportRideShareDelegate and locationProvider. A change to how those types are
        // registered therefore reaches both screens.
        SelectAddressFromMapViewModel(
            getNearestLocationUseCase = get(),
            airportRestrictionDelegate = get(),
            configRepository = get(),
            locationProvider = get(),
            dispatcherProvider = get(),
            appConfigDelegate = get(),
            locationCacheDelegate = get(),
            airportRideShareDelegate = get()
        )
    }
    factory {
        // tippingAvailabilityDelegate, driverTippingFormDelegate and driverTippingAnalytics are
        // also injected into ActiveBookingViewModel, and tippingAvailabilityDelegate into
        // TripDetailViewModel. Changing one of those registrations affects all three screens.
        RateDriverViewModel(
            appConfigDelegate = get(),
            settingUseCase = get(),
            submitBookingRatingUseCase = get(),
            getDriverUrlUseCase = get(),
            tippingAvailabilityDelegate = get(),
            searchPaymentUseCase = get(),
            getBookingDetail = get(),
            driverTippingFormDelegate = get(),
            driverTippingAnalytics = get(),
            errorHelper = get()
        )
    }

    factory {
        // coroutineDispatcherProvider is named differently from dispatcherProvider elsewhere.
        // get() matches on type only, so the parameter name plays no part in the lookup.
        NgpRideDetailsViewModel(
            settingUseCase = get(),
            coroutineDispatcherProvider = get(),
        )
    }

    factory {
        // ioDispatcher is resolved without a qualifier. It needs a definition of its
        // parameter type registered with no name, which is a different lookup from the named
        // IoDispatcher one used for ActiveBookingChangePaymentViewModel.
        ActiveBookingViewModel(
            prefs = get(),
            ioDispatcher = get(),
            configRepository = get(),
            analytics = get(),
            getEReceiptDetailUseCase = get(),
            getBookingDetailUseCase = get(),
            getProfileUseCase = get(),
            cancelBookingUseCase = get(),
            getSettingUseCase = get(),
            collectUserInsuranceInfoUseCase = get(),
            bookingAnalytics = get(),
            getDriverPhotoUseCase = get(),
            getActiveBookingsUseCase = get(),
            checkPromoReturnUseCase = get(),
            submitCancellationReasonUseCase = get(),
            sendAdClickUseCase = get(),
            getMessageTokenUseCase = get(),
            locationCacheDelegate = get(),
            ntaDelegate = get(),
            odrdAnalyticsTracker = get(),
            pushNotificationRepository = get(),
            channelInitializer = get(),
            appConfigDelegate = get(),
            getNearestLocationUseCase = get(),
            chatStatePublisher = get(),
            deleteLocalBookingRequestUseCase = get(),
            getPreCancellationUseCase = get(),
            getBookingDelegate = get(),
            odrdTripDelegate = get(),
            driverTippingFormDelegate = get(),
            getRideDetailAdsUseCase = get(),
            removeAdvanceBookingDialogStatusUseCase = get(),
            searchPaymentUseCase = get(),
            driverTippingAnalytics = get(),
            tippingAvailabilityDelegate = get()
        )
    }

    // Only profileRepository and prefs are resolved here. Both types are requested by many other
    // factories in this module, so altering their registration changes all of those screens too.
    factory { HomeViewModel(
        profileRepository = get(), prefs = get()
    ) }

    factory {
        // pairStreetHailUseCase, checkVehicleNumberUseCase, requestGooglePayUseCase and
        // performanceManager are also requested by ActiveBookingChangePaymentViewModel. This
        // screen, however, receives its dispatcherProvider through an unqualified lookup.
        StreetHailViewModel(
            profileRepository = get(),
            prefs = get(),
            authPrefs = get(),
            configRepository = get(),
            getPubliclyAvailablePromoCodesUseCase = get(),
            verifyPromoCodeUseCase = get(),
            generateBookingRefIdUseCase = get(),
            checkVehicleNumberUseCase = get(),
            preAuthPaymentUseCase = get(),
            pairStreetHailUseCase = get(),
            zigBizDelegate = get(),
            getSettingUseCase = get(),
            dispatcherProvider = get(),
            getDefaultPaymentUseCase = get(),
            searchPaymentUseCase = get(),
            requestGooglePayUseCase = get(),
            googlePayAnalytics = get(),
            bookingAnalytics = get(),
            performanceManager = get()
        )
    }

    factory {
        // checkPairStreetHailStatusUseCase is requested only by this factory. Its definition is
        // needed solely for the pairing screen to be created.
        PairingViewModel(
            pushNotificationRepository = get(),
            getActiveBookingsUseCase = get(),
            getBookingDetailUseCase = get(),
            getSettingUseCase = get(),
            driverPhotoUseCase = get(),
            checkPairStreetHailStatusUseCase = get(),
            configRepository = get(),
        )
    }
    factory {
        // getPreCancellationUseCase and getBookingDelegate are also requested by
        // ActiveBookingViewModel. cancelBooking and getSetting lack the UseCase suffix used
        // elsewhere, which changes nothing for the type-based lookup.
        AdvanceTripDetailsViewModel(
            getAdvanceBookingDetail = get(),
            cancelBooking = get(),
            getSetting = get(),
            checkPromoReturnUseCase = get(),
            driverPhotoUseCase = get(),
            submitCancellationReasonUseCase = get(),
            hasSubmittedFeedbackUseCase = get(),
            getBookingPaymentInfoUseCase = get(),
            pushNotificationRepository = get(),
            checkShouldShowPaymentDialogUseCase = get(),
            getSafetyCenterUseCase = get(),
            getBookingDelegate = get(),
            configRepository = get(),
            analytics = get(),
            getPreCancellationUseCase = get(),
            appConfigDelegate = get(),
        )
    }

    factory {
        ComfortProtectViewModel(
            activateInsuranceUseCase = get(),
            deActivateInsuranceUseCase = get(),
            getInsuranceMenuUseCase = get(),

        )
    }
    factory { PostFeedbackViewModel(feedbackRepository = get()) }

    factory {
        // insuranceAnalytics is also injected into InsuranceSummaryViewModel. The two insurance
        // screens therefore report through whatever that type's registration provides.
        VerifyInfoViewModel(
            profileRepository = get(),
            updateInsuranceProfileUseCase = get(),
            activateInsuranceUseCase = get(),
            insuranceAnalytics = get()
        )
    }
    factory {
        RegisterSingpassViewModel(
            getSingPassDetailUseCase = get(),
            getSettingUseCase = get(),
        )
    }

    factory { ExclusionListViewModel(
        getExclutionUseCase = get()
    ) }

    factory {
        InsuranceSummaryViewModel(
        getUserInsuranceInfoUseCase = get() ,
        updateOptInUseCase = get() ,
        appConfig =  get(),
        insuranceAnalytics = get(),
    ) }


    factory { ViewActivityViewModel(
        getPolicyHistoryUseCase = get(),
    ) }

    factory {
        // dispatcher is the only argument in this module resolved with a qualifier. It matches
        // only a definition registered under named(CoroutinesQualifiers.IoDispatcher); an
        // unqualified registration of the same type does not satisfy it, and the request then
        // throws.
        ActiveBookingChangePaymentViewModel(
            profileRepository = get(),
            prefs = get(),
            authPrefs = get(),
            configRepository = get(),
            checkVehicleNumberUseCase = get(),
            generateBookingRefIdUseCase = get(),
            pairStreetHailUseCase = get(),
            getUserInsuranceInfoUseCase = get(),
            collectUserInsuranceInfoUseCase = get(),
            preAuthPaymentUseCase = get(),
            verifyPromoCodeUseCase = get(),
            localLocationProvider = get(),
            searchPaymentUseCase = get(),
            paymentModificationUseCase = get(),
            getBookingPaymentInfoUseCase = get(),
            pushNotificationRepository = get(),
            timeUtils = get(),
            zigBizDelegate = get(),
            getSettingUseCase = get(),
            requestGooglePayUseCase = get(),
            googlePayAnalytics = get(),
            bookingAnalytics = get(),
            dispatcher = get(qualifier = named(
                CoroutinesQualifiers.IoDispatcher)),
            performanceManager = get()
        )
    }

    factory {
        // hasSubmittedFeedbackUseCase is requested here, by AdvanceTripDetailsViewModel and by
        // OutstandingFeeCheckoutViewModel. All three trip screens depend on that one registration.
        TripDetailViewModel(
            getBooking = get(),
            getEReceiptDetail = get(),
            sendEReceiptUseCase = get(),
            getBookingRating = get(),
            getSetting = get(),
            getProfile = get(),
            getDriverPhoto = get(),
            appConfigDelegate = get(),
            configRepository = get(),
            getNearestLocation = get(),
            hasSubmittedFeedbackUseCase = get(),
            airportRestrictionDelegate = get(),
            tippingAvailabilityDelegate= get(),
        )
    }

    factory { CancellationReasonViewModel(
       settingDelegate = get()
    ) }

    factory {
        // payOutstandingFeeUseCase is also injected into BookingViewModel, which additionally
        // takes getOutstandingFeeUseCase. The outstanding fee can therefore be paid from this
        // checkout screen and reached from booking, each with its own view model instance.
        OutstandingFeeCheckoutViewModel(
            payOutstandingFeeUseCase = get(),
            getOutstandingFeeCheckoutUseCase = get(),
            getOutstandingFeeReceiptUseCase = get(),
            profileRepository = get(),
            generateBookingRefIdUseCase = get(),
            hasSubmittedFeedbackUseCase = get(),
            appConfigDelegate = get()
        )
    }

    // The single dependency is positional, so get() resolves whatever type
    // AdvanceBookingBottomSheetViewModel declares as its first constructor parameter.
    factory { AdvanceBookingBottomSheetViewModel(get()) }

}
