/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to it.
 */
package com.ralrivio.taxi_ui.activebooking

import unnamed.FunctionBase
import unnamed.FunctionDelegateHolder
import androidx.lifecycle.Observer

internal class FunctionObserver(
  private val function: (Any?) -> Any,
) : Observer<Any?>, FunctionDelegateHolder {
  override val functionDelegate: FunctionBase<Any>
    get() = function

  /**
   * Equal only to another Observer that also holds a delegate, compared by wrapped function,
   * consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*>) return false
    if (other !is FunctionDelegateHolder) return false
    return functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
