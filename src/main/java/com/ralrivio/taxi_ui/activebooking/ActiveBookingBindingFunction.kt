/*
 * Wraps FragmentActiveBookingBinding.bind as a function object, so code expecting a (View) ->
 * binding can receive it.
 */
package com.ralrivio.taxi_ui.activebooking

import android.view.View
import com.ralrivio.taxi_ui.databinding.FragmentActiveBookingBinding

internal object ActiveBookingBindingFunction : (View) -> FragmentActiveBookingBinding {
  override fun invoke(view: View): FragmentActiveBookingBinding =
      FragmentActiveBookingBinding.bind(view)
}
