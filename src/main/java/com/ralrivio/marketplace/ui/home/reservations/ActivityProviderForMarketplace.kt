/*
 * Returns, on each call, the activity that currently hosts the held fragment.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProviderForMarketplace(
    private val sharedViewModel: Fragment,
) : Function0<FragmentActivity> {
    /**
     * This throws IllegalStateException when called before attachment or after detachment.
     */
    override fun invoke(): FragmentActivity = sharedViewModel.requireActivity()
}
