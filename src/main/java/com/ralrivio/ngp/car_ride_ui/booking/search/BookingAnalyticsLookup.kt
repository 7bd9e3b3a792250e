/*
 * Resolves BookingAnalytics on demand from the Koin scope of the given component, using the
 * optional qualifier and parameters. The opt-in is required because getKoinScope is a Koin
 * internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.booking.search

import android.content.ComponentCallbacks
import com.ralrivio.analytics.booking.BookingAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BookingAnalyticsLookup(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> BookingAnalytics {
  override fun invoke(): BookingAnalytics {
    return callbacks.getKoinScope().get(BookingAnalytics::class, qualifier, parameters)
  }
}
