/*
 * Constructs PaymentMethodsViewModel by resolving payment, card and wallet repositories plus a
 * ResourceProvider from the Koin Scope, each by type with a null qualifier.
 */
package com.obsatix.comfort.di

import org.koin.core.scope.Scope
import unnamed.CardRepository
import unnamed.PaymentMethodsViewModel
import unnamed.PaymentRepository
import unnamed.ResourceProvider
import unnamed.WalletRepository
import org.koin.core.parameter.ParametersHolder

/**
 * Factory for PaymentMethodsViewModel. Nothing from the ParametersHolder argument is used, so callers cannot
 * supply per-instance values here.
 */
private class PaymentMethodsViewModelDefinition : Function2<Scope, ParametersHolder, PaymentMethodsViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): PaymentMethodsViewModel {
        // The four gets feed the constructor by position in this order, so any reordering here and
        // in the constructor must be done together; an unbound type makes Koin throw.
        return PaymentMethodsViewModel(
            viewModel.get(PaymentRepository::class, null, null),
            viewModel.get(CardRepository::class, null, null),
            viewModel.get(WalletRepository::class, null, null),
            viewModel.get(ResourceProvider::class, null, null)
        )
    }

    companion object {
        val instance: PaymentMethodsViewModelDefinition = PaymentMethodsViewModelDefinition()
    }
}
