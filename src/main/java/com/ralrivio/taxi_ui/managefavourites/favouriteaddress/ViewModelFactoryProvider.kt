/*
 * Defers building the view model factory until invoke. Only then is ownerProducer called, and its
 * result is passed to ViewModelFactoryBuilder.build together with the view model class, qualifier,
 * parameters and Koin scope.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

import org.koin.core.scope.Scope

import unnamed.DefinitionQualifier
import unnamed.ViewModelFactoryBuilder
import unnamed.ViewModelStoreHolder

// Builds the factory for AddEditFavouriteAddressViewModel from the owner and the scope.
class ViewModelFactoryProvider(
    private val ownerProducer: Function0<ViewModelStoreHolder>,
    private val qualifier: DefinitionQualifier?,
    private val parameters: Function0<*>?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs again on every invoke, and nothing here caches its result or the
        // factory; the fifth argument is always null.
        return ViewModelFactoryBuilder.build(
            ownerProducer.invoke(),
            AddEditFavouriteAddressViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
