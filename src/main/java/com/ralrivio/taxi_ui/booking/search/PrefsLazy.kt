package com.ralrivio.taxi_ui.booking.search

import android.content.ComponentCallbacks
import com.ralrivio.core.prefs.Prefs
import unnamed.DependencyGraph
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [Prefs] from the dependency scope of [callbacks].
 */
class PrefsLazy(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> Any)?) : () -> Prefs {
    /**
     * Each call queries the callbacks' scope again. This class keeps no reference to the result.
     */
    override fun invoke(): Prefs =
        DependencyGraph.scopeOf(callbacks).get(Prefs::class, qualifier, function)
}
