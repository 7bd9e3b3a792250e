/*
 * Fetches SecureModeAnalytics from Koin whenever it is invoked, using the scope reached through
 * the held ComponentCallbacks together with the optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SecureModeAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
): Function0<SecureModeAnalytics> {
  /**
   * The lookup is repeated on every call, and whether an instance is reused follows from how it is
   * registered.
   */
  public override operator fun invoke(): SecureModeAnalytics =
      callbacks.getKoinScope().get<SecureModeAnalytics>(SecureModeAnalytics::class, qualifier,
          function)
}
