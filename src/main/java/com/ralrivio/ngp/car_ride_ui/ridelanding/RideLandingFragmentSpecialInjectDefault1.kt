/*
 * Each call passes the mjb class, the optional qualifier and the parameters to g on
 * q00.a(callbacks) and returns the result.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier

import unnamed.mjb
import unnamed.q00

class RideLandingFragmentSpecialInjectDefault1(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<*>?,
) : Function0<Any> {
  override fun invoke(): Any = q00.a(callbacks).g(mjb::class, qualifier, parameters)
}
