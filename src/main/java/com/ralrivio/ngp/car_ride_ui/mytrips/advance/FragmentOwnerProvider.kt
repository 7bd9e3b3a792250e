/*
 * Every call returns the same fragment reference captured at construction.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
