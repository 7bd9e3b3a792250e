/*
 * Returns the fragment's argument bundle on each call, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.os.Bundle

import androidx.fragment.app.Fragment

class RideLandingFragmentArgumentsProducer(
  private val fragment: Fragment,
) : Function0<Bundle> {
  override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
