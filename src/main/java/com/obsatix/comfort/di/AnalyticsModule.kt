/*
 * Declares the Koin dependency graph for the app's analytics classes and exposes it through one
 * accessor. Most entries are factory definitions, so each lookup builds a fresh instance.
 * GooglePayAnalyticsImpl, GuanceSessionUpdater and ClevertapProfileUpdater are single definitions,
 * shared for the container's lifetime. Implementations are registered with bind so callers can
 * request them by interface. Constructor arguments are resolved by type through get() only when an
 * entry is requested, so collaborators not declared here, such as Prefs, CleverTapAPI or the
 * context, must come from other modules loaded into the same Koin application.
 */
package com.obsatix.comfort.di

import com.clevertap.android.sdk.CleverTapAPI
import com.obsatix.comfort.account.analytics.AccountAnalytics
import com.obsatix.comfort.account.analytics.AccountAnalyticsImpl
import com.obsatix.comfort.accountdeletion.analytics.AccountDeletionAnalytics
import com.obsatix.comfort.accountdeletion.analytics.AccountDeletionAnalyticsImpl
import com.obsatix.comfort.analytics.DriverTippingAnalyticsImpl
import com.obsatix.comfort.analytics.FullStoryUserIdentifier
import com.obsatix.comfort.analytics.FullStoryUserIdentifierImpl
import com.obsatix.comfort.analytics.screen.ScreenAnalyticsImpl
import com.obsatix.comfort.login.analytics.LoginAnalyticsImpl
import com.obsatix.comfort.main.bookaride.analytics.BookARideAnalytics
import com.obsatix.comfort.main.bookaride.analytics.BookARideAnalyticsImpl
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.obsatix.comfort.notifications.analytics.NotificationsAnalytics
import com.obsatix.comfort.notifications.analytics.NotificationsAnalyticsImpl
import com.obsatix.comfort.scanner.analytic.ScannerAnalytics
import com.obsatix.comfort.scanner.analytic.ScannerAnalyticsImpl
import com.obsatix.comfort.splash.analytics.SplashAnalytics
import com.obsatix.comfort.splash.analytics.SplashAnalyticsImpl
import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.aj7days.AdvanceJobAnalyticsImpl
import com.ralrivio.analytics.ajcancellation.AJCancellationAnalytics
import com.ralrivio.analytics.ajcancellation.AJCancellationAnalyticsImpl
import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.booking.AutoApplyPromoAnalyticsImpl
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.analytics.login.LoginAnalytics
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import com.ralrivio.analytics.onboarding.OnboardingAnalyticsImpl
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalyticsImpl
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.searching.NTAConfigAnalytics
import com.ralrivio.analytics.searching.NTAConfigAnalyticsImpl
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalyticsImpl
import com.ralrivio.analytics.shopfront.ShopfrontAnalytics
import com.ralrivio.analytics.shopfront.ShopfrontAnalyticsImpl
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.utils.Qualifiers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Kept private so the only way in is getAnalyticsModule; the module object is built once, when
 * this file's top-level properties initialize.
 */
private val analyticsModule = module {
    factory {
        ScannerAnalyticsImpl(
            tracker = get(),
        )
    } bind ScannerAnalytics::class
    factory {
        SecureModeAnalyticsImpl(
            tracker = get(),
        )
    } bind SecureModeAnalytics::class
    factory {
        FullStoryUserIdentifierImpl(
            cdgAnalytics = get(),
            prefs = get(),
            context = get(),
        )
    } bind FullStoryUserIdentifier::class
    factory {
        AdvanceJobAnalyticsImpl(
            tracker = get()
        )
    } bind AdvanceJobAnalytics::class
    factory {
        DriverTippingAnalyticsImpl(
            tracker = get()
        )
    } bind DriverTippingAnalytics::class
    factory {
        AJCancellationAnalyticsImpl(
            tracker = get()
        )
    } bind AJCancellationAnalytics::class
    // The device id is a plain String, so it is fetched under the DEVICE_UUID qualifier; an
    // unqualified get<String>() would not select it, and the lookup throws if no String is
    // registered under that name.
    factory {
        OnboardingAnalyticsImpl(
            tracker = get(),
            locationProvider = get(),
            deviceUDID = get<String>(named(Qualifiers.DEVICE_UUID)),
        )
    } bind OnboardingAnalytics::class
    factory {
        NTAConfigAnalyticsImpl(
            tracker = get()
        )
    } bind NTAConfigAnalytics::class
    factory {
        ShopfrontAnalyticsImpl(
            tracker = get()
        )
    } bind ShopfrontAnalytics::class
    // Unlike the factories above, this creates one GooglePayAnalyticsImpl on first request and
    // reuses it, whether it is requested by class or through the bound GooglePayAnalytics type.
    single {
        GooglePayAnalyticsImpl(get())
    } bind GooglePayAnalytics::class
    // No bind, so this and ClevertapProfileUpdater below can be resolved only by their concrete
    // class.
    single {
        GuanceSessionUpdater()
    }
    // Explicit type arguments pin the two positional lookups to CleverTapAPI and Prefs; if either
    // type has no loaded definition, the first request for this updater fails.
    single {
        ClevertapProfileUpdater(get<CleverTapAPI>(),get<Prefs>())
    }
    // A factory with no bind, so every consumer that asks for an AnalyticsHelper receives its own
    // new instance built from the current auth prefs and location provider.
    factory {
        AnalyticsHelper(
            authPrefs = get(),
            locationProvider = get()
        )
    }
    // Since both this entry and AnalyticsHelper are factories, each request through
    // ScreenAnalytics builds a new ScreenAnalyticsImpl together with a new helper, and no state is
    // shared between the consumers that take it.
    factory {
        ScreenAnalyticsImpl(tracker = get(), analyticsHelper = get())
    } bind ScreenAnalytics::class
    factory {
        AccountAnalyticsImpl(
            tracker = get(),
            helper = get(),
            screenAnalytics = get(),
        )
    } bind AccountAnalytics::class
    // Besides FullStoryUserIdentifierImpl, this is the only entry here that also pulls a context
    // from the graph.
    factory {
        SplashAnalyticsImpl(
            tracker = get(),
            helper = get(),
            screenAnalytics = get(),
            context = get()
        )
    } bind SplashAnalytics::class
    factory {
        NotificationsAnalyticsImpl(
            screenAnalytics = get(),
            analyticsHelper = get(),
            tracker = get()
        )
    } bind NotificationsAnalytics::class
    factory {
        LoginAnalyticsImpl(
            tracker = get(),
            analyticsHelper = get(),
            screenAnalytics = get()
        )
    } bind LoginAnalytics::class
    factory {
        AccountDeletionAnalyticsImpl(
            tracker = get(),
            analyticsHelper = get()
        )
    } bind AccountDeletionAnalytics::class
    factory {
        BookARideAnalyticsImpl(
            tracker = get(),
            analyticsHelper = get()
        )
    } bind BookARideAnalytics::class
    factory {
        AutoApplyPromoAnalyticsImpl(
            tracker = get()
        )
    } bind AutoApplyPromoAnalytics::class
}

/**
 * Returns the same prebuilt Module on every call rather than building a new one.
 */
fun getAnalyticsModule(): Module {
    return analyticsModule
}
