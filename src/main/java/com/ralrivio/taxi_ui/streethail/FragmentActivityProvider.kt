/*
 * Supplies the host activity of the wrapped fragment, looked up on each call.
 */
package com.ralrivio.taxi_ui.streethail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class FragmentActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when called.
     */
    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
