@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import android.content.ComponentCallbacks
import com.ralrivio.analytics.booking.BookingAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Extension to inject BookingAnalytics.
 */
internal fun ComponentCallbacks.injectBookingAnalytics(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) = getKoinScope().get<BookingAnalytics>(qualifier, parameters)
