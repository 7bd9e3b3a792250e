/*
 * Wraps a RideSelectionNavigator as a no-argument callback that calls backToRideSelection on it.
 */
package com.ralrivio.taxi_ui.booking.search

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.RideSelectionNavigator

/**
 * receiver must be a RideSelectionNavigator, or invoke throws ClassCastException.
 */
internal class DialogBackToRideSelection(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        RideSelectionNavigator::class.java,
        "backToRideSelection",
        "backToRideSelection()V",
        0
    ),
    Function0<Unit> {
    override fun invoke() {
        (receiver as RideSelectionNavigator).backToRideSelection()
    }
}
