/*
 * Gives Koin a factory for MyRewardsViewModel whose only dependency, RewardsRepository, is looked
 * up unqualified in the Scope passed to invoke; a missing binding makes Koin throw.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.myrewards.MyRewardsViewModel
import org.koin.core.scope.Scope
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import org.koin.core.parameter.ParametersHolder

private class MyRewardsViewModelDefinition : Function2<Scope, ParametersHolder, MyRewardsViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): MyRewardsViewModel {
        // Each call yields a new MyRewardsViewModel; the ParametersHolder argument plays no part in
        // construction.
        return MyRewardsViewModel(
            viewModel.get(RewardsRepository::class, null, null)
        )
    }

    companion object {
        /**
         * Stateless, so one shared instance serves all calls.
         */
        val instance: MyRewardsViewModelDefinition = MyRewardsViewModelDefinition()
    }
}
