/*
 * Returns the fragment's arguments Bundle when invoked, and throws IllegalStateException if the
 * fragment has no arguments set.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * @see [Fragment.navArgs]
 */
class SaveFavouriteFragmentNavArgsLambda(private val fragment: Fragment) : Function0<Bundle> {
  override operator fun invoke(): Bundle {
    val result = fragment.arguments
    return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
