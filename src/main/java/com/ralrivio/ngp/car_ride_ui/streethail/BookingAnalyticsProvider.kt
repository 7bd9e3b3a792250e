/*
 * Looks up BookingAnalytics in Koin each time it is invoked, through the scope of the held
 * ComponentCallbacks and with the stored qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.analytics.booking.BookingAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class BookingAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
): Function0<BookingAnalytics> {
  /**
   * Whether repeated calls return one shared instance depends on how the definition is registered.
   */
  public override operator fun invoke(): BookingAnalytics =
      callbacks.getKoinScope().get<BookingAnalytics>(BookingAnalytics::class, qualifier, function)
}
