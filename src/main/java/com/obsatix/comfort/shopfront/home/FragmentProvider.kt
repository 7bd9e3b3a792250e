/*
 * Wraps a Fragment already held as a no-argument function that returns it unchanged.
 */
package com.obsatix.comfort.shopfront.home

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
