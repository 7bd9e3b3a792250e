/*
 * Returns the activity that hosts the held fragment; requireActivity throws IllegalStateException
 * while the fragment is not attached.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SharedActivityProvider(
    private val fragment: Fragment,
): Function0<FragmentActivity> {
  public override operator fun invoke(): FragmentActivity = fragment.requireActivity()
}
