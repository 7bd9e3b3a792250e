/*
 * Supplies a ComfortNavigator.ActiveBooking on demand by looking it up in the Koin scope of the
 * given Android component, passing the optional qualifier and parameters through.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ActiveBookingNavigatorProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ComfortNavigator.ActiveBooking {
    /**
     * Nothing is stored between calls, so each invocation performs its own scope lookup.
     */
    override fun invoke(): ComfortNavigator.ActiveBooking = component.getKoinScope().get(qualifier, parameters)
}
