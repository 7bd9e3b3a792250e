/*
 * Hands a value to observers only while a flag raised by setValue is still up, and whichever
 * wrapped observer fires lowers it.
 */
package com.ralrivio.ngp.car_ride_ui.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ralrivio.core.util.Event
import java.util.concurrent.atomic.AtomicBoolean

/** MutableLiveData that hands each value set through setValue to observers only once */
class SingleEventLiveData<T> : MutableLiveData<Event<T?>>() {

  /**
   * The flag is shared by all observers, so each set reaches at most one of them.
   */
  private val isEventSet: AtomicBoolean by lazy { AtomicBoolean(false) }

  override fun setValue(value: Event<T?>?) {
    isEventSet.set(true)
    super.setValue(value)
  }

  override fun observe(owner: LifecycleOwner, observer: Observer<in Event<T?>>) {
    // Each observer is wrapped, and the wrapper forwards only if it wins compareAndSet.
    super.observe(
      owner,
      Observer { event ->
        if (isEventSet.compareAndSet(true, false)) {
          observer.onChanged(event)
        }
      }
    )
  }
}
