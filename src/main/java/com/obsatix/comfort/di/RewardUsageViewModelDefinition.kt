/*
 * Gives Koin a RewardUsageViewModel built from the RewardsRepository found in the given Scope; the
 * ParametersHolder is never read.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.rewardusage.RewardUsageViewModel
import org.koin.core.scope.Scope
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import org.koin.core.parameter.ParametersHolder

private class RewardUsageViewModelDefinition : Function2<Scope, ParametersHolder, RewardUsageViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): RewardUsageViewModel {
        // A null qualifier and null parameters ask for the plain, unqualified RewardsRepository
        // binding.
        return RewardUsageViewModel(
            viewModel.get(RewardsRepository::class, null, null)
        )
    }

    companion object {
        val instance: RewardUsageViewModelDefinition = RewardUsageViewModelDefinition()
    }
}
