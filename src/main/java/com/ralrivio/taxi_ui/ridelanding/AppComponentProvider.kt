/*
 * Resolves an AppComponent from the Koin scope of the given ComponentCallbacks whenever it is
 * invoked, forwarding the stored qualifier and parameters.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import unnamed.AppComponent

/**
 * Provides app component
 */
internal class AppComponentProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppComponent {
    /**
     * Each call does a fresh scope lookup; this class keeps no result between calls.
     */
    override fun invoke(): AppComponent =
        callbacks.getKoinScope().get(AppComponent::class, qualifier, parameters)
}
