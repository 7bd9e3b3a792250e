/*
 * Builds the ViewModelProvider.Factory for RateDriverViewModel on each invoke, combining the owner
 * function's result with the stored qualifier, parameters and scope.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.lifecycle.ViewModelProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import unnamed.ViewModelOwner
import unnamed.viewModelFactoryFor

class RateDriverViewModelFactory(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        return viewModelFactoryFor(
            owner = owner(),
            clazz = RateDriverViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            extras = null,
            scope = scope
        )
    }
}
