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
import com.obsatix.comfort.login.LoginViewModel
import com.obsatix.comfort.main.MainViewModel
import com.obsatix.comfort.main.bookaride.BookARideDeeplinkViewModel
import com.obsatix.comfort.main.loading.DeeplinkCheckViewModel
import com.obsatix.comfort.main.shortcut.ShortcutViewModel
import com.obsatix.comfort.notifications.NotificationViewModel
import com.obsatix.comfort.notifications.detail.NotificationDetailViewModel
import com.obsatix.comfort.pin.create.CreatePinViewModel
import com.obsatix.comfort.pin.verify.VerifyPinViewModel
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
import com.ralrivio.analytics.di.getModule
import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.util.odrdhelper.OdrdHelper
import com.ralrivio.core.util.odrdhelper.OdrdHelperContract
import com.ralrivio.core.util.ui.DialogUtils
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ralrivio.core.util.urlhelper.BaseUrlHelperContract
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffViewModel
import com.ralrivio.payment.ui.detail.DetailPaymentViewModel
import com.ralrivio.payment.ui.manage.ManagePaymentViewModel
import com.ralrivio.payment.ui.register.cabcharge.RegisterCabchargeViewModel
import com.ralrivio.payment.ui.register.cardonfile.RegisterCardOnFileViewModel
import com.ralrivio.taxi_data.di.getComfortDataModule
import com.google.firebase.messaging.FirebaseMessagingService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import timber.log.Timber

import com.obsatix.comfort.di.shopfront.getDelegateModule as getShopfrontDelegateModule
import com.obsatix.comfort.di.shopfront.getUseCaseModule as getShopfrontUseCaseModule

/**
 * Shared singletons used across features. Each is created on first resolution unless something
 * resolves it earlier during startup.
 */
private val coreModule = module {
    single { DialogUtils() }
    // This is the unqualified dispatcher binding. Any get() for a CoroutineDispatcher with no
    // qualifier resolves to this instance.
    single { Dispatchers.IO }
        .bind<CoroutineDispatcher>()
    // A second, separate singleton. It only comes back when asked for with named("CMSDispatcher"),
    // and the bind keeps that qualifier. A plain get<CoroutineDispatcher>() never returns this
    // one, so consumers that need it must name it explicitly.
    single(named("CMSDispatcher")) { Dispatchers.IO }
        .bind<CoroutineDispatcher>()
    // Registered under the contract type only. Resolving BaseUrlHelper by its concrete class finds
    // no definition, so consumers must depend on BaseUrlHelperContract.
    single<BaseUrlHelperContract> { BaseUrlHelper(get()) }
        .bind<BaseUrlHelperContract>()
    // Same as above: only OdrdHelperContract is resolvable, not the OdrdHelper class itself.
    single<OdrdHelperContract> { OdrdHelper(get()) }
        .bind<OdrdHelperContract>()
    // Any unqualified get() for a File resolves to the application cache directory. Another
    // unqualified File definition in the loaded modules would collide with this one.
    single { androidContext().applicationContext.cacheDir }

    // Built lazily the first time something resolves it, so the log line below runs once per
    // process. SplashViewModel gets this same instance through its fTErrorTree argument.
    single {
        FTErrorTree.getOrCreate(get()).also {
            Timber.d("GuanceLoggingConfig FTErrorTree was called via DI $it")
        }
    }

    // androidApplication() needs the Android context to be set when Koin is started. Without it,
    // resolving GeofenceHelper throws instead of returning.
    single { GeofenceHelper(androidApplication(), get(), get()) }
}

/**
 * One shared LocalLocationProvider. FeedBackViewModel, MainViewModel, PickupDropOffViewModel and
 * ShopfrontViewModel all receive this same instance.
 */
private val locationModule = module {
    single { LocalLocationProvider() }
}

private val messagingModule = module {
    // Koin builds this object with its constructor. Any messaging service Android itself starts is
    // a different object, so state set on one is not visible on the other.
    single<FirebaseMessagingService> { ComfortMessagingService() }
        .bind<FirebaseMessagingService>()
}

/**
 * Every entry here is a factory, so each resolution builds a new view model. Koin keeps no
 * instance between calls; the caller decides how long one lives.
 */
private val viewModelModule = module {
    factory { OnboardingPermissionViewModel() }
    factory {
        BookARideDeeplinkViewModel(
            getNearestLocationUseCase = get(),
            ngpPersistGoogleFareUseCase = get()
        )
    }
    factory {
        FeedBackViewModel(
            getFeedbackTypesUseCase = get(),
            hasSubmittedFeedbackUseCase = get(),
            submitUserFeedbackFeedbackUseCase = get(),
            profileRepository = get(),
            avAnalytics = get(),
            localLocationProvider = get()
        )
    }
    factory {
        FeedbackSearchAddressViewModel(
            searchPickupUseCase = get(),
            searchDestinationAddressUseCase = get(),
            airportRestrictionDelegate = get(),
        )
    }
    factory {
        DeeplinkCheckViewModel(
            verifyPromoCodeUseCase = get(),
            defaultPaymentUseCase = get(),
        )
    }
    factory {
        ShortcutViewModel(
            favoritesRepository = get(),
            getNearestLocationUseCase = get(),
            screenAnalytics = get(),
        )
    }
    factory { NotificationDetailViewModel(repository = get()) }
    // Each positional get() infers its type from the constructor parameter in that slot.
    // Reordering parameters of different types still compiles and resolves, but two slots of the
    // same type would both get the same definition.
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
            otpRepository = get(),
            sendOtpUseCase = get(),
            selectCountryUseCase = get(),
            calculateTimeoutOtpUseCase = get(),
            dataStorage = get(),
        )
    }
    factory {
        MainViewModel(
            repository = get(),
            shortcutRepository = get(),
            profileRepository = get(),
            configRepository = get(),
            getSecurityPromptUseCase = get(),
            getSettingUseCase = get(),
            removePaymentUseCase = get(),
            cmsDelegate = get(),
            activeBookingsDelegate = get(),
            authPrefs = get(),
            localLocationProvider = get(),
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
            coroutineDispatcherProvider = get(),
            promoShareDelegate = get(),
            guanceSessionUpdater = get()
        )
    }
    // If dispatcher is declared as CoroutineDispatcher, this plain get() resolves to the
    // unqualified dispatcher, not CMSDispatcher.
    factory {
        NotificationViewModel(
            repository = get(),
            clevertapAPIProvider = get(),
            getSettingUseCase = get(),
            dispatcher = get(),
        )
    }
    factory {
        DetailPaymentViewModel(
            updateDefaultPaymentUseCase = get(),
            removeDefaultPaymentUseCase = get(),
            removePaymentUseCase = get(),
            removeCreditCardUseCase = get(),
            getAvailablePaymentMethodsUseCase = get(),
            cabchargeRepository = get(),
            prefs = get(),
            appConfigDelegate = get(),
            getPayLahECStatusUseCase = get(),
            deviceVerificationDelegate = get(),
        )
    }
    // The IO dispatcher comes from the CoroutinesQualifiers.IoDispatcher qualifier, not from the
    // unqualified dispatcher in coreModule. Dropping the named() would silently inject a different
    // dispatcher.
    factory {
        ManagePaymentViewModel(
            initPayLahECUseCase = get(),
            getPayLahECStatusUseCase = get(),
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
    // The fifth argument must keep the DEVICE_UUID qualifier. A plain get() there would look up
    // the unqualified definition of that type, which is a different value or none at all.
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
            prefs = get(),
            searchPaymentUseCase = get(),
            addOrUpdatePaymentUseCase = get(),
            paymentAnalytics = get(),
        )
    }
    // The last four arguments are positional after named ones. Kotlin only accepts this when every
    // named argument above sits in its declared position, so the named list must keep the
    // constructor's order.
    factory {
        PickupDropOffViewModel(
            shortcutRepository = get(),
            ralriVioAnalytics = get(),
            airportRestrictionDelegate = get(),
            pickupUseCase = get(),
            destinationUseCase = get(),
            getSuggestionsDestinationUseCase = get(),
            locationCacheDelegate = get(),
            promoShareDelegate = get(),
            favouriteDelegate = get(),
            savedPlaceUiMapper = get(),
            settingDelegate = get(),
            appConfigDelegate = get(),
            localLocationProvider = get(),
            airportRideShareDelegate = get(),
            getAirportLocationsAddressUseCase = get(),
            getJourneysUseCase = get(),
            getNearestLocationUseCase = get(),
            repository = get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory {
        SelectCountryViewModel(
            get(),
            get(),
            get(),
        )
    }
    factory {
        SplashViewModel(
            repository = get(),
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
            fTErrorTree = get(),
        )
    }
    factory {
        VerifyOtpViewModel(
            repository = get(),
            verifyUseCase = get(),
            dataStorage = get(),
            sendOtpUseCase = get(),
            calculateTimeoutOtpUseCase = get(),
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
            dataStorage = get(),
            selectCountryUseCase = get(),
            sendOtpUseCase = get(),
            configRepository = get(),
            calculateTimeoutOtpUseCase = get(),
            otpRepository = get()
        )
    }
    factory {
        EditEmailViewModel(
            repository = get(),
            configRepository = get(),
            checkUserAvailabilityUseCase = get(),
        )
    }
    factory {
        EditNameViewModel(
            repository = get(),
        )
    }

    // A fresh instance per resolution, so PIN attempt state held in the view model does not carry
    // over to the next time it is resolved.
    factory {
        VerifyPinViewModel(
            ngpGetProfileUseCase = get(),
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
            repository = get(),
            setUpPinUseCase = get(),
            resetPinUseCase = get(),
            secureModeAnalytics = get(),
        )
    }
    factory {
        VerifyEmailOtpViewModel(
            dataStorage = get(),
            repository = get(),
            getOtp = get(),
            verifyOtp = get(),
            calculateTimeoutOtpUseCase = get(),
            reclaimAccountUseCase = get(),
            resetAccountUseCase = get(),
            syncPaymentsToServerUseCase = get(),
            appConfigDelegate = get(),
            deviceVerificationDelegate = get(),
        )
    }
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
            documentUrlProvider = get(),
            cmsDelegate = get(),
            getBookingDelegate = get(),
            settingDelegate = get(),
            appConfigDelegate = get(),
            getOutstandingFeeDelegate = get(),
            avAnalytics = get(),
            removeAdvanceBookingUseCase = get(),
            authPrefs = get(),
            cdgZigActivityItemMapper = get(),
        )
    }

    factory {
        PromptPanelViewModel(
            shopfrontUIDelegate = get(),
        )
    }

    factory {
        AccountViewModel(
            appConfigDelegate = get(),
            shopfrontUIDelegate = get(),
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
}

/**
 * A top-level val, so the module list is built once when this file is first touched. The order is
 * the order handed to Koin. Where two modules define the same type and qualifier, this order
 * decides which definition is used, or startup fails if overriding is disabled.
 */
private val allModules = getComfortDataModule() + listOf(
    coreModule,
    getComfortOdrdModule(),
    messagingModule,
    viewModelModule,
    getModule(),
    getNavigatorModule(),
    getPaymentModule(),
    getUseCaseModule(),
    getShopfrontUseCaseModule(),
    getShopfrontDelegateModule(),
    locationModule,
    getLoggingModule(),
    getMapperModule(),
    getDelegateModule(),
    getCoordinatorModule(),
    getBridgeModule(),
    getAnalyticsModule(),
    getWorkerModule(),
)

/**
 * Returns the same list instance on every call. Modules are not rebuilt, so calling this twice
 * gives identical definitions.
 */
fun getAllModules(): List<Module> = allModules
