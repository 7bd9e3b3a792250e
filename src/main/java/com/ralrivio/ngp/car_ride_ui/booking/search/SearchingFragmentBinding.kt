/*
 * Binds an inflated view to the searching layout binding through a function object of type (View)
 * -> binding.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.view.View
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpSearchingBinding

private object SearchingFragmentBinding : (View) -> FragmentNgpSearchingBinding {
    override fun invoke(view: View): FragmentNgpSearchingBinding = FragmentNgpSearchingBinding.bind(view)
}
