/*
 * Registers the auth use cases with Koin so that callers can ask for each use-case interface and
 * get its implementation. Every definition is a factory, so each lookup builds a fresh instance
 * and resolves that instance's dependencies from the graph at that moment. Most implementations
 * get the dispatcher registered under the IO qualifier. Repositories, prefs and the other use
 * cases they need are looked up by type alone. Those must be defined in a module loaded alongside
 * this one, or the lookup fails the first time the use case is requested.
 */
package com.ralrivio.ngp.auth_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.ngp.auth_data.domain.usecase.CalculatePinCooldownUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.CalculatePinCooldownUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.CalculateTimeoutOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.CalculateTimeoutOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.GetCurrentPinStatusUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.GetCurrentPinStatusUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.GetUserDeviceInfoUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.GetUserDeviceInfoUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpLogoutUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpLogoutUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRefreshTokenUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRefreshTokenUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRequestDeletionUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRequestDeletionUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.ResetPinUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.ResetPinUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.SetUpPinUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.SetUpPinUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.UpsertUserDeviceInfoIfRequiredUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.UpsertUserDeviceInfoIfRequiredUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.VerifyPinUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.VerifyPinUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.VerifyThisDeviceUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.VerifyThisDeviceUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Load this module through startKoin together with the modules that provide the repositories,
 * prefs and dispatchers. No definition here is a singleton, so an instance of a use case is never
 * reused between two injections.
 */
val useCaseModule = module {

    // The explicit type argument registers the definition under the interface. Injecting
    // NgpSendOtpUseCase works, while asking for NgpSendOtpUseCaseImpl by its own type finds
    // nothing.
    factory<NgpSendOtpUseCase> {
        NgpSendOtpUseCaseImpl(
            otpRepository = get(),
            authRepository = get(),
            getDeviceUDIDUseCase = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    // Besides the IO dispatcher, this needs another use case and a config object from the graph. A
    // missing definition for any one of them makes the whole factory fail.
    factory<NgpVerifyOtpUseCase> {
        NgpVerifyOtpUseCaseImpl(
            otpRepository = get(),
            authRepo = get(),
            getDeviceUDIDUseCase = get(),
            registerDeviceTokenUseCase = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
            config = get(),
        )
    }

    factory<NgpLogoutUseCase> {
        NgpLogoutUseCaseImpl(
            authPrefs = get(),
            repo = get(),
            deleteDeviceTokenUseCase = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<GetUserDeviceInfoUseCase> {
        GetUserDeviceInfoUseCaseImpl(
            authRepository = get(),
            getDeviceUDIDUseCase = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<UpsertUserDeviceInfoIfRequiredUseCase> {
        // androidContext() works only if the Android context was handed to Koin at startup.
        // Without it, building this use case throws instead of returning an instance.
        UpsertUserDeviceInfoIfRequiredUseCaseImpl(
            context = androidContext(),
            authPrefs = get(),
            authRepository = get(),
            getDeviceUDIDUseCase = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<VerifyThisDeviceUseCase> {
        VerifyThisDeviceUseCaseImpl(
            authRepository = get(),
            getDeviceUDIDUseCase = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<GetCurrentPinStatusUseCase> {
        GetCurrentPinStatusUseCaseImpl(
            authRepository = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<VerifyPinUseCase> {
        VerifyPinUseCaseImpl(
            authRepository = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<SetUpPinUseCase> {
        SetUpPinUseCaseImpl(
            authRepository = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<ResetPinUseCase> {
        ResetPinUseCaseImpl(
            authRepository = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory<ResetAccountUseCase> {
        ResetAccountUseCaseImpl(
            authRepository = get(),
            coroutineDispatcher = get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    // Unlike the definitions around it, this one receives no dispatcher from the graph, only the
    // repository and prefs.
    factory<NgpRequestDeletionUseCase> {
        NgpRequestDeletionUseCaseImpl(
            authRepository = get(),
            prefs = get(),
        )
    }

     // The dispatcher here is looked up by type with no qualifier. It therefore resolves to an
     // unqualified dispatcher definition, not the IO-named one that the other factories request.
     factory<NgpRefreshTokenUseCase> {
        NgpRefreshTokenUseCaseImpl(
            ngpAuthRepository = get(),
            coroutineDispatcher = get(),
        )
    }

    // The positional get() calls fill the two constructor parameters by their declared types. bind
    // adds the interface as a second key, so both the interface and the implementation class can
    // be injected.
    factory { CalculateTimeoutOtpUseCaseImpl(get(), get()) } bind CalculateTimeoutOtpUseCase::class

    // Needs nothing from the graph, so building it can never fail on a missing definition.
    factory { CalculatePinCooldownUseCaseImpl() } bind CalculatePinCooldownUseCase::class
}
