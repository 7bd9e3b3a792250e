/*
 * Hands out PermissionAnalytics on demand by querying the Koin scope tied to the held
 * ComponentCallbacks, passing the optional qualifier and parameter definition through unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.analytics.permission.PermissionAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PermissionAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
): Function0<PermissionAnalytics> {
  /**
   * No value is kept between calls, and the result depends on the scope and the definition at the
   * time of each call.
   */
  public override operator fun invoke(): PermissionAnalytics =
      callbacks.getKoinScope().get<PermissionAnalytics>(PermissionAnalytics::class, qualifier,
          function)
}
