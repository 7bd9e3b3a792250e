/*
 * Exposes a no-argument function that resolves the ActiveBookingChangePayment navigator from the
 * given component's Koin scope, using the stored qualifier and parameters on each call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ActiveBookingChangePayment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the ActiveBookingChangePayment navigator from the Koin scope of the given component.
 */
class ActiveBookingChangePaymentNavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ActiveBookingChangePayment {
    override fun invoke(): ActiveBookingChangePayment {
        // Nothing is cached in this class, so every invoke performs a fresh resolution; instance
        // reuse is decided by the Koin definition, and an absent definition makes this call throw.
        return callbacks.getKoinScope().get(
            clazz = ActiveBookingChangePayment::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
