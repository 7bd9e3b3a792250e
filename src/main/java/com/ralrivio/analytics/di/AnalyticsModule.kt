/*
 * Builds the Koin graph for analytics: vendor SDK clients are wrapped in four named tracker
 * singletons, which are gathered into one AnalyticsDispatcher alongside the config repository.
 * RalriVioAnalyticsImpl sits on top of that dispatcher, and each feature-level analytics class
 * reaches the trackers only through RalriVioAnalytics. Context, FTLogger, AuthPrefs,
 * LocalLocationProvider, AnalyticsHelper, Prefs and ConfigDataContract.Repository are resolved
 * from the wider Koin graph rather than declared here.
 */
package com.ralrivio.analytics.di

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.sdk.CleverTapAPI
import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.BenchMarkerImpl
import com.ralrivio.analytics.RalriVioAnalyticsImpl
import com.ralrivio.analytics.LifecycleAnalytics
import com.ralrivio.analytics.LifecycleAnalyticsImpl
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.analytics.av.AVAnalyticsImpl
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.booking.BookingAnalyticsImpl
import com.ralrivio.analytics.comfortprotect.ComfortProtectAnalytics
import com.ralrivio.analytics.comfortprotect.ComfortProtectAnalyticsImpl
import com.ralrivio.analytics.dispatch.AnalyticsDispatcher
import com.ralrivio.analytics.insurance.InsuranceAnalytics
import com.ralrivio.analytics.insurance.InsuranceAnalyticsImpl
import com.ralrivio.analytics.payment.PaymentAnalytics
import com.ralrivio.analytics.payment.PaymentAnalyticsImpl
import com.ralrivio.analytics.permission.PermissionAnalytics
import com.ralrivio.analytics.permission.PermissionAnalyticsImpl
import com.ralrivio.analytics.profile.ProfileInfoAnalytics
import com.ralrivio.analytics.profile.ProfileInfoAnalyticsImpl
import com.ralrivio.analytics.service.AppsFlyerService
import com.ralrivio.analytics.trackers.AnalyticsTracker
import com.ralrivio.analytics.trackers.AppsFlyerAnalyticsTracker
import com.ralrivio.analytics.trackers.CleverTapAnalyticsTracker
import com.ralrivio.analytics.trackers.FirebaseAnalyticsTracker
import com.ralrivio.analytics.trackers.FullStoryAnalyticsTracker
import com.ralrivio.core.analytics.base.BenchMarker
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.prefs.Prefs
import com.ft.sdk.FTLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The only public entry point, so it must be in the module list passed to startKoin before any
 * analytics type is injected.
 */
val analyticsModule = module {
    registerDefinitions()
}

/**
 * Koin builds each definition lazily on first request, so the order of these calls does not affect
 * resolution. For example, AV analytics can be declared before RalriVioAnalytics even though
 * it depends on it.
 */
private fun Module.registerDefinitions() {
    registerClevertap()
    registerAppsFlyer()
    registerAVAnalytics()
    registerFirebase()
    registerBenchMarker()
    registerTrackers()
    registerDispatcher()
    registerRalriVioAnalytics()
    registerActivityAnalytics()
    registerFragmentAnalytics()
    registerPaymentAnalytics()
}

private fun Module.registerClevertap() {
    // The type argument is nullable, but Koin keys definitions by class, so the tracker's
    // get<CleverTapAPI>() below resolves to this definition.
    single<CleverTapAPI?> {
        CleverTapAPI.getDefaultInstance(get<Context>())
    }
}

private fun Module.registerAppsFlyer() {
    // As a factory, getInstance runs on every request. The AppsFlyer tracker is a singleton, so it
    // makes that request only once.
    factory<AppsFlyerLib> {
        AppsFlyerLib.getInstance()
    }
}

private fun Module.registerFirebase() {
    // Created once from the injected Context and then shared by the Firebase tracker.
    single<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(get<Context>())
    }
}

private fun Module.registerBenchMarker() {
    // Binding to BenchMarker makes a request for either the interface or the impl return the same
    // instance.
    single<BenchMarkerImpl> {
        BenchMarkerImpl(get<FTLogger>())
    }.bind<BenchMarker>()
}

private fun Module.registerTrackers() {
    // Each tracker has its own qualifier and is also bound to AnalyticsTracker. The dispatcher
    // asks for the trackers by type plus qualifier, so the four can be told apart.
    single<CleverTapAnalyticsTracker>(
        named(AnalyticsQualifiers.CleverTapAnalytics)
    ) {
        CleverTapAnalyticsTracker(
            get<CleverTapAPI>(),
            get<AuthPrefs>()
        )
    }.bind<AnalyticsTracker>()
    single<FirebaseAnalyticsTracker>(
        named(AnalyticsQualifiers.FirebaseAnalytics)
    ) {
        FirebaseAnalyticsTracker(
            get<FirebaseAnalytics>(),
            get<AuthPrefs>()
        )
    }.bind<AnalyticsTracker>()
    single<FullStoryAnalyticsTracker>(
        named(AnalyticsQualifiers.FullStoryAnalytics)
    ) {
        FullStoryAnalyticsTracker()
    }.bind<AnalyticsTracker>()

    // AppsFlyerService is served by the same AppsFlyer tracker instance
    single {
        // The cast runs when this singleton is first resolved. If AppsFlyerAnalyticsTracker does
        // not implement AppsFlyerService, that first injection throws ClassCastException.
        get<AppsFlyerAnalyticsTracker>(named(AnalyticsQualifiers.AppsFlyerAnalytics)) as AppsFlyerService
    }

    single<AppsFlyerAnalyticsTracker>(
        named(AnalyticsQualifiers.AppsFlyerAnalytics)
    ) {
        // androidApplication() only works if androidContext was set during startKoin. Without it,
        // building this tracker fails.
        AppsFlyerAnalyticsTracker(
            get<AppsFlyerLib>(),
            androidApplication(),
            get<LocalLocationProvider>(),
            get<AuthPrefs>()
        )
    }.bind<AnalyticsTracker>()
}

private fun Module.registerDispatcher() {
    single {
        // The list order fixes the order in which the trackers reach the dispatcher. Adding a new
        // tracker means adding both a qualified definition above and an entry here.
        AnalyticsDispatcher(
            listOf(
                get<AnalyticsTracker>(named(AnalyticsQualifiers.CleverTapAnalytics)),
                get<AnalyticsTracker>(named(AnalyticsQualifiers.FirebaseAnalytics)),
                get<AnalyticsTracker>(named(AnalyticsQualifiers.FullStoryAnalytics)),
                get<AnalyticsTracker>(named(AnalyticsQualifiers.AppsFlyerAnalytics))
            ),
            get<ConfigDataContract.Repository>()
        )
    }
}

private fun Module.registerRalriVioAnalytics() {
    single<RalriVioAnalyticsImpl> {
        // This is the one instance behind RalriVioAnalytics that every feature analytics class
        // below shares.
        RalriVioAnalyticsImpl(get<AnalyticsDispatcher>())
    }.bind<RalriVioAnalytics>()
}

private fun Module.registerActivityAnalytics() {
    // Resolving this also resolves the whole chain beneath it: RalriVioAnalytics, then the
    // dispatcher, then all four trackers and their SDK clients.
    single<LifecycleAnalyticsImpl> {
        LifecycleAnalyticsImpl(
            get<AnalyticsHelper>(),
            get<RalriVioAnalytics>()
        )
    }.bind<LifecycleAnalytics>()
}

private fun Module.registerFragmentAnalytics() {
    // Each feature class is a singleton exposed through its interface, so every screen that
    // injects it gets the same object.
    single<BookingAnalyticsImpl> {
        BookingAnalyticsImpl(
            get<RalriVioAnalytics>(),
            get<AnalyticsHelper>()
        )
    }.bind<BookingAnalytics>()
    single<PermissionAnalyticsImpl> {
        PermissionAnalyticsImpl(
            get<RalriVioAnalytics>(),
            get<AnalyticsHelper>()
        )
    }.bind<PermissionAnalytics>()
    single<ComfortProtectAnalyticsImpl> {
        ComfortProtectAnalyticsImpl(
            get<RalriVioAnalytics>(),
            get<AnalyticsHelper>()
        )
    }.bind<ComfortProtectAnalytics>()
    single<ProfileInfoAnalyticsImpl> {
        ProfileInfoAnalyticsImpl(
            get<RalriVioAnalytics>(),
            get<AnalyticsHelper>()
        )
    }.bind<ProfileInfoAnalytics>()
    single<InsuranceAnalyticsImpl> {
        InsuranceAnalyticsImpl(
            get<RalriVioAnalytics>(),
            get<AnalyticsHelper>()
        )
    }.bind<InsuranceAnalytics>()
}

private fun Module.registerPaymentAnalytics() {
    // A factory, unlike the feature singletons above, so each injection gets a fresh
    // PaymentAnalyticsImpl. Nothing it holds is shared between the places that use it.
    factory<PaymentAnalyticsImpl> {
        PaymentAnalyticsImpl(
            get<RalriVioAnalytics>(),
            get<AnalyticsHelper>()
        )
    }.bind<PaymentAnalytics>()
}

private fun Module.registerAVAnalytics() {
    // Also a factory, so each injection gets a new instance. It takes Prefs instead of
    // AnalyticsHelper as its second dependency.
    factory<AVAnalyticsImpl> {
        AVAnalyticsImpl(
            get<RalriVioAnalytics>(),
            get<Prefs>()
        )
    }.bind<AVAnalytics>()
}
