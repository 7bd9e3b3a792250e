/*
 * Holds the generated bind function as a value that turns the fragment's view into its binding.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.view.View

import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpPickupDropoffBinding

internal val pickupDropOffBinding: (View) -> FragmentNgpPickupDropoffBinding = FragmentNgpPickupDropoffBinding::bind
