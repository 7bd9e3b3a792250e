/*
 * Builds a Koin view model factory for MerchantDetailViewModel on each invocation, using the store
 * owner the supplied function returns at that moment. That owner must be a ViewModelStoreOwner or
 * the cast throws. The qualifier, parameters and scope pass through as given, with no saved state.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
internal class MerchantDetailViewModelFactory(
    private val owner: Function0<*>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
        owner = owner() as ViewModelStoreOwner,
        clazz = MerchantDetailViewModel::class,
        qualifier = qualifier,
        parameters = parameters,
        state = null,
        scope = scope
    )
}
