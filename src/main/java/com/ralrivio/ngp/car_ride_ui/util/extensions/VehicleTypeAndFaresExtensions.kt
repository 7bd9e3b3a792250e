package com.ralrivio.ngp.car_ride_ui.util.extensions

import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.common_data.domain.FareTagsDisplay

fun NgpFares.getDisplayVehicleTag(settingFareTags: Map<String, String>?): Map<String, FareTagsDisplay>? {
    return vehicleTags?.getDisplayFareTags(settingFareTags)
}

/**
 * Use for display fare string with format:
 * ori_fare_lower - ori_fare_upper >> disc_fare_lower - disc_fare_upper
 */
fun NgpFares.getFareString(): String {
    // Example: original 10 to 15 with both discounts 8 gives "10-15 >> 8". Equal bounds collapse
    // to one value, and a missing bound becomes empty, so only an upper of 15 gives "-15".
    var oriFareLow = this.oriFareLower?.toString() ?: ""
    val oriFareUp = this.oriFareUpper?.toString() ?: ""
    val discFareUp = this.discFareUpper?.toString()
    val discFareLow = this.discFareLower?.toString()
    if (oriFareLow != oriFareUp) {
        oriFareLow = "$oriFareLow-$oriFareUp"
    }
    var finalDiscFare: String? = null
    // The discount part is added only when at least one discount bound exists.
    if (discFareUp != null || discFareLow != null) {
        finalDiscFare = if (discFareLow == discFareUp) {
            discFareLow ?: ""
        } else {
            "${discFareLow ?: ""}-${discFareUp ?: ""}"
        }
    }
    return if (finalDiscFare != null) {
        "$oriFareLow >> $finalDiscFare"
    } else {
        oriFareLow
    }
}

/**
 * Lists every fare of this vehicle as a readable string.
 */
fun VehicleTypeAndFares.getFaresListAsString(): String {
    val fares = ArrayList<String>()
    this.fareList.forEach { fare ->
        val displayItem = buildString {
            append("\n")
            append("[ ${this@getFaresListAsString.vehicleName} * ${this@getFaresListAsString.vehicleId} ]")
            append(" # ${fare.pdtId}|${fare.vehTypeId}|${fare.pdtDesc}")
            append(" = ${fare.getFareString()} CPE? ${!fare.cdgProtectDesc.isNullOrEmpty()}")
        }
        fares.add(displayItem)
    }
    // List.toString wraps the entries in brackets with comma separators; each entry already starts
    // with a newline.
    return fares.toString()
}

/**
 * Use to return first fare of the first vehicle in the list
 */
fun List<VehicleTypeAndFares>.getFirstFareOrNull(): NgpFares? {
    return this.firstOrNull()?.fareList?.firstOrNull()
}

/**
 * Use for searching desired fare and vehicle name
 * along with it from the list of vehicles
 */
fun List<VehicleTypeAndFares>.getSelectedFareWithVehicleName(
    selectedProductId: String?,
    selectedVehicleType: Int?,
    selectedVehicleId: String?
): Pair<NgpFares, String>? {
    // Returns the first match in list order. All three keys must match, and a null selector
    // matches only a null field.
    this.forEach { vehicle ->
        vehicle.fareList.firstOrNull { fare ->
            fare.pdtId == selectedProductId &&
                    fare.vehTypeId == selectedVehicleType &&
                    fare.id == selectedVehicleId
        }?.let { selectedFare ->
            return Pair(selectedFare, vehicle.vehicleName)
        }
    }
    return null
}

/**
 * True when the group info carries a "type=" parameter
 */
fun VehicleTypeAndFares.isRideDetailEnable(): Boolean {
    // Only presence matters and the captured value is unused. At least one character must follow
    // "type=" before any '&'.
    Regex("type=([^&]+)").find(groupInfo)?.groupValues?.get(1)?.let {
        return true
    } ?: run {
        return false
    }
}

/**
 * A surgeIndicator of -1 shows de-surge and 1 shows surge; any other value shows neither.
 */
fun NgpFares.shouldShowDeSurgeIndicator(): Boolean {
    return this.surgeIndicator == -1
}

fun NgpFares.shouldShowSurgeIndicator(): Boolean {
    return this.surgeIndicator == 1
}
