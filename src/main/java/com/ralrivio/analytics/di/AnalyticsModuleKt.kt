/*
 * Registers Koin definitions that create the analytics SDK clients, wrap each in a tracker under
 * its own qualifier bound to Analytics, and gather those trackers into one AnalyticsManager, also
 * exposed as AnalyticEvent. The manager looks up its five trackers by qualifier, so each name it
 * uses must match a definition here. AbTastyAnalytics needs the Visitor, which is built from
 * stored login data and the device UUID.
 */
package com.ralrivio.analytics.di

import android.content.Context
import com.bridador.flagship.main.Flagship
import com.bridador.flagship.visitor.Visitor
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.sdk.CleverTapAPI
import com.ralrivio.core.utils.Qualifiers
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.Analytics
import unnamed.AbTastyAnalytics
import unnamed.AnalyticEvent
import unnamed.AnalyticsManager
import unnamed.AppInfoProvider
import unnamed.AppLogger
import unnamed.AppsFlyerTracker
import unnamed.CleverTapAnalytics
import com.ralrivio.analytics.trackers.FirebaseAnalyticsTracker
import unnamed.FullStoryAnalytics
import unnamed.PreferenceStorage

val cdgAnalyticsModule = module {

    single<CleverTapAPI> {
        CleverTapAPI.B(get<Context>())
    }

    // As a factory, getInstance is called on every resolution instead of being cached by Koin.
    factory<AppsFlyerLib> {
        AppsFlyerLib.getInstance()
    }

    (single<CleverTapAnalytics>(
        qualifier = named(AnalyticsQualifiers.CleverTapAnalytics)
    ) {
        CleverTapAnalytics(cleverTapApi = get<CleverTapAPI>(), preferenceStorage = get())
    } bind Analytics::class)

    (single<FirebaseAnalyticsTracker>(
        qualifier = named(AnalyticsQualifiers.FirebaseAnalytics)
    ) {
        FirebaseAnalyticsTracker(get<FirebaseAnalytics>(), get<PreferenceStorage>())
    } bind Analytics::class)

    (single<FullStoryAnalytics>(
        qualifier = named(AnalyticsQualifiers.FullStoryAnalytics)
    ) {
        FullStoryAnalytics()
    } bind Analytics::class)

    // The activity is read from the Koin property "activity"
    (factory<AppsFlyerTracker>(
        qualifier = named(AnalyticsQualifiers.AppsFlyerAnalytics)
    ) {
        // A new tracker is built for each resolution, but the single AnalyticsManager keeps the
        // one it got when first created.
        AppsFlyerTracker(get<AppsFlyerLib>(), l("activity"), get<PreferenceStorage>())
    } bind Analytics::class)

    (single<AbTastyAnalytics>(
        qualifier = named("AbTastyAnalytics")
    ) {
      AbTastyAnalytics(get<Visitor>())
    } bind Analytics::class)


    (single<AnalyticsManager> {
        // The list order sets the order the trackers are handed to the manager; a missing
        // qualifier makes Koin's get throw when the manager is first resolved.
        AnalyticsManager(
            listOf(
                get<Analytics>(named(AnalyticsQualifiers.CleverTapAnalytics)),
                get<Analytics>(named(AnalyticsQualifiers.FirebaseAnalytics)),
                get<Analytics>(named(AnalyticsQualifiers.FullStoryAnalytics)),
                get<Analytics>(named(AnalyticsQualifiers.AppsFlyerAnalytics)),
                get<Analytics>(named("AbTastyAnalytics"))
            )
        )
    } bind AnalyticEvent::class)

    single<Visitor> {
        val appInfo = AppInfoProvider.getAppInfo()
        val context = get<Context>()
        // The package name plus "_preferences" is Android's default shared-preferences file name.
        val sharedPreferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        // The elvis fallback makes all three values non-null, so a missing key yields an empty
        // string.
        val accessToken = sharedPreferences.getString("ACCESS_TOKEN", "") ?: ""
        val verifiedPhoneNumber = sharedPreferences.getString("VERIFIED_MOBILE_NUMBER", "") ?: ""
        val verifiedCountryCode = sharedPreferences.getString("VERIFIED_COUNTRY_CODE", "") ?: ""
        AppLogger.tag("FlagshipVisitor").log("accessToken: ${if (accessToken.isEmpty()) "" else "***"}, verifiedPhoneNumber: $verifiedPhoneNumber, verifiedCountryCode: $verifiedCountryCode")

        // Authenticated only with a token and a verified phone number
        val isAuthenticatedUser = accessToken.isNotBlank() && verifiedCountryCode.isNotEmpty() && verifiedPhoneNumber.isNotEmpty()

        // The device UUID under Qualifiers.DEVICE_UUID goes to Flagship.i, and the OS and version
        // map and the authentication flag go through the chained calls.
        Flagship.i(get<String>(named(Qualifiers.DEVICE_UUID)))
            .b(mapOf(
                "device_os" to appInfo.deviceOs(),
                "app_version" to appInfo.appVersion())
            ).c(isAuthenticatedUser)
            .a()
    } bind Visitor::class


}
