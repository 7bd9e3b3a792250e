/*
 * Builds the ViewModelProvider.Factory that Koin uses to create MainViewModel for the given store
 * owner, passing the qualifier, parameter supplier and scope through unchanged.
 */
package com.obsatix.comfort.main

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MainViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    /**
     * A new factory object is produced on every call, so callers that need one factory should call
     * once and keep it.
     */
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(owner, MainViewModel::class, qualifier, function, null, scope)
}
