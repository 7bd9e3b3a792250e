/*
 * Wraps HomeFragment.navigateWhenOrderFailed as a no-argument function value for callers.
 */
package com.ralrivio.marketplace.ui.home

class HomeFragmentNavigateWhenOrderFailed(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.navigateWhenOrderFailed()
    }
}
