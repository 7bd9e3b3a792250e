/*
 * Wraps a component, an optional qualifier and optional parameters into a no-argument function
 * that resolves BookingAnalytics from that component's Koin scope each time it is called.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.content.ComponentCallbacks
import com.ralrivio.analytics.booking.BookingAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the BookingAnalytics from the Koin scope of the given component.
 */
class ActiveBookingChangePaymentAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BookingAnalytics {
    override fun invoke(): BookingAnalytics {
        // Each call repeats the scope lookup and resolution; whether the same instance comes back
        // depends on how BookingAnalytics is defined in the Koin module, and resolution throws if
        // no matching definition exists.
        return callbacks.getKoinScope().get(
            clazz = BookingAnalytics::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
