/*
 * Builds the ViewModelProvider.Factory that creates MyRewardsViewModel through Koin, using the
 * given scope for its dependencies.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MyRewardsFactoryProvider(
  private val ownerProducer: () -> Any,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
  private val scope: Scope,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  /**
   * The owner is produced only here, when the factory is requested; if the producer returns
   * something that is not a ViewModelStoreOwner, the cast throws ClassCastException.
   */
  override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
      ownerProducer() as ViewModelStoreOwner,
      MyRewardsViewModel::class,
      qualifier,
      parameters,
      null,
      scope
  )
}
