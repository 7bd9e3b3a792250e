/*
 * Fetches an AppComponent from the Koin scope that getKoinScope finds for the given callbacks,
 * passing the stored qualifier and parameters on unchanged.
 */
package com.ralrivio.taxi_ui.activebooking

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.AppComponent

class ActiveBookingAppComponentLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AppComponent {
    /**
     * Nothing is cached, so each call resolves again.
     */
    override fun invoke(): AppComponent = callbacks.getKoinScope().get(
        AppComponent::class,
        qualifier,
        parameters,
    )
}
