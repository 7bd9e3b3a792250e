/*
 * Hands back the same fragment it was built with each time it is invoked.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class FragmentOwnerProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
