/*
 * Builds a ViewModelProvider.Factory for BookTableViewModel on demand. It resolves the store owner
 * only when invoked, then forwards that owner, the optional Koin qualifier, the optional parameter
 * producer and the scope to ViewModelFactories.create.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.ViewModelFactories

class BookTableFactoryProvider(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
    /**
     * The owner lambda runs on every invoke, so the owner must be available by then. A null
     * qualifier or parameters value is passed through unchanged.
     */
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactories.create(
        owner.invoke(),
        BookTableViewModel::class,
        qualifier,
        parameters,
        null,
        scope,
    )
}
