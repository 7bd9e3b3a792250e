package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.fragment.app.Fragment

// Owner producer returning the fragment itself
private class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Always returns the fragment given at construction, on every call.
     */
    override fun invoke(): Fragment = fragment
}
