/*
 * Builds a ManageCabchargeViewModel for Koin from five dependencies resolved out of the scope,
 * creating a new view model on each invoke.
 */
package com.obsatix.comfort.di

import com.ralrivio.payment.ui.manage.cabcharge.ManageCabchargeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.CabchargeRepository
import unnamed.CabchargeUseCase
import unnamed.ConfigRepository2
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import unnamed.ResourceProvider

internal class ManageCabchargeViewModelFactory : (Scope, ParametersHolder) -> ManageCabchargeViewModel {
  /**
   * The order differs from CabchargeViewModelFactory, because ProfileRepository is third here.
   * Argument lists copied between the two must follow each constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ManageCabchargeViewModel =
      ManageCabchargeViewModel(
          scope.get(CabchargeRepository::class, null, null),
          scope.get(CabchargeUseCase::class, null, null),
          scope.get(ProfileRepository::class, null, null),
          scope.get(ResourceProvider::class, null, null),
          scope.get(ConfigRepository2::class, null, null))

  companion object {
    // The factory has no state, so one instance is shared.
    val manageCabchargeViewModelFactory: ManageCabchargeViewModelFactory =
        ManageCabchargeViewModelFactory()
  }
}
