/*
 * Turns a component's Koin scope, plus an optional qualifier and parameters, into a no-argument
 * function that yields a GooglePayCoordinator on demand.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.content.ComponentCallbacks
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the GooglePayCoordinator from the Koin scope of the given component.
 */
class ActiveBookingChangePaymentCoordinatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GooglePayCoordinator {
    override fun invoke(): GooglePayCoordinator {
        // A null qualifier selects the unqualified definition; the parameters lambda, when given,
        // is evaluated by Koin during resolution to supply the definition's arguments, and a
        // missing definition makes this call throw.
        return callbacks.getKoinScope().get(
            clazz = GooglePayCoordinator::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
