/*
 * Adapts a lambda into a LiveData Observer whose equality and hash follow the wrapped lambda, so
 * observers built from equal functions compare equal.
 */
package com.ralrivio.taxi_ui.booking.search

import unnamed.FunctionBase
import unnamed.FunctionDelegateHolder
import androidx.lifecycle.Observer

internal class FunctionObserver<T> (
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionDelegateHolder {

    override fun onChanged(value: T?) {
        function(value)
    }

    override val functionDelegate: FunctionBase<*>
        get() = function

    /**
     * The other object only needs to be an Observer and a FunctionDelegateHolder, not this class.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*>
            && other is FunctionDelegateHolder
            && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
