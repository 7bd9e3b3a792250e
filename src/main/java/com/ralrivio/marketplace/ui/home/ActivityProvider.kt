/*
 * Supplies the fragment's host activity only when invoked; requireActivity throws if the fragment
 * is not attached at that moment.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
