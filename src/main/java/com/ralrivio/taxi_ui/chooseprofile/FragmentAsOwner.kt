package com.ralrivio.taxi_ui.chooseprofile

import androidx.fragment.app.Fragment

/**
 * A lambda that always returns the same wrapped fragment instance.
 */
class FragmentAsOwner(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
