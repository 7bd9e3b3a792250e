/*
 * Resolves an AdvanceBookingAutoOpenDelegate from the Koin scope that getKoinScope gives for the
 * callbacks object, wrapped as a no-argument function so the lookup happens only when the function
 * is called.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.ngp.car_ride_ui.booking.AdvanceBookingAutoOpenDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AdvanceBookingAutoOpenDelegateLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> AdvanceBookingAutoOpenDelegate {
    /**
     * Each call resolves again, and Koin's get throws when no definition matches the type and
     * qualifier.
     */
    override fun invoke(): AdvanceBookingAutoOpenDelegate =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
}
