/*
 * Returns the fragment's host activity via requireActivity, which throws when the fragment is
 * detached.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Extension to provide shared activity.
 */
internal fun Fragment.sharedActivity(): FragmentActivity {
    return requireActivity()
}
