/*
 * Resolves five dependencies from a Koin Scope by type, with no qualifier, and passes them by
 * position to a new LandingZigRewardsViewModel on each call; the companion holds the single shared
 * instance.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.landingrewards.LandingZigRewardsViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope
import unnamed.AppConfig
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import unnamed.RewardsAccountRepository
import com.ralrivio.taxi_data.repository.rewards.RewardsRepository
import org.koin.core.parameter.ParametersHolder

/**
 * Stateless factory; nothing from the ParametersHolder argument reaches the constructor.
 */
private class LandingZigRewardsViewModelDefinition : Function2<Scope, ParametersHolder, LandingZigRewardsViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): LandingZigRewardsViewModel {
        // The CoroutineDispatcher lookup is also unqualified, so it only matches a dispatcher
        // bound without a name; any unbound type makes Koin throw before the view model exists.
        return LandingZigRewardsViewModel(
            viewModel.get(RewardsAccountRepository::class, null, null),
            viewModel.get(AppConfig::class, null, null),
            viewModel.get(RewardsRepository::class, null, null),
            viewModel.get(CoroutineDispatcher::class, null, null),
            viewModel.get(CmsRepository::class, null, null)
        )
    }

    companion object {
        val instance: LandingZigRewardsViewModelDefinition = LandingZigRewardsViewModelDefinition()
    }
}
