package com.ralrivio.core.ngp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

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
     * A bare NgpAddress() call resolves to this constructor, not to the primary defaults, so text
     * fields start as empty strings and coordinates as 0.0 rather than null.
     */
    constructor() : this("", "", "", 0.0, "", 0.0, 0.0, "", null, null, listOf(), null)

    /**
     * Every primary property, including the private child points, takes part here and in hashCode;
     * a new property must be added to both.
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
        // The reference is hashed through its own hashCode, so a chain of references is hashed all
        // the way down.
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + internalChildPoints.hashCode()
        result = 31 * result + (favId?.hashCode() ?: 0)
        result = 31 * result + (pickUpPoint?.hashCode() ?: 0)
        result = 31 * result + (selectedChildName?.hashCode() ?: 0)
        result = 31 * result + selectedChildPosition.hashCode()
        result = 31 * result + locationState.hashCode()
        return result
    }

    fun isBookmark(): Boolean {
        // The reference's favId wins unless it is null, so an empty favId on the reference hides
        // this address's own favId.
        val favId = reference?.favId ?: this.favId
        return !favId.isNullOrEmpty()
    }

    fun isExternalAddress() = reference != null

    // Child points of the referenced address take precedence over this address's own.
    val childPoints: List<NgpAddressChildPoint>
        get() = reference?.internalChildPoints ?: internalChildPoints
}
