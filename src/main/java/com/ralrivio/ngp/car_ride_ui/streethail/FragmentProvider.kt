/*
 * Wraps one fixed Fragment as a zero-argument function that returns that same instance on every
 * call.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
): Function0<Fragment> {
  public override operator fun invoke(): Fragment = fragment
}
