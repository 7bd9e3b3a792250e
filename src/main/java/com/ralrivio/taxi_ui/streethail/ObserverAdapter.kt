package com.ralrivio.taxi_ui.streethail

import kotlin.jvm.internal.FunctionAdapter as an4
import kotlin.Function as yl4
import androidx.lifecycle.Observer as zj7

private class ObserverAdapter(
    private val function: (Any?) -> Unit
) : zj7<Any?>, an4 {

    /**
     * The cast fails on access unless the wrapped function is also a yl4.
     */
    override val functionDelegate: yl4<*>
        get() = function as yl4<*>

    override fun onChanged(t: Any?) =
        function.invoke(t)

    /**
     * Equal to any zj7 that is also an an4 wrapping the same function; hash follows it.
     */
    override fun equals(other: Any?): Boolean =
        other is zj7<*> &&
            other is an4 &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()


}
