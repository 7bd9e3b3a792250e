/*
 * Builds a RewardsCatalogueViewModel for Koin from the RewardsRepository in the given Scope and
 * ignores the ParametersHolder, in the same shape as the reward usage definition.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.rewardscatalogue.RewardsCatalogueViewModel
import org.koin.core.scope.Scope
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import org.koin.core.parameter.ParametersHolder

private class RewardsCatalogueViewModelDefinition : Function2<Scope, ParametersHolder, RewardsCatalogueViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): RewardsCatalogueViewModel {
        return RewardsCatalogueViewModel(
            viewModel.get(RewardsRepository::class, null, null)
        )
    }

    companion object {
        /**
         * A single shared instance that a module can pass as the definition; the class holds no
         * state between calls.
         */
        val instance: RewardsCatalogueViewModelDefinition = RewardsCatalogueViewModelDefinition()
    }
}
