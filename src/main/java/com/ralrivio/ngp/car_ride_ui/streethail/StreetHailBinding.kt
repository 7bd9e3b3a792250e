/*
 * Delegates to the generated bind function, so StreetHailBinding(view) returns the binding for an
 * already inflated view.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.view.View
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpStreethailBinding

internal object StreetHailBinding : (View) -> FragmentNgpStreethailBinding by FragmentNgpStreethailBinding::bind
