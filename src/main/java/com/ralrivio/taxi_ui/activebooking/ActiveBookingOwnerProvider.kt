/*
 * Always returns the same fragment it was constructed with.
 */
package com.ralrivio.taxi_ui.activebooking

import androidx.fragment.app.Fragment

class ActiveBookingOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
