/*
 * Resolves BookingAnalytics from the Koin scope of the given component whenever it is invoked,
 * forwarding the optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.analytics.booking.BookingAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BookingAnalyticsProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BookingAnalytics {
    /**
     * No result is kept between calls, so the lookup runs again on every invocation.
     */
    override fun invoke(): BookingAnalytics = component.getKoinScope().get(qualifier, parameters)
}
