/*
 * Wraps a fragment in a function that returns that same fragment on every call.
 */
package com.ralrivio.taxi_ui.booking

import androidx.fragment.app.Fragment

class BookingFragmentOwnerLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
