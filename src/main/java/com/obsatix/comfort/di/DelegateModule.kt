/*
 * Builds one Koin module that maps each delegate interface to its implementation, choosing per
 * binding between a single shared instance and a new instance per injection. getDelegateModule
 * hands out this module, which is created once when the file-level property is initialized. Every
 * constructor argument is resolved with get() from other loaded modules, so those definitions must
 * exist or Koin throws when the delegate is first requested. The device verification delegate also
 * receives the coroutine scope registered under the application scope qualifier.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.delegate.AirportRestrictionDelegateImpl
import com.obsatix.comfort.delegate.DeviceVerificationDelegateImpl
import com.obsatix.comfort.delegate.FeatureBadgeDelegate
import com.obsatix.comfort.delegate.FeatureBadgeDelegateImpl
import com.obsatix.comfort.delegate.FeatureReminderDelegateImpl
import com.obsatix.comfort.delegate.LogoutDelegateImpl
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.FeatureReminderDelegate
import com.ralrivio.core.delegate.InAppUpdateDelegate
import com.ralrivio.core.delegate.InAppUpdateDelegateImpl
import com.ralrivio.core.delegate.logout.LogoutDelegate
import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * # Delegate DI Module
 *
 * Provides delegate implementations as singletons or factories.
 *
 * ## Delegates
 * - LogoutDelegate: Factory
 * - InAppUpdateDelegate: Singleton
 * - AirportRestrictionDelegate: Singleton
 * - FeatureBadgeDelegate: Factory
 * - FeatureReminderDelegate: Factory
 * - DeviceVerificationDelegate: Singleton
 */
fun getDelegateModule(): Module {
    // Every call returns the same Module object rather than building a new one.
    return delegateModule
}

private val delegateModule: Module = module {
    // Factory: each consumer gets its own instance
    factory {
        // androidContext() only works if Koin was started with an Android context; the other
        // arguments are matched by type, so each needs one unqualified definition.
        LogoutDelegateImpl(
            ngpLogoutUseCase = get(),
            clearDatabaseUseCase = get(),
            ngpClearProfileDatabaseUseCase = get(),
            authPrefs = get(),
            prefs = get(),
            context = androidContext(),
            forceLogoutHelper = get(),
            guanceSessionUpdater = get()
        )
    } bind LogoutDelegate::class

    // One InAppUpdateDelegateImpl is shared by all consumers, so any state it keeps is visible to
    // every one of them.
    single {
        InAppUpdateDelegateImpl(
            configRepository = get(),
            prefs = get(),
            appUpdateManager = get()
        )
    } bind InAppUpdateDelegate::class

    // The binding makes the same shared instance available when AirportRestrictionDelegate is
    // requested.
    single {
        AirportRestrictionDelegateImpl(
            configRepository = get()
        )
    } bind AirportRestrictionDelegate::class

    // A new FeatureBadgeDelegateImpl is made for each injection, so instances share only what they
    // read through prefs.
    factory {
        FeatureBadgeDelegateImpl(
            prefs = get(),
            getAccountSafetyNewBadgeDurationUseCase = get()
        )
    } bind FeatureBadgeDelegate::class

    // Like the badge delegate, each consumer gets its own reminder delegate.
    factory {
        FeatureReminderDelegateImpl(
            prefs = get(),
            getSecurityPromptConfigUseCase = get()
        )
    } bind FeatureReminderDelegate::class

    single {
        // Only the scope is looked up by qualifier; the dispatcher is resolved unqualified, so
        // exactly one unnamed CoroutineDispatcher must be defined.
        DeviceVerificationDelegateImpl(
            authPrefs = get(),
            configRepository = get(),
            profileRepository = get(),
            getUserDeviceInfoUseCase = get(),
            upsertUserDeviceInfoIfRequiredUseCase = get(),
            verifyThisDeviceUseCase = get(),
            coroutineScope = get(named(CoroutinesQualifiers.ApplicationScope)),
            dispatcher = get()
        )
    } bind DeviceVerificationDelegate::class
}
