package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.fragment.app.Fragment

/**
 * Exposes the owning Fragment to ViewModel/Koin helpers.
 */
class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction.
     */
    override operator fun invoke(): Fragment = fragment
}
