/*
 * Lazily gives back the activity that hosts the held fragment.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProviderForBookTable(
    private val sharedViewModel: Fragment,
) : Function0<FragmentActivity> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity
     * yet.
     */
    override fun invoke(): FragmentActivity = sharedViewModel.requireActivity()
}
