/*
 * Builds a Koin view-model factory for ChooseProfileViewModel on each call, using the owner
 * returned by ownerProducer, the optional qualifier and parameters, and the given Koin scope.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryLambda(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * ownerProducer is called anew on every invoke, so the factory uses whatever owner it returns
     * at that moment. The extras argument is passed as null.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(ownerProducer(), ChooseProfileViewModel::class, qualifier, parameters, null, scope)
}
