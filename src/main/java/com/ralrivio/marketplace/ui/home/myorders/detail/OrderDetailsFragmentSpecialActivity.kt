/*
 * Supplies the host activity on demand, and requireActivity throws whenever the fragment isn't
 * attached.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class OrderDetailsFragmentSpecialActivity(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
