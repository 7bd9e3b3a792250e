/*
 * Builds MoreServicesViewModel from a CoroutineScope and a ServicesRepository, both resolved from
 * the Koin scope.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.shopfront.moreservices.MoreServicesViewModel
import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import unnamed.ServicesRepository
import org.koin.core.qualifier.named

internal object MoreServicesViewModelDefinition : Function2<Scope, ParametersHolder,
    MoreServicesViewModel> {
  /**
   * The CoroutineScope lookup uses the named(CoroutinesQualifiers.ApplicationScope) qualifier, so
   * only a scope registered under that name matches, and an unqualified CoroutineScope binding is
   * not picked.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): MoreServicesViewModel =
      MoreServicesViewModel(p1.get<CoroutineScope>(named(CoroutinesQualifiers.ApplicationScope),
      null), p1.get<ServicesRepository>(null, null))
}
