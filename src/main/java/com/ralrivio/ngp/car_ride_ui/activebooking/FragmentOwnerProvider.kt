/*
 * Returns the fragment it was built with, unchanged, on each invocation.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
