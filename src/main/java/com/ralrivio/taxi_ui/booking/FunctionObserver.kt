package com.ralrivio.taxi_ui.booking

import kotlin.jvm.internal.FunctionAdapter as an4
import kotlin.Function as yl4
import androidx.lifecycle.Observer as zj7

// Observer backed by a function; equality and hash code follow the wrapped function.
internal class FunctionObserver(
  private val function: (Any?) -> Unit
) : zj7<Any?>, an4 {
  override fun getFunctionDelegate(): yl4<*> = function

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  /**
   * Any zj7 that is also an an4 with the same delegate counts as equal, so two wrappers of one
   * function match.
   */
  override fun equals(other: Any?): Boolean {
    if (other is zj7<*> && other is an4 && getFunctionDelegate() == other.getFunctionDelegate()) {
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
