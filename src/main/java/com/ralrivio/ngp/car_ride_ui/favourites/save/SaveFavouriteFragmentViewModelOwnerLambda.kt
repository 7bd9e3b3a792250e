/*
 * Returns the captured fragment on every invoke, for use as a producer function.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.fragment.app.Fragment

internal class SaveFavouriteFragmentViewModelOwnerLambda(
  private val fragment: Fragment
) : Function0<Fragment> {
  override operator fun invoke(): Fragment = fragment
}
