/*
 * Looks up GlobalNavigator in the Koin container of the given Android component on each invoke,
 * with the optional qualifier and parameters.
 */
package com.obsatix.comfort.rewards.myrewards

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.GlobalNavigator

class GlobalNavigatorProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<GlobalNavigator>(0), Function0<GlobalNavigator> {
  /**
   * If no matching definition is registered, Koin's get throws instead of returning null.
   */
  override fun invoke(): GlobalNavigator = callbacks.getKoin().get<GlobalNavigator>(qualifier, parameters)
}
