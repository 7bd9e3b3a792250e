/*
 * Wraps a fixed Fragment as a function that returns that same instance on each call.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.fragment.app.Fragment

class RateDriverOwnerFragment(
    private val fragment: Fragment
) : (() -> Fragment) {

    override fun invoke(): Fragment {
        return fragment
    }
}
