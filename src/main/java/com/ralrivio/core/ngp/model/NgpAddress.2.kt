package com.ralrivio.core.ngp.model

import com.google.android.gms.maps.model.LatLng

import timber.log.Timber

/**
 * Matches when either the selected refs or the root refs are equal. A null receiver is never equal
 * to anything.
 */
fun NgpAddress?.equalsWith(other: NgpAddress?): Boolean = this != null &&
    (getSelectedAddressRef() == other?.getSelectedAddressRef() || getRootAddressRef() == other?.getRootAddressRef())

fun NgpAddress.getRootAddress(): NgpAddress = reference ?: this

fun NgpAddress.getSelectedChild(): NgpAddressChildPoint? {
    val reference = this.reference
    val referenceSelectedChild =
        reference?.childPoints?.getOrNull(reference.selectedChildPosition)
    return referenceSelectedChild ?: this.childPoints.getOrNull(selectedChildPosition)
}

fun NgpAddress.isChildSelected(): Boolean {
    // True when either the address or its reference has a position other than -1 and a non-empty
    // child list. The position may still be out of range.
    return !(
            (this.selectedChildPosition == -1 || this.childPoints.isEmpty()) &&
                    (
                            this.reference == null || this.reference.selectedChildPosition == -1 || this.reference.childPoints.isEmpty()
                            )
            )
}

fun NgpAddress.getRootAddressRef(): String? = reference?.addrRef ?: addrRef

/**
 * Return selected child addrRef if available, otherwise return root addrRef
 */
fun NgpAddress.getSelectedAddressRef(): String {
    // Gives "" when a child counts as selected but cannot be resolved, or when no root ref exists.
    return (if (isChildSelected()) getSelectedChild()?.addressRef
    else getRootAddressRef()) ?: ""
}

fun NgpAddress.getAddressString(): String = getRootAddress().address ?: ""


/**
 * Return root location for child selected
 */
fun NgpAddress.getRootAddressLat(): Double? = reference?.addrLat ?: addrLat

fun NgpAddress.getRootAddressLng(): Double? = reference?.addrLng ?: addrLng

fun NgpAddress.getSelectedAddressLat(): Double? {
    return if (isChildSelected()) getSelectedChild()?.addressLat
    else getRootAddressLat()
}

fun NgpAddress.getSelectedAddressLng(): Double? {
    return if (isChildSelected()) getSelectedChild()?.addressLng
    else getRootAddressLng()
}

fun NgpAddress.getSelectedChildNameCompat(): String? {
    return this.getRootAddress().selectedChildName
}

/**
 * Child selected follow the root info!!!
 */
fun NgpAddress.getRootSelectedChildPosition(): Int {
    // -1 on the reference means nothing is selected there, so the address's own position is used.
    return reference?.selectedChildPosition?.takeIf { it != -1 } ?: this.selectedChildPosition
}

/**
 * Root address lat lng also prefer
 * get child lat lng if child selected
 */
fun NgpAddress.toGMapLatLng(): LatLng {
    // A missing coordinate becomes 0.0 rather than failing.
    return LatLng(
        this.getSelectedAddressLat() ?: 0.0,
        this.getSelectedAddressLng() ?: 0.0
    )
}

fun NgpAddress.asAirportPickup(): NgpAddress {
    return copy(
        internalChildPoints = childPoints.filter {
            !it.name.lowercase().contains("drop off only", ignoreCase = true)
        }.map { it.cutOffAirportPostfix() },
        reference = reference?.asAirportPickup()
    )
}

fun NgpAddress.asAirportDropOff(): NgpAddress {
    return copy(
        internalChildPoints = childPoints.filter {
            !it.name.lowercase().contains("pick up only", ignoreCase = true)
        }.map { it.cutOffAirportPostfix() },
        reference = reference?.asAirportDropOff()
    )
}

/**
 * Out-of-range positions return the address unchanged. When a reference exists, the selection is
 * stored on it and not on this copy.
 */
fun NgpAddress.asChildSelected(childPosition: Int): NgpAddress {
    // Prefer the child point of the reference (root) address, fall back to own child points
    val currentSelectedChild = reference?.childPoints?.getOrNull(childPosition)
        ?: childPoints.getOrNull(childPosition)

    val address = currentSelectedChild?.let {
        if (reference == null) copy(
            selectedChildPosition = childPosition,
            selectedChildName = it.name,
            locationState = it.locationState
        )
        else copy(
            reference = reference.copy(
                selectedChildPosition = childPosition,
                selectedChildName = it.name,
                locationState = it.locationState
            )
        )
    } ?: this
    Timber.d("asChildSelected :$childPosition: $address ")
    return address
}

fun NgpAddress.getSelectedFirstChildPoint(): String {
    return (childPoints.firstOrNull()?.addressRef ?: getRootAddressRef()) ?: ""
}

fun NgpAddress.getAddressDetailsCompat(): List<NgpAddressChildPoint> {
    return this.getRootAddress().childPoints
}

fun NgpAddress.toBookingCreationFormat(): String {
    val name = this.name
    val address = this.address
    val addrStr = if (name != null) {
        // The comparison ignores case, so a name already inside the address is not repeated.
        // Example: "Mall" and "1 Road" give "Mall, 1 Road", and "Gate 2 @ Mall, 1 Road" when a
        // child is selected.
        if (address != null && address.uppercase().contains(name.uppercase()))
            address else "$name, $address"
    } else {
        address ?: ""
    }
    return this.getSelectedChildNameCompat()?.let { "$it @ $addrStr" } ?: addrStr
}

fun NgpAddress.getMarkerAddress(): String {
    return if (getSelectedChildNameCompat().isNullOrEmpty()) address.orEmpty()
    else "${getSelectedChildNameCompat()}\n${address.orEmpty()}"
}

fun NgpAddress.getPostcodeCompact(): String? {
    return this.reference?.postcode ?: this.postcode
}
