/*
 * Resolves AppComponent from Koin on demand, using the given component's container, qualifier and
 * parameters.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.AppComponent

internal class PickupDropOffAppComponentLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppComponent {
    override fun invoke(): AppComponent {
        // Looks up anew on every call; whether the same instance comes back depends on its Koin
        // definition.
        return callbacks.getKoin().get(AppComponent::class, qualifier, parameters)
    }
}
