/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
  override operator fun invoke(): Fragment = fragment
}
