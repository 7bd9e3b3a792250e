/*
 * Builds a CabchargeViewModel for Koin from four dependencies resolved from the scope, creating a
 * new view model on each invoke.
 */
package com.obsatix.comfort.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.CabchargeRepository
import unnamed.CabchargeUseCase
import unnamed.CabchargeViewModel
import unnamed.ConfigRepository2
import unnamed.ResourceProvider

internal class CabchargeViewModelFactory : (Scope, ParametersHolder) -> CabchargeViewModel {
  /**
   * ManageCabchargeViewModelFactory also uses these four types, plus ProfileRepository, so
   * changing their definitions affects both view models.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): CabchargeViewModel = CabchargeViewModel(
      scope.get(CabchargeRepository::class, null, null),
      scope.get(CabchargeUseCase::class, null, null),
      scope.get(ResourceProvider::class, null, null),
      scope.get(ConfigRepository2::class, null, null))

  companion object {
    val viewModelFactory: CabchargeViewModelFactory = CabchargeViewModelFactory()
  }
}
