/*
 * Resolves ComfortNavMap on demand from the Koin scope of the given component, passing through the
 * optional qualifier and parameters. The opt-in is needed for the internal getKoinScope API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.booking.search

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.map.ComfortNavMap
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ComfortNavMapLookup(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ComfortNavMap {
  override fun invoke(): ComfortNavMap {
    return callbacks.getKoinScope().get(ComfortNavMap::class, qualifier, parameters)
  }
}
