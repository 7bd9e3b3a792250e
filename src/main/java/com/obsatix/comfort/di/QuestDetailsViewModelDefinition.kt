/*
 * Builds a QuestDetailsViewModel for Koin from a QuestRepository and an AccountLinkRepository
 * taken from the passed Scope; the ParametersHolder argument is never read and each call returns a
 * new view model.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.questdetails.QuestDetailsViewModel
import org.koin.core.scope.Scope
import unnamed.AccountLinkRepository
import unnamed.QuestRepository
import org.koin.core.parameter.ParametersHolder

private class QuestDetailsViewModelDefinition : Function2<Scope, ParametersHolder, QuestDetailsViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): QuestDetailsViewModel {
        // QuestRepository comes first, then AccountLinkRepository, matching the constructor. The
        // second uses the same unqualified definition LinkAccountViewModel receives.
        return QuestDetailsViewModel(
            viewModel.get(QuestRepository::class, null, null),
            viewModel.get(AccountLinkRepository::class, null, null)
        )
    }

    companion object {
        /**
         * Stateless, so this single instance serves every call; an unbound type makes Koin throw.
         */
        val instance: QuestDetailsViewModelDefinition = QuestDetailsViewModelDefinition()
    }
}
