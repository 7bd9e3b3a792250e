/*
 * Adapts a plain lambda to a LiveData Observer, passing each changed value through.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.lifecycle.Observer

internal class SearchingFragmentObserver<T>(val func: (value: T) -> Unit) : Observer<T> {
  override fun onChanged(value: T) {
    func.invoke(value)
  }
}
