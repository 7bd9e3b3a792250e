/*
 * Adapts a function into a LiveData Observer and forwards each emitted value, nulls included.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.lifecycle.Observer

internal class StreetHailObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {

    override fun onChanged(value: Any?) = function(value)
}
