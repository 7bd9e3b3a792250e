/*
 * Builds PromoCodeViewModel from a PromoRepository, a PointsRepository and an AppConfig, each
 * resolved by type from the Koin scope.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.promocode.PromoCodeViewModel
import org.koin.core.scope.Scope
import unnamed.AppConfig
import org.koin.core.parameter.ParametersHolder
import unnamed.PointsRepository
import com.ralrivio.ngp.promo_data.repository.PromoRepository

internal object PromoCodeViewModelDefinition : Function2<Scope, ParametersHolder,
    PromoCodeViewModel> {
  /**
   * Only the scope p1 feeds the constructor, and the three lookups run in argument order, each
   * taking the unqualified binding.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): PromoCodeViewModel =
      PromoCodeViewModel(p1.get<PromoRepository>(null, null),
      p1.get<PointsRepository>(null, null), p1.get<AppConfig>(null, null))
}
