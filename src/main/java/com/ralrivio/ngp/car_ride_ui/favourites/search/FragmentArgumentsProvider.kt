package com.ralrivio.ngp.car_ride_ui.favourites.search

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides access to Fragment arguments for SearchLocationFragment navigation args.
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle {
        // Fails with IllegalStateException when the fragment was created without arguments.
        return fragment.arguments ?: error("Fragment ${fragment} has null arguments")
    }
}
