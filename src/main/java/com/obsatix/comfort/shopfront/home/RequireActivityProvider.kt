/*
 * Yields a fragment's host FragmentActivity on demand; requireActivity throws while the fragment
 * is detached.
 */
package com.obsatix.comfort.shopfront.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
