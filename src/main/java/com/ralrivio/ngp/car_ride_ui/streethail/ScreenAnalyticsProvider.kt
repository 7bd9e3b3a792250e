/*
 * Resolves ScreenAnalytics lazily from Koin through the scope of the held ComponentCallbacks,
 * passing the stored qualifier and parameter definition.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.analytics.screen.ScreenAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ScreenAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
): Function0<ScreenAnalytics> {
  /**
   * Each call performs a fresh scope lookup, and whether the instance is shared depends on the
   * Koin definition.
   */
  public override operator fun invoke(): ScreenAnalytics = callbacks.getKoinScope().get<ScreenAnalytics>(ScreenAnalytics::class, qualifier, function)
}
