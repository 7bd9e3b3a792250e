/*
 * Supplies a fragment's arguments bundle through a zero-argument function; each call reads the
 * arguments fresh and throws if none are set.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class NavArgsBundleProvider(private val fragment: Fragment) : Function0<Bundle> {
  override operator fun invoke(): Bundle = fragment.arguments
      ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
