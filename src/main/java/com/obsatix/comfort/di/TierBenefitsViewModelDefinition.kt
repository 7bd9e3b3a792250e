/*
 * Gives Koin a factory for TierBenefitsViewModel with one dependency taken from the passed Scope;
 * the ParametersHolder argument is never read.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.tierbenefits.TierBenefitsViewModel
import org.koin.core.scope.Scope
import unnamed.TierBenefitsRepository
import org.koin.core.parameter.ParametersHolder

private class TierBenefitsViewModelDefinition : Function2<Scope, ParametersHolder, TierBenefitsViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): TierBenefitsViewModel {
        // Builds a fresh TierBenefitsViewModel per call, using the Scope's unqualified
        // TierBenefitsRepository binding.
        return TierBenefitsViewModel(
            viewModel.get(TierBenefitsRepository::class, null, null)
        )
    }

    companion object {
        /**
         * Stateless, so a single instance serves every call; an unbound TierBenefitsRepository
         * makes Koin throw inside invoke.
         */
        val instance: TierBenefitsViewModelDefinition = TierBenefitsViewModelDefinition()
    }
}
