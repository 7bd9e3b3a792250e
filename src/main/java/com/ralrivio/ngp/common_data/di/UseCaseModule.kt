/*
 * Registers use-case implementations in a Koin module so callers can inject them by interface.
 * Most entries are factories that build a new instance on each request. Each get() in them is
 * resolved by Koin from the type of the constructor parameter it fills, using every module loaded
 * into the same container. One entry is a single, and one is registered under its own class rather
 * than an interface. The module takes effect only once it is passed to startKoin together with
 * modules that supply the repositories.
 */
package com.ralrivio.ngp.common_data.di

import com.ralrivio.ngp.common_data.use_case.DecryptQrCodeUseCase
import com.ralrivio.ngp.common_data.use_case.DecryptQrCodeUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.DeleteDeviceTokenUseCase
import com.ralrivio.ngp.common_data.use_case.DeleteDeviceTokenUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.FilterCountryListUseCase
import com.ralrivio.ngp.common_data.use_case.FilterCountryListUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetAccountSafetyNewBadgeDurationUseCase
import com.ralrivio.ngp.common_data.use_case.GetAccountSafetyNewBadgeDurationUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetAccountSupportUrlUseCase
import com.ralrivio.ngp.common_data.use_case.GetAccountSupportUrlUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetCountryListUseCase
import com.ralrivio.ngp.common_data.use_case.GetCountryListUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetFeedbackTypesUseCase
import com.ralrivio.ngp.common_data.use_case.GetFeedbackTypesUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetMessageTokenUseCase
import com.ralrivio.ngp.common_data.use_case.GetMessageTokenUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetSecurityPromptConfigUseCase
import com.ralrivio.ngp.common_data.use_case.GetSecurityPromptConfigUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetShopfrontGridConfigUseCase
import com.ralrivio.ngp.common_data.use_case.GetShopfrontGridConfigUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.NgpClearSettingsDatabaseUseCase
import com.ralrivio.ngp.common_data.use_case.NgpClearSettingsDatabaseUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.NgpGetTripReasonUseCase
import com.ralrivio.ngp.common_data.use_case.NgpGetTripReasonUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.NgpGetVehicleTypeListUseCase
import com.ralrivio.ngp.common_data.use_case.NgpGetVehicleTypeListUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.NgpSaveSettingUseCase
import com.ralrivio.ngp.common_data.use_case.NgpSaveSettingUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.NgpSelectCountryUseCase
import com.ralrivio.ngp.common_data.use_case.RegisterDeviceTokenUseCase
import com.ralrivio.ngp.common_data.use_case.RegisterDeviceTokenUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin resolves definitions when they are requested, so a dependency with no matching definition
 * shows up only when that use case is first injected, as an exception thrown from get().
 */
val useCaseModule =
    module {
        // ====================================
        // NGP Generic use-cases
        // ====================================
        factory {
            // bind adds the interface as a secondary type, so injecting GetSettingUseCase yields
            // this implementation; because factory caches nothing, every injection gets a new
            // instance.
            GetSettingUseCaseImpl(
                settingRepository = get()
            )
        } bind GetSettingUseCase::class

        factory {
            NgpSaveSettingUseCaseImpl(
                settingRepository = get()
            )
        } bind NgpSaveSettingUseCase::class

        factory {
            NgpClearSettingsDatabaseUseCaseImpl(
                settingRepository = get()
            )
        } bind NgpClearSettingsDatabaseUseCase::class

        factory {
            NgpGetVehicleTypeListUseCaseImpl(
                settingRepository = get()
            )
        } bind NgpGetVehicleTypeListUseCase::class

        factory {
            NgpGetTripReasonUseCaseImpl(
                settingRepository = get()
            )
        } bind NgpGetTripReasonUseCase::class

        // single keeps one instance for the container's lifetime, so all callers share it. The
        // explicit type argument registers it only under the interface, so requesting
        // GetDeviceUDIDUseCaseImpl directly finds no definition. androidContext() throws unless a
        // context was given to startKoin.
        single<GetDeviceUDIDUseCase> {
            GetDeviceUDIDUseCaseImpl(androidContext())
        }

        factory {
            GetCountryListUseCaseImpl(
                repository = get()
            )
        } bind GetCountryListUseCase::class

        factory {
            // The context argument is whatever was registered with androidContext at startup; the
            // other two arguments are resolved by type like the rest.
            GetFeedbackTypesUseCaseImpl(
                repository = get(),
                context = androidContext(),
                appConfigDelegate = get()
            )
        } bind GetFeedbackTypesUseCase::class

        factory {
            // Has no dependencies, so it can be built even when no repository is registered.
            FilterCountryListUseCaseImpl()
        } bind FilterCountryListUseCase::class

        factory {
            // With no bind, this can be injected only by its concrete class. Its two arguments
            // resolve through the GetCountryListUseCase and FilterCountryListUseCase bindings
            // above.
            NgpSelectCountryUseCase(
                getCountryListUseCase = get(),
                filterCountryListUseCase = get()
            )
        }

        factory {
            GetMessageTokenUseCaseImpl(get())
        } bind GetMessageTokenUseCase::class

        factory {
            // Each positional get() takes its type from the constructor parameter it fills, so
            // reordering those parameters needs no change here, but a parameter of a new type
            // needs its own definition somewhere in the graph.
            RegisterDeviceTokenUseCaseImpl(get(), get(), get())
        } bind RegisterDeviceTokenUseCase::class

        factory {
            // Wired the same way as the registration use case, with three arguments each inferred
            // from their parameter types.
            DeleteDeviceTokenUseCaseImpl(get(), get(), get())
        } bind DeleteDeviceTokenUseCase::class

        // ====================================
        // NGP Setting use-cases
        // ====================================

        factory {
            GetShopfrontGridConfigUseCaseImpl(
                settingRepository = get()
            )
        } bind GetShopfrontGridConfigUseCase::class

        factory {
            // Needs two different repository types; if either has no definition, this factory
            // throws on first injection.
            GetAccountSupportUrlUseCaseImpl(
                configRepository = get(),
                settingRepository = get()
            )
        } bind GetAccountSupportUrlUseCase::class

        factory {
            DecryptQrCodeUseCaseImpl(
                repository = get()
            )
        } bind DecryptQrCodeUseCase::class

        factory {
            GetAccountSafetyNewBadgeDurationUseCaseImpl(
                settingRepository = get()
            )
        } bind GetAccountSafetyNewBadgeDurationUseCase::class

        factory {
            GetSecurityPromptConfigUseCaseImpl(
                settingRepository = get()
            )
        } bind GetSecurityPromptConfigUseCase::class
    }
