/*
 * Koin module that builds the CleverTap and Firebase SDK clients from the app Context. It wraps
 * each client, plus FullStory, in a tracker singleton that has its own qualifier and is also bound
 * as AnalyticsTracker. It then combines the three trackers into one unqualified
 * CompositeAnalyticsTracker.
 */
package com.ralrivio.marketplace.di

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import unnamed.AnalyticsTracker
import unnamed.CleverTapTracker
import unnamed.CompositeAnalyticsTracker
import unnamed.FirebaseTracker
import unnamed.FullStoryTracker

val analyticsModule = module {

    single<CleverTapAPI> {
        CleverTapAPI.getDefaultInstance(get<Context>())
    } 

    single<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(get<Context>())
    }

    // The composite below looks up each tracker by this qualifier, because all three share the
    // AnalyticsTracker type.
    single(qualifier = named(AnalyticsQualifiers.CleverTapAnalytics)) {
        CleverTapTracker(get<CleverTapAPI>(), get<PreferenceStorage>())
    } bind AnalyticsTracker::class

    single(qualifier = named(AnalyticsQualifiers.FirebaseAnalytics)) {
        FirebaseTracker(get<FirebaseAnalytics>(), get<PreferenceStorage>())
    } bind AnalyticsTracker::class

    single(qualifier = named(AnalyticsQualifiers.FullStoryAnalytics)) {
        FullStoryTracker()
    } bind AnalyticsTracker::class

    // The list order is CleverTap, FullStory, Firebase, which differs from the declaration order;
    // as a plain single, this is built on its first request.
    single {
        CompositeAnalyticsTracker(
            listOf(
                get<AnalyticsTracker>(qualifier = named(AnalyticsQualifiers.CleverTapAnalytics)),
                get<AnalyticsTracker>(qualifier = named(AnalyticsQualifiers.FullStoryAnalytics)),
                get<AnalyticsTracker>(qualifier = named(AnalyticsQualifiers.FirebaseAnalytics))
            )
        )
    }
}
