package com.ralrivio.taxi_ui.pickupdropoff

import kotlin.jvm.internal.FunctionAdapter as an4
import kotlin.Function as yl4
import androidx.lifecycle.Observer as zj7

internal class ObserverAdapter<T>(private val function: Function1<T?, Unit>) :
    zj7<T?>,
    an4 {
    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is zj7<*> && other is an4 &&
            functionDelegate == (other as an4).functionDelegate
    }

    override fun getFunctionDelegate(): yl4<*> {
        return function
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T?) {
        function(value)
    }
}
