/*
 * Captures a fragment and returns that same fragment on every call, as a fragment producer.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import androidx.fragment.app.Fragment

internal class PickupDropOffFragmentOwner(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
