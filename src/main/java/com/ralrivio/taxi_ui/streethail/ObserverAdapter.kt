package com.ralrivio.taxi_ui.streethail

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

private class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * The cast fails on access unless the wrapped function is also a Function.
     */
    override val functionDelegate: Function<*>
        get() = function as Function<*>

    override fun onChanged(t: Any?) =
        function.invoke(t)

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping the same function; hash follows it.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()


}
