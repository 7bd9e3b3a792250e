/*
 * Looks up a GlobalNavigator in the Koin scope found for the given callbacks each time it is
 * invoked, passing on the qualifier and parameters as stored.
 */
package com.ralrivio.taxi_ui.activebooking

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.GlobalNavigator

class ActiveBookingGlobalNavigatorLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GlobalNavigator {
    /**
     * Resolution is lazy.
     */
    override fun invoke(): GlobalNavigator = callbacks.getKoinScope().get(
        GlobalNavigator::class,
        qualifier,
        parameters,
    )
}
