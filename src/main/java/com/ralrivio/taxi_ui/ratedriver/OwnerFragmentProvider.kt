/*
 * Returns the same fragment it was built with on every call.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.fragment.app.Fragment

/** Supplies the owning fragment. */
class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
