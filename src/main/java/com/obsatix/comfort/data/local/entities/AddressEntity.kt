package com.obsatix.comfort.data.local.entities

import android.os.Parcelable

import androidx.annotation.Keep
import com.obsatix.comfort.util.g.a
import com.obsatix.comfort.util.i.a as MapUtils
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLng as HMapLatLng
import kotlinx.android.parcel.Parcelize

import kotlin.f0.h_2

@Keep
@Parcelize
data class AddressEntity(
        val addressString: String,
        val addressRef: String,
        val addressLat: String,
        val addressLng: String,
        val favouriteId: String,
        val addressType: String,
        val pickupPoint:String?,
        val tradeName:String = "",
        val geoDist:Double? = null,
        val buildingName:String = "",
        val block:String = "",
        val street:String = "",
        val postcode:String = ""
): Parcelable {

    /**
     * Fills the seven leading parameters with empty strings, so pickupPoint becomes "" rather than
     * null.
     */
    constructor() : this("","","","","","","")

    fun newGMapLatLng(): LatLng {
        // Each coordinate falls back to 0.0 independently when h_2.f returns null.
        return LatLng(h_2.f(addressLat) ?: 0.0, h_2.f(addressLng) ?: 0.0)
    }

    fun newHMapLatLng(): HMapLatLng {
        return MapUtils.b(newGMapLatLng())
    }

    fun getLine2(): String {
        val firstBlock = block.toUpperCase()
        val addrStr = a.j(firstBlock + " " + a.b(street) + " " + a.b(postcode))
        // Falls back to addressString only when the block, street and postcode line comes out
        // empty.
        return if (addrStr.isNotEmpty()) addrStr else a.b(addressString)
    }

    fun getLine1(): String {
        return a.j(a.b(tradeName) + " " + a.b(buildingName))
    }

    fun getFormattedAddress() = if (getLine1().isNotEmpty()) "${getLine1()}, ${getLine2()}" else getLine2()

    fun getFormattedPickup(): String {
        var addressStr = ""
        // With an empty addressRef, only addressString is used; otherwise the line is built from
        // buildingName, block, street and postcode.
        if (addressRef.isEmpty()) {
            addressStr = a.b(addressString)
        } else {
            val firstBlock = a.b(buildingName) + " " + block.toUpperCase()
            addressStr = a.j(firstBlock + " " + a.b(street) + " " + a.b(postcode))
        }

        return addressStr
    }
}
