/*
 * Wraps a fragment in a no-argument function that returns that same instance.
 */
package com.ralrivio.taxi_ui.streethail

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment =
        fragment
}
