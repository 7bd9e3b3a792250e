/*
 * Models an address that may wrap a root address in reference, and resolves root, child and
 * selection data, taking the reference's values before its own. A child is selected when
 * selectedChildPosition is not -1 and points into a non-empty child list, with the name kept in
 * selectedChildName. asChildSelected writes that selection onto the reference when one exists, so
 * the selection getters read the reference first. The airport helpers filter child points by name
 * and rebuild the reference in the same way.
 */
package com.ralrivio.core.ngp.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import timber.log.Timber

@Parcelize
data class NgpAddress(
    val name: String? = null,
    val address: String? = null,
    val postcode: String? = null,
    val geoDistance: Double? = null,
    val addrRef: String? = null,
    val addrLat: Double? = null,
    val addrLng: Double? = null,
    val addrType: String? = null,
    val addrSource: String? = null,
    val reference: NgpAddress? = null,
    private val internalChildPoints: List<NgpAddressChildPoint> = listOf(),
    val favId: String? = null,
    val pickUpPoint: String? = null,
    val selectedChildName: String? = null,
    val selectedChildPosition: Int = -1,
    val locationState: LocationState = LocationState.NONE
) : Parcelable {
    /**
     * Fills the first twelve parameters with empty strings, 0.0 or null, so selectedChildPosition
     * stays -1 and locationState stays NONE.
     */
    constructor() : this("", "", "", 0.0, "", 0.0, 0.0, "", null, null, listOf(), null)

    /**
     * Compares every constructor property, including the private child list, so the result agrees
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpAddress) return false

        if (name != other.name) return false
        if (address != other.address) return false
        if (postcode != other.postcode) return false
        if (geoDistance != other.geoDistance) return false
        if (addrRef != other.addrRef) return false
        if (addrLat != other.addrLat) return false
        if (addrLng != other.addrLng) return false
        if (addrType != other.addrType) return false
        if (addrSource != other.addrSource) return false
        if (reference != other.reference) return false
        if (internalChildPoints != other.internalChildPoints) return false
        if (favId != other.favId) return false
        if (pickUpPoint != other.pickUpPoint) return false
        if (selectedChildName != other.selectedChildName) return false
        if (selectedChildPosition != other.selectedChildPosition) return false
        if (locationState != other.locationState) return false

        return true
    }

    /**
     * Combines the same fields in the same order with a multiplier of 31, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (postcode?.hashCode() ?: 0)
        result = 31 * result + (geoDistance?.hashCode() ?: 0)
        result = 31 * result + (addrRef?.hashCode() ?: 0)
        result = 31 * result + (addrLat?.hashCode() ?: 0)
        result = 31 * result + (addrLng?.hashCode() ?: 0)
        result = 31 * result + (addrType?.hashCode() ?: 0)
        result = 31 * result + (addrSource?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + internalChildPoints.hashCode()
        result = 31 * result + (favId?.hashCode() ?: 0)
        result = 31 * result + (pickUpPoint?.hashCode() ?: 0)
        result = 31 * result + (selectedChildName?.hashCode() ?: 0)
        result = 31 * result + selectedChildPosition.hashCode()
        result = 31 * result + locationState.hashCode()
        return result
    }

    /**
     * The reference's favId wins only when it is non-null, and an empty favId counts as not
     * bookmarked.
     */
    fun isBookmark(): Boolean {
        val favId = reference?.favId ?: this.favId
        return !favId.isNullOrEmpty()
    }

    fun isExternalAddress() = reference != null

    // Child points of the referenced address take precedence over this address's own.
    val childPoints: List<NgpAddressChildPoint>
        get() = reference?.internalChildPoints ?: internalChildPoints
}

/**
 * A null receiver always gives false. Otherwise addresses match when their selected refs are equal
 * or their root refs are equal.
 */
fun NgpAddress?.equalsWith(other: NgpAddress?): Boolean = this != null &&
    (getSelectedAddressRef() == other?.getSelectedAddressRef() || getRootAddressRef() == other?.getRootAddressRef())

fun NgpAddress.getRootAddress(): NgpAddress = reference ?: this

/**
 * getOrNull turns a -1 or out-of-range position into null. The reference is checked against its
 * own position first, then this address's position against childPoints.
 */
fun NgpAddress.getSelectedChild(): NgpAddressChildPoint? {
    val reference = this.reference
    val referenceSelectedChild =
        reference?.childPoints?.getOrNull(reference.selectedChildPosition)
    return referenceSelectedChild ?: this.childPoints.getOrNull(selectedChildPosition)
}

/**
 * True when this address or its reference has a position other than -1 and a non-empty child list.
 * For example, position 2 with no child points and no reference gives false.
 */
fun NgpAddress.isChildSelected(): Boolean {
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
    // If a child counts as selected but its position is out of range, the result is "" and does
    // not fall back to the root ref.
    return (if (isChildSelected()) getSelectedChild()?.addressRef
    else getRootAddressRef()) ?: ""
}

fun NgpAddress.getAddressString(): String = getRootAddress().address ?: ""


/**
 * Return root location for child selected
 */
fun NgpAddress.getRootAddressLat(): Double? = reference?.addrLat ?: addrLat

fun NgpAddress.getRootAddressLng(): Double? = reference?.addrLng ?: addrLng

/**
 * Like the ref getter, this gives null rather than the root value when the selected position finds
 * no child.
 */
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
    // The reference's position is used unless it is -1. In that case this address's own position
    // is used.
    return reference?.selectedChildPosition?.takeIf { it != -1 } ?: this.selectedChildPosition
}

/**
 * Root address lat lng also prefer
 * get child lat lng if child selected
 */
fun NgpAddress.toGMapLatLng(): LatLng {
    // A missing coordinate becomes 0.0, so an unresolved child still yields a LatLng.
    return LatLng(
        this.getSelectedAddressLat() ?: 0.0,
        this.getSelectedAddressLng() ?: 0.0
    )
}

/**
 * This drops child points whose name contains "drop off only" in any case and trims each remaining
 * one. The filtered list comes from childPoints, which is the reference's list when one exists,
 * and the reference is rebuilt recursively.
 */
fun NgpAddress.asAirportPickup(): NgpAddress {
    return copy(
        internalChildPoints = childPoints.filter {
            !it.name.lowercase().contains("drop off only", ignoreCase = true)
        }.map { it.cutOffAirportPostfix() },
        reference = reference?.asAirportPickup()
    )
}

/**
 * This mirrors asAirportPickup but drops child points whose name contains "pick up only".
 */
fun NgpAddress.asAirportDropOff(): NgpAddress {
    return copy(
        internalChildPoints = childPoints.filter {
            !it.name.lowercase().contains("pick up only", ignoreCase = true)
        }.map { it.cutOffAirportPostfix() },
        reference = reference?.asAirportDropOff()
    )
}

fun NgpAddress.asChildSelected(childPosition: Int): NgpAddress {
    // Prefer the child point of the reference (root) address, fall back to own child points
    val currentSelectedChild = reference?.childPoints?.getOrNull(childPosition)
        ?: childPoints.getOrNull(childPosition)

    // If neither list has a child at childPosition, this address is returned unchanged.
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

/**
 * This takes the first child point whatever the selection, then the root ref, then "".
 */
fun NgpAddress.getSelectedFirstChildPoint(): String {
    return (childPoints.firstOrNull()?.addressRef ?: getRootAddressRef()) ?: ""
}

fun NgpAddress.getAddressDetailsCompat(): List<NgpAddressChildPoint> {
    return this.getRootAddress().childPoints
}

/**
 * Uses this address's own name and address, not the root's. For example, name "Cafe" with address
 * "1 Cafe Road" gives "1 Cafe Road", and with the child name "Gate 3" it gives "Gate 3 @ 1 Cafe
 * Road".
 */
fun NgpAddress.toBookingCreationFormat(): String {
    val name = this.name
    val address = this.address
    val addrStr = if (name != null) {
        if (address != null && address.uppercase().contains(name.uppercase()))
            address else "$name, $address"
    } else {
        address ?: ""
    }
    return this.getSelectedChildNameCompat()?.let { "$it @ $addrStr" } ?: addrStr
}

/**
 * An empty child name counts as none here, while toBookingCreationFormat still adds the prefix for
 * an empty name.
 */
fun NgpAddress.getMarkerAddress(): String {
    return if (getSelectedChildNameCompat().isNullOrEmpty()) address.orEmpty()
    else "${getSelectedChildNameCompat()}\n${address.orEmpty()}"
}

/**
 * The reference's postcode is used whenever it is non-null.
 */
fun NgpAddress.getPostcodeCompact(): String? {
    return this.reference?.postcode ?: this.postcode
}
