/*
 * Supplies a GlobalNavigator on demand, resolved from the dependency graph linked to the given
 * callbacks.
 */
package com.ralrivio.taxi_ui.ratedriver

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersHolder
import unnamed.GlobalNavigator
import org.koin.core.qualifier.Qualifier
import unnamed.dependencyGraphOf

class RateDriverInjectGlobalNavigator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> GlobalNavigator) {
    override fun invoke(): GlobalNavigator {
        val dependencyGraph = dependencyGraphOf(callbacks)
        // A null qualifier or parameters function is passed through unchanged to the graph lookup.
        return dependencyGraph.get(GlobalNavigator::class, qualifier, parameters)
    }
}
