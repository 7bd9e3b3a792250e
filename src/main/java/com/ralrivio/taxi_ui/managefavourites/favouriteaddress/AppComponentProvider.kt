/*
 * Lazily supplies an AppComponent: each invoke looks it up in the graph tied to the stored
 * callbacks and forwards the optional qualifier and parameters unchanged.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import unnamed.AppComponent
import unnamed.DefinitionQualifier
import unnamed.DependencyGraph

// Resolves the injected component from the dependency graph of the given callbacks.
class AppComponentProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: DefinitionQualifier?,
    private val parameters: Function0<*>?,
) : Function0<AppComponent> {
    override fun invoke(): AppComponent {
        // Nothing is cached in this class, so every call repeats the lookup.
        return DependencyGraph.from(callbacks).get(
            AppComponent::class,
            qualifier,
            parameters
        )
    }
}
