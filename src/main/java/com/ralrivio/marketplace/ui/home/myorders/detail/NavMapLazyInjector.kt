/*
 * Looks up a NavMap in the Koin container reached through the given component callbacks, doing the
 * lookup with the stored qualifier and parameters on every invoke.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import unnamed.NavMap

class NavMapLazyInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Function0<NavMap> {
  override operator fun invoke(): NavMap {
    return callbacks.getKoin().get(NavMap::class, qualifier, parameters)
  }
}
