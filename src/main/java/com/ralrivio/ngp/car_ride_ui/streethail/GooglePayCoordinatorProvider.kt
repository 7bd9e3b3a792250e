/*
 * Obtains a GooglePayCoordinator from Koin when invoked, resolving through the held
 * ComponentCallbacks' scope with the stored qualifier and parameter definition.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class GooglePayCoordinatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
): Function0<GooglePayCoordinator> {
  /**
   * The scope and the definition are looked up again on every call, so invoke only while the
   * callbacks component can still reach its scope.
   */
  public override operator fun invoke(): GooglePayCoordinator =
      callbacks.getKoinScope().get<GooglePayCoordinator>(GooglePayCoordinator::class, qualifier,
          function)
}
