package com.ralrivio.core.model.taxi

import com.ralrivio.core.extensions.capitalizeFirstLetterOfWord
import java.util.Locale

/**
 * Removes details whose name contains "pick up only" (any case) and trims the airport postfix from
 * the rest. The reference gets the same treatment.
 */
fun AddressDomain.asAirportDropOff(): AddressDomain {
    return copy(
        addressDetails = addressDetails.filterNot { details ->
            details.name.lowercase(Locale.getDefault()).contains("pick up only", true)
        }.map { details ->
            details.cutOffAirportPostfix()
        },
        reference = if (reference != null) {
            reference.asAirportDropOff()
        } else null
    )
}

/**
 * Mirror of asAirportDropOff: removes "drop off only" details instead.
 */
fun AddressDomain.asAirportPickup(): AddressDomain {
    return copy(
        addressDetails = addressDetails.filterNot { details ->
            details.name.lowercase(Locale.getDefault()).contains("drop off only", true)
        }.map { details ->
            details.cutOffAirportPostfix()
        },
        reference = if (reference != null) {
            reference.asAirportPickup()
        } else null
    )
}

/**
 * The position is checked against the ODRD reference's details when there is one. The selection is
 * written where it was read. An out-of-range position falls back to selecting the first detail.
 */
fun AddressDomain.asChildSelected(childPosition: Int): AddressDomain {
    return odrdCompat {
        it.addressDetails.getOrNull(childPosition)
    }?.let { child ->
        if (isForODRD && reference != null) {
            this.copy(
                reference = reference.copy(
                    selectedChildName = child.name,
                    selectedChildPosition = childPosition
                )
            )
        } else {
            this.copy(
                selectedChildName = child.name,
                selectedChildPosition = childPosition
            )
        }
    } ?: asRootSelected()
}

fun AddressDomain.asRootSelected(): AddressDomain {
    val rootChild = addressDetails.getOrNull(0)
    val name = rootChild?.name
    // No child to select means no selection (-1)
    val position = if (rootChild == null) -1 else 0
    return if (isForODRD && reference != null) {
        this.copy(
            reference = reference.copy(
                selectedChildName = name,
                selectedChildPosition = position
            )
        )
    } else {
        this.copy(
            selectedChildName = name,
            selectedChildPosition = position
        )
    }
}

// ODRD addresses with a reference are read from the reference instead of themselves.
private fun <T> AddressDomain.odrdCompat(block: (AddressDomain) -> T): T {
    return if (this.isForODRD && reference != null) {
        block(reference)
    } else block(this)
}

val AddressDomain.addressDetailsCompat: List<AddressDetailDomain>
    get() = odrdCompat {
        it.addressDetails
    }

val AddressDomain.postcodeCompat: String
    get() = odrdCompat {
        it.postcode
    }

val AddressDomain.rootAddressRef: String
    get() = odrdCompat {
        it.addressRef
    }

val AddressDomain.rootAddressLat: String
    get() = odrdCompat {
        it.addressLat
    }

val AddressDomain.rootAddressLng: String
    get() = odrdCompat {
        it.addressLng
    }

val AddressDomain.isExternalAddress get() = reference != null

val AddressDomain.isValid get() = this.rootAddressRef.isNotEmpty()

val AddressDomain.selectedChildPositionCompat: Int
    get() = odrdCompat {
        it.selectedChildPosition
    }

val AddressDomain.selectedChildNameCompat: String?
    get() = odrdCompat {
        it.selectedChildName
    }

/**
 * Position -1 means nothing is selected. Empty details also count as no selection.
 */
val AddressDomain.isChildSelected: Boolean
    get() = odrdCompat {
        (it.selectedChildPosition > -1) && it.addressDetails.isNotEmpty()
    }

private val AddressDomain.selectedChild: AddressDetailDomain
    get() = odrdCompat {
        it.addressDetails[it.selectedChildPosition]
    }

/**
 * Uses the selected child's ref when a child is selected, otherwise the root ref. The same rule
 * applies to lat and lng below.
 */
val AddressDomain.selectedAddressRef: String
    get() = if (isChildSelected) {
        selectedChild.addressRef
    } else {
        this.rootAddressRef
    }

val AddressDomain.selectedAddressLat: String
    get() = if (isChildSelected) {
        selectedChild.addressLat
    } else {
        this.rootAddressLat
    }

val AddressDomain.selectedAddressLng: String
    get() = if (isChildSelected) {
        selectedChild.addressLng
    } else {
        this.rootAddressLng
    }

fun String.toCapitalizeSentence() : String {
    // Splitting on a single space keeps runs of spaces as empty words, so the spacing survives the
    // join.
    return this.split(" ").joinToString(" ") { word ->
        word.lowercase(Locale.getDefault()).capitalizeFirstLetterOfWord()
    }
}

/**
 * Matches if either the selected refs or the root refs are equal. Two null receivers compare
 * equal.
 */
fun AddressDomain?.equalsWith(addressDomain: AddressDomain?): Boolean {
    return this?.selectedAddressRef == addressDomain?.selectedAddressRef ||
            this?.rootAddressRef == addressDomain?.rootAddressRef
}
