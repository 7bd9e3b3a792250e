/*
 * Builds the ViewModelProvider.Factory that creates RewardUsageViewModel through Koin, drawing its
 * dependencies from the given scope and optional qualifier and parameters.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obsatix.comfort.rewards.rewardusage.RewardUsageViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class RewardUsageFactoryProvider(
  private val ownerProducer: () -> Any,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
  private val scope: Scope,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  /**
   * The owner is produced only when the factory is requested. If that owner is not a
   * ViewModelStoreOwner, the cast fails with ClassCastException before Koin is consulted.
   */
  override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
      ownerProducer() as ViewModelStoreOwner,
      RewardUsageViewModel::class,
      qualifier,
      parameters,
      null,
      scope
  )
}
