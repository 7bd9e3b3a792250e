/*
 * Resolves AuthPrefs on demand from the Koin scope reached through the held ComponentCallbacks,
 * using the optional qualifier and parameter definition.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AuthPrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
): Function0<AuthPrefs> {
  /**
   * The lookup runs again on every call, and no result is cached here.
   */
  public override operator fun invoke(): AuthPrefs =
      callbacks.getKoinScope().get<AuthPrefs>(AuthPrefs::class, qualifier, function)
}
