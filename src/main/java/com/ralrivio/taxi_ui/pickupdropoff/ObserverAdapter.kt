/*
 * Wraps a Kotlin function as an androidx Observer and forwards each onChanged value, including
 * null, to that function.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(private val function: Function1<T?, Unit>) :
    Observer<T?>,
    FunctionAdapter {
    /**
     * Equality and hashCode both follow the wrapped function, so two adapters around the same
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T?) {
        function(value)
    }
}
