/*
 * Each call passes the AuthPrefs class, the optional qualifier and parameters to g on
 * q00.a(callbacks) and returns that result untyped.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.content.ComponentCallbacks

import com.ralrivio.core.common.AuthPrefs

import org.koin.core.qualifier.Qualifier

import unnamed.q00

class RideLandingFragmentInjectAuthPrefs(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<*>?,
) : Function0<Any> {
  override fun invoke(): Any = q00.a(callbacks).g(AuthPrefs::class, qualifier, parameters)
}
