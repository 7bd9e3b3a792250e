/*
 * Supplies Koin with a factory for RewardDetailsViewModel that resolves its two rewards
 * repositories from the passed Scope and builds a new view model on each call, ignoring the
 * ParametersHolder.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewModel
import org.koin.core.scope.Scope
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepository
import unnamed.RewardsAccountRepository
import org.koin.core.parameter.ParametersHolder

private class RewardDetailsViewModelDefinition : Function2<Scope, ParametersHolder, RewardDetailsViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): RewardDetailsViewModel {
        // Argument order follows RewardDetailsViewModel's constructor: RewardsAccountRepository,
        // then RewardDetailsRepository, both from their unqualified bindings.
        return RewardDetailsViewModel(
            viewModel.get(RewardsAccountRepository::class, null, null),
            viewModel.get(RewardDetailsRepository::class, null, null)
        )
    }

    companion object {
        /**
         * No fields, so one shared instance suffices; if either repository has no unqualified
         * definition, Koin throws when invoke runs.
         */
        val instance: RewardDetailsViewModelDefinition = RewardDetailsViewModelDefinition()
    }
}
