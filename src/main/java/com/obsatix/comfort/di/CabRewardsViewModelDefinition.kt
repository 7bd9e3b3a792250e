/*
 * Koin definition for CabRewardsViewModel. It resolves the rewards repository, the ride repository
 * and the session store from the scope by type, in constructor order. It ignores the supplied
 * parameters and returns a new view model on each call.
 */
package com.obsatix.comfort.di

import com.ralrivio.taxi_ui.cabrewards.CabRewardsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import unnamed.RideRepository
import unnamed.SessionStore

object CabRewardsViewModelDefinition : Function2<Scope, ParametersHolder, CabRewardsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CabRewardsViewModel = CabRewardsViewModel(
        scope.get(qualifier = null, parameters = null, clazz = RewardsRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = RideRepository::class),
        scope.get(qualifier = null, parameters = null, clazz = SessionStore::class)
    )
}
