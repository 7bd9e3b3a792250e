package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.fragment.app.Fragment

/**
 * Extension to provide fragment owner.
 */
internal fun Fragment.fragmentOwner(): Fragment {
    // Returns the receiver unchanged, so the fragment is its own owner.
    return this
}
