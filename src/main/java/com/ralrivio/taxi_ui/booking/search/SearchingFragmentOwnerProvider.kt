/*
 * Returns the wrapped fragment itself each time it is invoked, as a plain zero-argument function.
 */
package com.ralrivio.taxi_ui.booking.search

import androidx.fragment.app.Fragment

internal class SearchingFragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
