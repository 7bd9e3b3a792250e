package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.os.Bundle
import androidx.fragment.app.Fragment

// Navigation args provider; fails when the fragment has no arguments
private class PickupDropOffNavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * Throws IllegalStateException on null arguments instead of returning an empty Bundle.
     */
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment ${fragment} has null arguments"
    }
}
