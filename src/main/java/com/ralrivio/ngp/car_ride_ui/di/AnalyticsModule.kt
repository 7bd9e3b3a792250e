/*
 * Registers analytics trackers in Koin so that callers can ask for an interface and receive an
 * implementation built on the shared RalriVioAnalytics from the container. Each definition
 * resolves its dependencies only when it is injected, so the module that provides
 * RalriVioAnalytics and AnalyticsHelper must be loaded in the same Koin context.
 */
package com.ralrivio.ngp.car_ride_ui.di

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.fastermatchingconsent.FasterMatchingConsentAnalytics
import com.ralrivio.analytics.fastermatchingconsent.FasterMatchingConsentAnalyticsImpl
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancelDisputeTracker
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancelDisputeTrackerImpl
import com.ralrivio.ngp.car_ride_ui.booking.analytic.FareSelectionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.FareSelectionAnalyticsImpl
import com.ralrivio.ngp.car_ride_ui.booking.analytic.SixSeaterRestrictionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.SixSeaterRestrictionAnalyticsImpl
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.analytics.RideDetailAnalytics
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.analytics.RideDetailAnalyticsImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val carRideAnalyticsModule = module {
    // factory builds a new instance on every request, and bind also exposes it under the interface
    // type.
    factory {
        SixSeaterRestrictionAnalyticsImpl(get<RalriVioAnalytics>())
    } bind SixSeaterRestrictionAnalytics::class

    factory {
        FareSelectionAnalyticsImpl(get<RalriVioAnalytics>())
    } bind FareSelectionAnalytics::class

    // Unlike the others, this is single, so every injector of CancelDisputeTracker shares one
    // instance and any state it keeps.
    single {
        CancelDisputeTrackerImpl(get<RalriVioAnalytics>())
    } bind CancelDisputeTracker::class

    factory {
        FasterMatchingConsentAnalyticsImpl(get<RalriVioAnalytics>())
    } bind FasterMatchingConsentAnalytics::class

    factory {
        RideDetailAnalyticsImpl(get<RalriVioAnalytics>(), get<AnalyticsHelper>())
    } bind RideDetailAnalytics::class
}
