package com.ralrivio.taxi_ui.booking

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

// Observer backed by a function; equality and hash code follow the wrapped function.
internal class FunctionObserver(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  /**
   * Any Observer that is also a FunctionAdapter with the same delegate counts as equal, so two wrappers of one
   * function match.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()) {
      return true
    }
    return false
  }

  /**
   * Kept consistent with equals.
   */
  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
