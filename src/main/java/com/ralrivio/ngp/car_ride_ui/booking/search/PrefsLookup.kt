/*
 * Resolves Prefs on demand from the given component's Koin scope, with the optional qualifier and
 * parameters. The opt-in covers the internal getKoinScope API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.booking.search

import android.content.ComponentCallbacks
import com.ralrivio.core.prefs.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PrefsLookup(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> Prefs {
  override fun invoke(): Prefs {
    return callbacks.getKoinScope().get(Prefs::class, qualifier, parameters)
  }
}
