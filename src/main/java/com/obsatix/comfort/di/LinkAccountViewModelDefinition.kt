/*
 * Supplies LinkAccountViewModel construction to Koin: invoke pulls the AccountLinkRepository from
 * the given Scope and wraps it in a new view model on every call.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.rewards.linkaccount.LinkAccountViewModel
import org.koin.core.scope.Scope
import unnamed.AccountLinkRepository
import org.koin.core.parameter.ParametersHolder

private class LinkAccountViewModelDefinition : Function2<Scope, ParametersHolder, LinkAccountViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): LinkAccountViewModel {
        // Built from one unqualified AccountLinkRepository lookup; parameters passed to this
        // factory are ignored.
        return LinkAccountViewModel(
            viewModel.get(AccountLinkRepository::class, null, null)
        )
    }

    companion object {
        /**
         * The class has no fields, so this one instance can be reused for every call.
         */
        val instance: LinkAccountViewModelDefinition = LinkAccountViewModelDefinition()
    }
}
