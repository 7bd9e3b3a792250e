/*
 * Builds the ViewModelProvider.Factory for MarketplaceViewModel by passing zz2.a the owner that
 * ownerProducer returns, along with the qualifier, parameter producer and Koin scope. The producer
 * runs on every invoke, so the owner is resolved only when a factory is requested.
 * HomeFragmentSharedViewModelStore reads the store from an owner producer of the same shape.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.zz2

class HomeFragmentSharedViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return zz2.a(
            ownerProducer(),
            MarketplaceViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
