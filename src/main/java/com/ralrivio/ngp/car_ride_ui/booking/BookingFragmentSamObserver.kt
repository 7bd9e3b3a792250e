package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class BookingFragmentSamObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
  override val functionDelegate: Function<*>
    get() = function

  /**
   * Equality and hash both follow the wrapped function, so two wrappers around the same function
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
