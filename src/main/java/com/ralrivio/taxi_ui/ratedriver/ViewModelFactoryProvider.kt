/*
 * Builds a Koin view-model factory for RateDriverViewModel, asking ownerProducer for the owner
 * only when the factory is requested and forwarding the qualifier, parameters and scope.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import com.ralrivio.taxi_ui.ratedriver.RateDriverViewModel

/** Creates the [RateDriverViewModel] factory. */
class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * The owner is cast to ViewModelStoreOwner, so a producer returning anything else throws
     * ClassCastException at this point.
     */
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(
            ownerProducer() as ViewModelStoreOwner,
            RateDriverViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
}
