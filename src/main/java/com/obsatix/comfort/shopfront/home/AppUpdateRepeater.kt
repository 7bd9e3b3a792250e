/*
 * Collects app updates only while the view lifecycle is at least the given state, cancelling below
 * it and restarting on re-entry.
 */
package com.obsatix.comfort.shopfront.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun repeatAppUpdate(
    fragment: Fragment,
    state: Lifecycle.State,
    shopfront: ShopfrontFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        collectAppUpdate(shopfront)
    }
}
