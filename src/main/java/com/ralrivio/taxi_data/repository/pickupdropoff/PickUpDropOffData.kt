/*
 * Parcelable pair of pickup and drop-off addresses, either possibly null, that can be placed in a
 * Bundle or Intent.
 */
package com.ralrivio.taxi_data.repository.pickupdropoff

import android.os.Parcelable
import com.ralrivio.core.model.taxi.AddressDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickUpDropOffData(
    val pickup: AddressDomain?,
    val dropOff: AddressDomain?
) : Parcelable
