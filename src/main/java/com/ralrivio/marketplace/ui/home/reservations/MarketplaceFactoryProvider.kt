/*
 * Creates a ViewModelProvider.Factory for MarketplaceViewModel when invoked. It asks for the
 * ViewModelStoreOwner at that moment and hands it, together with the optional Koin qualifier, the
 * optional parameter producer and the scope, to ViewModelFactories.create.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.ViewModelFactories

class MarketplaceFactoryProvider(
    private val owner: Function0<ViewModelStoreOwner>,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
    /**
     * The owner is resolved on every invoke, not at construction. Null qualifier or parameters
     * values go through unchanged.
     */
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactories.create(
        owner.invoke(),
        MarketplaceViewModel::class,
        qualifier,
        parameters,
        null,
        scope,
    )
}
