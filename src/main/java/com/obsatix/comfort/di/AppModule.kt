/*
 * Declares the Koin dependency graph that the app resolves its objects from. It holds app-wide
 * singletons, a location provider, a messaging service, and one factory per screen view model.
 * Each factory fills its constructor with get() calls, which Koin matches by parameter type, plus
 * a qualifier where one is given, against every module in allModules. So a view model here can
 * receive a use case or delegate declared in any listed module. Singles are built on first request
 * and then shared within the container, while factories build a new object on each request.
 * getAllModules returns the combined list, and it has to be loaded into Koin before any of these
 * types can be resolved.
 */
package com.obsatix.comfort.di

import androidx.lifecycle.SavedStateHandle

import com.obsatix.comfort.account.AccountViewModel
import com.obsatix.comfort.accountdeletion.AccountDeletionViewModel
import com.obsatix.comfort.accountsafety.AccountSafetyViewModel
import com.obsatix.comfort.activities.ActivitiesViewModel
import com.obsatix.comfort.completeprofile.CompleteProfileViewModel
import com.obsatix.comfort.disclosure.OnboardingPermissionViewModel
import com.obsatix.comfort.editprofile.EditProfileViewModel
import com.obsatix.comfort.editprofile.editemail.EditEmailViewModel
import com.obsatix.comfort.editprofile.editmobile.EditMobileViewModel
import com.obsatix.comfort.editprofile.editname.EditNameViewModel
import com.obsatix.comfort.environmentpicker.EnvironmentPickerViewModel
import com.obsatix.comfort.feedback.FeedBackViewModel
import com.obsatix.comfort.feedback.FeedbackSearchAddressViewModel
import com.obsatix.comfort.landing.LandingViewModel
import com.obsatix.comfort.comfortconnect.ComfortConnectViewModel
import com.obsatix.comfort.comfortconnect.NavGraphService
import com.obsatix.comfort.login.LoginViewModel
import com.obsatix.comfort.main.MainViewModel
import com.obsatix.comfort.main.bookaride.BookARideDeeplinkViewModel
// (joins with its part) import com.obsatix.comfort.main.loading.DeeplinkCheckViewModel
import com.obsatix.comfort.main.shortcut.ShortcutViewModel
import com.obsatix.comfort.notifications.NotificationViewModel
import com.obsatix.comfort.notifications.detail.NotificationDetailViewModel
import com.obsatix.comfort.pin.create.CreatePinViewModel
import com.obsatix.comfort.pin.verify.VerifyPinViewModel
import com.obsatix.comfort.rateus.RateUsRepository
import com.obsatix.comfort.rateus.RateUsViewModel
import com.ralrivio.taxi_ui.invitefriends.InviteFriendsViewModel
import com.obsatix.comfort.restoreaccount.RestoreAccountFailViewModel
import com.obsatix.comfort.scanner.ScannerViewModel
import com.obsatix.comfort.selectcountry.SelectCountryViewModel
import com.obsatix.comfort.service.ComfortMessagingService
import com.obsatix.comfort.shopfront.allservices.SFServicesViewModel
import com.obsatix.comfort.shopfront.home.ShopfrontViewModel
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelViewModel
import com.obsatix.comfort.splash.SplashViewModel
import com.obsatix.comfort.util.timber.FTErrorTree
import com.obsatix.comfort.verifyemail.VerifyEmailOtpViewModel
import com.obsatix.comfort.verifyotp.VerifyOtpViewModel
import com.obsatix.comfort.welcomesg.GeofenceHelper
import com.ralrivio.analytics.di.analyticsModule
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.util.odrdhelper.OdrdHelper
import com.ralrivio.core.util.odrdhelper.OdrdHelperContract
import com.ralrivio.core.util.ui.DialogUtils
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ralrivio.core.util.urlhelper.BaseUrlHelperContract
import com.ralrivio.core.utils.Qualifiers
// (joins with its part) import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffViewModel
import com.ralrivio.payment.ui.detail.DetailPaymentViewModel
import com.ralrivio.payment.ui.manage.ManagePaymentViewModel
import com.ralrivio.payment.ui.register.cabcharge.RegisterCabchargeViewModel
import com.ralrivio.payment.ui.register.cardonfile.RegisterCardOnFileViewModel
import com.ralrivio.taxi_data.di.comfortDataModule
import com.google.firebase.messaging.FirebaseMessagingService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import com.obsatix.comfort.rewards.landingrewards.BrowserNavigator
import com.obsatix.comfort.rewards.landingrewards.LandingZigRewardsViewModel
import com.obsatix.comfort.rewards.pointshistory.PointHistoryViewModel
import com.obsatix.comfort.rewards.myrewards.MyRewardsViewModel
import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewModel
import com.obsatix.comfort.rewards.rewardscatalogue.RewardsCatalogueViewModel
import com.obsatix.comfort.rewards.rewardusage.RewardUsageViewModel
import com.obsatix.comfort.tierbenefits.TierBenefitsViewModel
import com.obsatix.comfort.evcharging.EVViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import timber.log.Timber

import com.obsatix.comfort.di.shopfront.getDelegateModule as getShopfrontDelegateModule
import com.obsatix.comfort.di.shopfront.getUseCaseModule as getShopfrontUseCaseModule

/**
 * Apart from the CMSDispatcher entry, these definitions carry no qualifier, so each one is found
 * purely by the type it is registered under.
 */
private val coreModule = module {
    single { DialogUtils() }
    single { BrowserNavigator() }
    // Dispatchers.IO is a single shared object, so this entry and the named one below hand out the
    // same dispatcher. This one has no qualifier, so it serves any plain get() typed as
    // CoroutineDispatcher.
    single { Dispatchers.IO }
        .bind<CoroutineDispatcher>()
    // The named qualifier keys this definition apart from the unqualified one above. Only a
    // request that passes named("CMSDispatcher") receives it.
    single(named("CMSDispatcher")) { Dispatchers.IO }
        .bind<CoroutineDispatcher>()
    // The definition is registered under the contract type. Consumers must therefore ask for
    // BaseUrlHelperContract; a get() typed as the BaseUrlHelper class does not match it. The
    // helper's own argument is resolved by its parameter type when the single is first created.
    single<BaseUrlHelperContract> { BaseUrlHelper(get()) }
        .bind<BaseUrlHelperContract>()
    // Like the URL helper, this is served only to requests typed as OdrdHelperContract, and it is
    // built once on first use.
    single<OdrdHelperContract> { OdrdHelper(get()) }
        .bind<OdrdHelperContract>()
    // The type of this single is inferred as java.io.File, so any unqualified get() for a File in
    // the graph receives the app cache directory. Another unqualified File definition would
    // compete for the same key. androidContext() only works when Koin was started with an Android
    // context.
    single { androidContext().applicationContext.cacheDir }

    // Because this is a single, the lambda runs once per container, so the debug line is logged
    // once. also() hands back the same tree it received, so the object from getOrCreate is exactly
    // what gets registered.
    single {
        FTErrorTree.getOrCreate(get()).also {
            Timber.d("GuanceLoggingConfig FTErrorTree was called via DI $it")
        }
    }

    // androidApplication() supplies the Application object rather than a plain Context, and it
    // fails if Koin was started without one. The other two arguments are matched by
    // GeofenceHelper's parameter types.
    single { GeofenceHelper(androidApplication(), get(), get()) }
}

/**
 * As a single, every consumer that asks for LocalLocationProvider shares one instance and whatever
 * state it keeps.
 */
private val locationModule = module {
    single { LocalLocationProvider() }
}

private val messagingModule = module {
    // The service is exposed under the Firebase base type, so code resolving
    // FirebaseMessagingService receives a ComfortMessagingService. A get() typed as
    // ComfortMessagingService is not served by this entry.
    single<FirebaseMessagingService> { ComfortMessagingService() }
        .bind<FirebaseMessagingService>()
}

/**
 * Almost everything here is a factory, so each resolution builds a new instance, and nothing in
 * this module keeps it alive between requests. Named arguments keep their meaning if a
 * constructor's parameters are reordered. Positional get() calls infer their type from the slot
 * they fill, so a new constructor parameter needs a matching get().
 */
private val viewModelModule = module {
    factory { OnboardingPermissionViewModel() }
    factory { RewardsCatalogueViewModel(get()) }
    factory { TierBenefitsViewModel(get()) }
    factory { MyRewardsViewModel(get()) }
    // Positional get() calls carry no names, so each is matched only by the type of the parameter
    // it lands in. Two parameters of the same type would both receive the same definition.
    factory { LandingZigRewardsViewModel(get(), get(), get(), get(), get()) }
    factory { PointHistoryViewModel(get(), get()) }
    factory { RewardDetailsViewModel(get(), get(), get()) }
    factory { RewardUsageViewModel(get()) }
    factory { EVViewModel(get()) }
    factory {
        BookARideDeeplinkViewModel(
            nearestLocationUseCase = get(),
            persistGoogleFareUseCase = get()
        )
    }
    factory {
        FeedBackViewModel(
            getFeedbackTypesUseCase = get(),
            hasSubmittedFeedbackUseCase = get(),
            submitFeedbackUseCase = get(),
            profileRepository = get(),
            avAnalytics = get(),
            locationProvider = get()
        )
    }
    factory {
        FeedbackSearchAddressViewModel(
            searchPickupUseCase = get(),
            searchDestinationAddressUseCase = get(),
            airportRestrictionDelegate = get(),
        )
    }
// (joins with its part)     factory {
// (joins with its part)         DeeplinkCheckViewModel(
// (joins with its part)             verifyPromoCodeUseCase = get(),
// (joins with its part)             defaultPaymentUseCase = get(),
// (joins with its part)         )
// (joins with its part)     }
    factory {
        ShortcutViewModel(
            favouriteRepository = get(),
            fetchAddressFromLatLngUseCase = get(),
            screenAnalytics = get(),
        )
    }
    factory { NotificationDetailViewModel(repository = get()) }
    // The constructor takes ten positional arguments, and the count must match it exactly. None of
    // them has a qualifier, so a parameter that needs a named definition would have to use
    // get(named(...)), as RegisterCabchargeViewModel does.
    factory {
        CompleteProfileViewModel(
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
    factory { AccountDeletionViewModel(get(), get()) }
    factory { AccountSafetyViewModel(get(), get(), get(), get()) }
    factory {
        SFServicesViewModel(
            shopFrontUIDelegate = get(),
            sfTilesServiceDeepLinkDelegate = get(),
        )
    }
    factory {
        EditProfileViewModel(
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
    factory {
        EnvironmentPickerViewModel(
            repository = get(),
        )
    }
    factory {
        LoginViewModel(
            repository = get(),
            ngpSendOtpUseCase = get(),
            ngpSelectCountryUseCase = get(),
            calculateTimeoutUseCase = get(),
            preferences = get(),
        )
    }
    // This is the largest dependency set in the module. Koin resolves factories lazily, so a
    // missing definition for any one of these types only shows up when MainViewModel is first
    // requested, not when the modules are loaded.
    factory {
        MainViewModel(
            repository = get(),
            shortcutRepository = get(),
            profileRepository = get(),
            configRepository = get(),
            getSecurityPromptConfigUseCase = get(),
            getSettingUseCase = get(),
            removePaymentUseCase = get(),
            cmsDelegate = get(),
            activeBookingsDelegate = get(),
            authPrefs = get(),
            locationProvider = get(),
            locationCacheDelegate = get(),
            logoutDelegate = get(),
            appConfigDelegate = get(),
            observeRemoteConfigDelegate = get(),
            migrateSensitivePrefsUseCase = get(),
            inAppUpdateDelegate = get(),
            removeInvalidBookingRequestUseCase = get(),
            syncPaymentsToServerUseCase = get(),
            shopFrontContentfulDelegate = get(),
            deviceVerificationDelegate = get(),
            featureReminderDelegate = get(),
            dispatcherProvider = get(),
            promoShareDelegate = get(),
            guanceSessionUpdater = get()
        )
    }
    factory {
        NotificationViewModel(
            repository = get(),
            cleverTapAPI = get(),
            settingUseCase = get(),
            dispatcherProvider = get(),
        )
    }
    factory {
        DetailPaymentViewModel(
            updateDefaultPaymentUseCase = get(),
            removeDefaultPaymentUseCase = get(),
            removePaymentUseCase = get(),
            ngpRemoveCreditCardUseCase = get(),
            getAvailablePaymentMethodsUseCase = get(),
            cabchargeRepository = get(),
            prefs = get(),
            appConfigDelegate = get(),
            getPaylahECStatusUseCase = get(),
            deviceVerificationDelegate = get(),
        )
    }
    // ioDispatcher is resolved under the CoroutinesQualifiers.IoDispatcher qualifier rather than
    // as a plain CoroutineDispatcher. It matches only a definition registered with that same
    // qualifier, whatever name the constant holds. All other arguments are matched by type alone.
    factory {
        ManagePaymentViewModel(
            initPayLahECUseCase = get(),
            getPaylahECStatusUseCase = get(),
            registerNETSTokenUseCase = get(),
            configRepository = get(),
            appConfigDelegate = get(),
            getDefaultPaymentUseCase = get(),
            getAvailablePaymentMethodsUseCase = get(),
            reloadAddedPaymentsUseCase = get(),
            searchPaymentUseCase = get(),
            addOrUpdatePaymentUseCase = get(),
            removePaymentUseCase = get(),
            ngpGetProfileUseCase = get(),
            ioDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
            getSettingUseCase = get(),
            prefs = get(),
            authPrefs = get(),
            featureReminderDelegate = get(),
            deviceVerificationDelegate = get(),
            updateDefaultPaymentUseCase = get(),
        )
    }
    // The fifth argument asks for the definition registered under Qualifiers.DEVICE_UUID. An
    // unqualified get() in that slot would not find it, because Koin keys qualified definitions
    // separately from unqualified ones.
    factory {
        RegisterCabchargeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(
                named(Qualifiers.DEVICE_UUID)
            ),
            get(),
        )
    }
    factory {
        RegisterCardOnFileViewModel(
            repository = get(),
            dispatcherProvider = get(),
            appConfigDelegate = get(),
            configRepository = get(),
            searchPaymentUseCase = get(),
            addOrUpdatePaymentUseCase = get(),
            paymentAnalytics = get(),
            saveCreditCardUseCase = get(),
        )
    }
    // The last four arguments are positional after named ones. Kotlin only accepts this when every
    // named argument above sits in its declared position, so the named list must keep the
    // constructor's order.
// (joins with its part)     factory {
// (joins with its part)         PickupDropOffViewModel(
// (joins with its part)             shortcutRepository = get(),
// (joins with its part)             ralriVioAnalytics = get(),
// (joins with its part)             airportRestrictionDelegate = get(),
// (joins with its part)             pickupUseCase = get(),
// (joins with its part)             destinationUseCase = get(),
// (joins with its part)             getSuggestionsDestinationUseCase = get(),
// (joins with its part)             locationCacheDelegate = get(),
// (joins with its part)             promoShareDelegate = get(),
// (joins with its part)             favouriteDelegate = get(),
// (joins with its part)             savedPlaceUiMapper = get(),
// (joins with its part)             settingDelegate = get(),
// (joins with its part)             appConfigDelegate = get(),
// (joins with its part)             localLocationProvider = get(),
// (joins with its part)             airportRideShareDelegate = get(),
// (joins with its part)             getAirportLocationsAddressUseCase = get(),
// (joins with its part)             getJourneysUseCase = get(),
// (joins with its part)             getNearestLocationUseCase = get(),
// (joins with its part)             repository = get(),
// (joins with its part)             get(),
// (joins with its part)             get(),
// (joins with its part)             get(),
// (joins with its part)             get(),
// (joins with its part)         )
// (joins with its part)     }
    factory {
        // All three arguments are positional, so each is resolved by the type of the constructor
        // parameter at that position.
        SelectCountryViewModel(
            get(),
            get(),
            get(),
        )
    }
    // Several of these arguments also feed MainViewModel and ShopfrontViewModel. Any of them
    // defined as a single is the same object in all three, so its state carries across screens.
    factory {
        SplashViewModel(
            configRepository = get(),
            profileRepository = get(),
            prefs = get(),
            authPrefs = get(),
            errorHelper = get(),
            getSettingUseCase = get(),
            airportRestrictionDelegate = get(),
            migratePaymentDatabaseUseCase = get(),
            inAppUpdateDelegate = get(),
            logoutDelegate = get(),
            mainRepository = get(),
            ftErrorTree = get(),
        )
    }
    factory {
        VerifyOtpViewModel(
            profileRepository = get(),
            ngpVerifyOtpUseCase = get(),
            authPrefs = get(),
            ngpSendOtpUseCase = get(),
            calculateTimeoutUseCase = get(),
            errorHelper = get(),
            appConfigDelegate = get(),
            deviceVerificationDelegate = get(),
            prefs = get(),
            clevertapProfileUpdater = get(),
            loginAnalytics = get(),
            guanceSessionUpdater = get(),
        )
    }
    factory {
        EditMobileViewModel(
            profileRepository = get(),
            authPrefs = get(),
            ngpSelectCountryUseCase = get(),
            ngpSendOtpUseCase = get(),
            config = get(),
            calculateTimeoutUseCase = get(),
            otpRepository = get()
        )
    }
    factory {
        EditEmailViewModel(
            profileRepository = get(),
            configRepository = get(),
            checkUserAvailabilityUseCase = get(),
        )
    }
    factory {
        EditNameViewModel(
            profileRepository = get(),
        )
    }

    factory {
        VerifyPinViewModel(
            getProfileUseCase = get(),
            verifyPinUseCase = get(),
            getCurrentPinStatusUseCase = get(),
            resetAccountUseCase = get(),
            syncPaymentsToServerUseCase = get(),
            calculatePinCooldownUseCase = get(),
            deviceVerificationDelegate = get(),
        )
    }
    factory {
        CreatePinViewModel(
            profileRepository = get(),
            setUpPinUseCase = get(),
            resetPinUseCase = get(),
            analytics = get(),
        )
    }
    factory {
        VerifyEmailOtpViewModel(
            authPrefs = get(),
            profileRepository = get(),
            ngpSendOtpUseCase = get(),
            ngpVerifyOtpUseCase = get(),
            calculateOtpTimeout = get(),
            reclaimAccountUseCase = get(),
            resetAccountUseCase = get(),
            syncPaymentsToServerUseCase = get(),
            appConfigDelegate = get(),
            deviceVerificationDelegate = get(),
        )
    }
    // There are thirty-seven named dependencies, each resolved again whenever a new
    // ShopfrontViewModel is built. Any argument defined as a single elsewhere is the same object
    // that other view models in this module receive. Any defined as a factory is new for this
    // instance.
    factory {
        ShopfrontViewModel(
            profileRepository = get(),
            activitiesRepository = get(),
            analytics = get(),
            fullStoryUserIdentifier = get(),
            appConfigDelegate = get(),
            shopFrontUIDelegate = get(),
            cmsDelegate = get(),
            shopFrontContentfulDelegate = get(),
            deviceVerificationDelegate = get(),
            getNearestLocationUseCase = get(),
            locationCacheDelegate = get(),
            airportRideShareDelegate = get(),
            prefs = get(),
            authPrefs = get(),
            cmsPrefs = get(),
            promoDelegate = get(),
            airportRestrictionDelegate = get(),
            registerDeviceTokenUseCase = get(),
            deleteDeviceTokenUseCase = get(),
            getSuggestionsDestinationUseCase = get(),
            ngpGetFavouritesUseCase = get(),
            getJourneysUseCase = get(),
            localLocationProvider = get(),
            getUserOwnProfileUseCase = get(),
            getBookingDelegate = get(),
            settingDelegate = get(),
            documentUrlProvider = get(),
            getOutstandingFeeDelegate = get(),
            inAppUpdateDelegate = get(),
            odrdTripDelegate = get(),
            featureReminderDelegate = get(),
            availablePaymentMethodsUseCase = get(),
            getWhatsNewUseCase = get(),
            getShopfrontConfigUseCase = get(),
            sfTilesServiceDeepLinkDelegate = get(),
            clevertapProfileUpdater = get(),
            guanceSessionUpdater = get(),
        )
    }
    // The SavedStateHandle is passed in as the first definition parameter
    factory { (savedStateHandle: SavedStateHandle) ->
        ActivitiesViewModel(
            savedStateHandle = savedStateHandle,
            repository = get(),
            webPathProvider = get(),
            cmsDelegate = get(),
            bookingDelegate = get(),
            settingDelegate = get(),
            appConfigDelegate = get(),
            outstandingFeeDelegate = get(),
            analytics = get(),
            removeAdvanceBookingDialogStatusUseCase = get(),
            authPrefs = get(),
            activityItemUiMapper = get(),
        )
    }

    // This takes a single delegate, so its behaviour depends entirely on what the shopfront UI
    // delegate definition provides.
    factory {
        PromptPanelViewModel(
            shopfrontUIDelegate = get(),
        )
    }

    factory {
        AccountViewModel(
            appConfigDelegate = get(),
            shopFrontUIDelegate = get(),
            getProfileUseCase = get(),
            settingDelegate = get(),
            featureBadgeDelegate = get(),
            getProfileCancellationQuotaUseCase = get(),
        )
    }

    factory {
        RestoreAccountFailViewModel(
            dispatcherProvider = get(),
            getAccountSupportUrlUseCase = get(),
        )
    }

    // RateUsViewModel needs nothing from the container, so Koin only constructs it.
    factory { RateUsViewModel() }

    factory { InviteFriendsViewModel(get()) }

    // RateUsRepository is a factory even though it sits beside the view models, so each consumer
    // gets its own repository, and state kept in its fields is not shared. globalNavigator is
    // matched by the parameter's type.
    factory { RateUsRepository(globalNavigator = get()) }

    factory {
        LandingViewModel(
            configRepository = get(),
        )
    }

    factory {
        ScannerViewModel(
            decryptQrCodeUseCase = get(),
        )
    }

    // getOrNull() yields null instead of failing when no definition matches the fourth parameter's
    // type. That parameter therefore has to be nullable, and the view model has to cope with null.
    // The other five arguments fail resolution if their definitions are absent.
    factory { ComfortConnectViewModel(get(), get(), get(), getOrNull(), get(), get()) }
    // NavGraphService is a single even though it sits among factories. Where a definition is
    // declared does not change its lifetime, so every consumer shares one NavGraphService per
    // container.
    single { NavGraphService() }
}

/**
 * The data module is joined with the rest into one list. Entries written with parentheses, such as
 * getUseCaseModule() and getLoggingModule(), are called once, when this property is first
 * initialised; the others are module values used as they are. The order of the list does not
 * affect type lookup, because Koin matches a dependency against every loaded module.
 */
private val allModules = comfortDataModule + listOf(
    coreModule,
    comfortOdrdModule,
    messagingModule,
    viewModelModule,
    analyticsModule,
    navigatorModule,
    paymentModule,
    getUseCaseModule(),
    getShopfrontUseCaseModule,
    getShopfrontDelegateModule,
    locationModule,
    getLoggingModule(),
    getMapperModule(),
    getDelegateModule(),
    coordinatorModule,
    bridgeModule,
    getAnalyticsModule(),
    getWorkerModule,
)

/**
 * The same list object is returned on every call, since it is built once at initialisation.
 * Passing it to Koin's module loading is what makes all of these definitions resolvable.
 */
fun getAllModules(): List<Module> = allModules
