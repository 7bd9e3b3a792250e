/*
 * Turns a RideSelectionNavigator into a Function0 that sends the user back to ride selection when
 * invoked.
 */
package com.ralrivio.taxi_ui.booking.search

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.RideSelectionNavigator

internal class MaximumRetryBackToRideSelection(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        RideSelectionNavigator::class.java,
        "backToRideSelection",
        "backToRideSelection()V",
        0
    ),
    Function0<Unit> {
    /**
     * receiver is cast only at call time, so a receiver of the wrong type fails only when invoke
     * runs.
     */
    override fun invoke() {
        (receiver as RideSelectionNavigator).backToRideSelection()
    }
}
