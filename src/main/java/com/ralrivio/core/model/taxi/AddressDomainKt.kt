/*
 * Extension functions that apply each AddressDomain operation to the external address when
 * isExternalSelected is set and externalAddress is non-null, and to this address otherwise. The
 * filters drop detail entries by a phrase in their name and repeat the same filter on the external
 * address. Child selection stores both a position and a name, and falls back to the first child
 * when the position is not found. The selected* getters return the chosen child's values when a
 * child is selected, and the root values otherwise.
 */
package com.ralrivio.core.model.taxi

import com.ralrivio.core.extensions.capitalizeFirstLetter
import java.util.Locale
import unnamed.mapToAddressDetailDomain

/**
 * Matching ignores case, so a detail named "Pick Up Only - Gate" is dropped.
 */
fun AddressDomain.removePickUpOnly(): AddressDomain =
    copy(
        addressDetails = addressDetails
            .filter { !it.name.toLowerCase().contains("pick up only") }
            .map { it.mapToAddressDetailDomain() }
            .toMutableList(),
        externalAddress = externalAddress?.removePickUpOnly()
    )

fun AddressDomain.removeDropOffOnly(): AddressDomain =
    copy(
        addressDetails = addressDetails
            .filter { !it.name.toLowerCase().contains("drop off only") }
            .map { it.mapToAddressDetailDomain() }
            .toMutableList(),
        externalAddress = externalAddress?.removeDropOffOnly()
    )

/**
 * The position is looked up in whichever list cn3PlusCompat picks. An index outside that list,
 * such as 5 in a 3-item list, gives null and falls back to selectFirstChild.
 */
fun AddressDomain.asChildSelected(position: Int) =
    cn3PlusCompat { addressDetails.getOrNull(position) }?.let {
        if (isExternalSelected && externalAddress != null) {
            copy(
                externalAddress = externalAddress.copy(
                    selectedChildPosition = position,
                    selectedChildName = it.name
                )
            )
        } else {
            copy(
                selectedChildPosition = position,
                selectedChildName = it.name
            )
        }
    } ?: selectFirstChild()

/**
 * An empty list stores -1 and a null name, which isChildSelected then reads as no child selected.
 */
fun AddressDomain.selectFirstChild(): AddressDomain {
    val firstChild = addressDetailsCompat.getOrNull(0)

    return if (isExternalSelected && externalAddress != null) {
        copy(
            externalAddress = externalAddress.copy(
                selectedChildPosition = if (firstChild == null) -1 else 0,
                selectedChildName = firstChild?.name
            )
        )
    } else {
        copy(
            selectedChildPosition = if (firstChild == null) -1 else 0,
            selectedChildName = firstChild?.name
        )
    }
}

// Runs block on the external address when it is selected, otherwise on this address.
private fun <T> AddressDomain.cn3PlusCompat(block: AddressDomain.() -> T): T {
    return if (isExternalSelected && externalAddress != null) {
        externalAddress.block()
    } else {
        block()
    }
}

val AddressDomain.addressDetailsCompat
    get() = cn3PlusCompat { addressDetails }

val AddressDomain.postcodeCompat
    get() = cn3PlusCompat { postcode }

val AddressDomain.rootAddressLat: String
    get() = cn3PlusCompat { rootLat }

val AddressDomain.rootAddressLng: String
    get() = cn3PlusCompat { rootLng }

val AddressDomain.rootAddressRef: String
    get() = cn3PlusCompat { rootRef }

/**
 * When no child is selected, this returns the root latitude of the active address.
 */
val AddressDomain.selectedAddressLat
    get() = if (isChildSelected()) {
        getSelectedChild().addressLat
    } else {
        cn3PlusCompat { rootLat }
    }

val AddressDomain.selectedAddressLng
    get() = if (isChildSelected()) {
        getSelectedChild().addressLng
    } else {
        cn3PlusCompat { rootLng }
    }

val AddressDomain.selectedAddressRef
    get() = if (isChildSelected()) {
        getSelectedChild().addressRef
    } else {
        cn3PlusCompat { rootRef }
    }

/**
 * This indexes the list directly, so callers check isChildSelected first. A position past the end
 * of the list would throw.
 */
private fun AddressDomain.getSelectedChild() = cn3PlusCompat {
    addressDetails[selectedChildPosition]
}

val AddressDomain.selectedChildNameCompat
    get() = cn3PlusCompat { selectedChildName }

val AddressDomain.selectedChildPositionCompat: Int
    get() = cn3PlusCompat { selectedChildPosition }

/**
 * Either a position of -1 or an empty list means the root address is in use.
 */
fun AddressDomain.isChildSelected() =
    cn3PlusCompat { selectedChildPosition > -1 && addressDetails.isNotEmpty() }

fun AddressDomain.isExternalAddress() = externalAddress != null

/**
 * This checks the ref of the active address, so a selected external address with an empty ref
 * counts as invalid.
 */
fun AddressDomain.isValid() = rootAddressRef.isNotEmpty()

/**
 * Each word is lowercased in the default locale before capitalizeFirstLetter runs. Consecutive
 * spaces produce empty words, which are kept, so the original spacing survives.
 */
fun String.toCapitalizeSentence() = this.split(" ").joinToString(" ") {
    it.lowercase(Locale.getDefault()).capitalizeFirstLetter()
}
