/*
 * Fetches OdrdAuthTokenFactory lazily: every invoke asks DependencyGraph for the scope tied to
 * callbacks and resolves the type there with the stored qualifier and function.
 */
package com.ralrivio.taxi_ui.booking.search

import android.content.ComponentCallbacks
import com.ralrivio.core.odrd.OdrdAuthTokenFactory
import unnamed.DependencyGraph
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [OdrdAuthTokenFactory] from the dependency scope of [callbacks].
 */
class OdrdAuthTokenFactoryLazy (private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> Any)?) : () -> OdrdAuthTokenFactory {
    /**
     * Nothing is cached between calls.
     */
    override fun invoke(): OdrdAuthTokenFactory =
        DependencyGraph.scopeOf(callbacks).get(OdrdAuthTokenFactory::class, qualifier, function)
}
