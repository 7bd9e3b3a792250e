/*
 * Builds a ViewModelProvider.Factory for ChooseProfileViewModel by passing the produced owner,
 * qualifier, parameters and Koin scope to KoinViewModelFactory.a.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import unnamed.KoinViewModelFactory
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner

class ChooseProfileViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    /**
     * The owner producer runs on every invocation rather than at construction, so the owner is
     * resolved only when a factory is requested.
     */
    override fun invoke(): ViewModelProvider.Factory =
        KoinViewModelFactory.a(
            ownerProducer(),
            ChooseProfileViewModel::class,
            qualifier,
            parameters,
            null,
            scope,
        )
}
