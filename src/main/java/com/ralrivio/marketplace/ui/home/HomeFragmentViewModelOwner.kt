/*
 * Returns the captured fragment itself so it can serve as the ViewModelStoreOwner wherever an
 * owner producer is expected.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelOwner(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
