/*
 * Returns the same fragment it was built with on every invocation.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.fragment.app.Fragment

class RideLandingFragmentViewModelOwnerProducer(
  private val viewModelFragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = viewModelFragment
}
