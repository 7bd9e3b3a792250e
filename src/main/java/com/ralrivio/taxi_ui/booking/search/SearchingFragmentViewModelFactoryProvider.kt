/*
 * Builds the ViewModelProvider.Factory for SearchingViewModel lazily. It resolves the store owner
 * only when invoked, then passes that owner to op4.a together with the Koin qualifier, the
 * optional parameter producer and the scope.
 */
package com.ralrivio.taxi_ui.booking.search

import androidx.lifecycle.ViewModelProvider
import org.jetbrains.annotations.NotNull
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.op4

internal class SearchingFragmentViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {

    @NotNull
    override fun invoke(): ViewModelProvider.Factory =
        op4.a(ownerProducer(), SearchingViewModel::class, qualifier, parameters, null, scope)
}
