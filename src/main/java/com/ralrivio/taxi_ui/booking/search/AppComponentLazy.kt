/*
 * Supplies AppComponent on demand: each invoke looks it up in the scope that DependencyGraph
 * returns for callbacks, passing qualifier and function through unchanged.
 */
package com.ralrivio.taxi_ui.booking.search

import android.content.ComponentCallbacks
import unnamed.AppComponent
import unnamed.DependencyGraph
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AppComponent] from the dependency scope of [callbacks].
 */
class AppComponentLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any)?
) : () -> AppComponent {
    /**
     * Nothing is cached, so every call repeats the lookup.
     */
    override fun invoke(): AppComponent =
        DependencyGraph.scopeOf(callbacks).get(AppComponent::class, qualifier, function)
}
