/*
 * Supplies an AppComponent on demand by resolving it from the dependency graph tied to the given
 * callbacks.
 */
package com.ralrivio.taxi_ui.ratedriver

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersHolder
import unnamed.AppComponent
import org.koin.core.qualifier.Qualifier
import unnamed.dependencyGraphOf

class RateDriverInjectAppComponent(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> AppComponent) {
    override fun invoke(): AppComponent {
        // The graph is looked up on every invoke, and this class keeps no cached result.
        val dependencyGraph = dependencyGraphOf(callbacks)
        return dependencyGraph.get(AppComponent::class, qualifier, parameters)
    }
}
