/*
 * Models a taxi pickup or drop-off address that can hold child sub-addresses (AddressDetailDomain)
 * and, for ODRD entries, a reference address. The private odrdCompat helper sends most reads to
 * the reference when isForODRD is set and a reference exists, and to the address itself otherwise.
 * asChildSelected and asRootSelected return copies that record a chosen child by name and
 * position. The selected* and bookingCreation* properties then use the child's ref and coordinates
 * when a child is chosen, and root values when not. The formatting properties build display lines
 * from the trade name, building, block, street and postcode.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcelable
import com.ralrivio.core.extensions.addStringToLastIfSatisfied
import com.ralrivio.core.extensions.capitalizeSentence
import com.ralrivio.core.extensions.removeDuplicateWhiteSpaces
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import java.util.Locale
import com.ralrivio.core.extensions.capitalizeFirstLetterOfWord

@Deprecated("AddressDomain is deprecated.")
@Parcelize
data class AddressDomain(
    var addressString: String,
    @Deprecated("Use AddressDetailDomain's new field instead.") var addressRef: String,
    @Deprecated("Use AddressDetailDomain's new field instead.") var addressLat: String,
    @Deprecated("Use AddressDetailDomain's new field instead.") var addressLng: String,
    var favouriteId: String,
    var addressType: String,
    var pickupPoint: String?,
    var tradeName: String = "",
    var geoDist: Double? = null,
    var buildingName: String = "",
    var block: String = "",
    var street: String = "",
    var postcode: String = "",
    var isCurrentLocation: Boolean = false,

    // Child address selection
    val selectedChildName: String? = null,
    val selectedChildPosition: Int = -1,
    val addressDetails: List<AddressDetailDomain> = arrayListOf(),

    val name: String? = null,
    val customName: String? = null,
    val reference: AddressDomain? = null,
    val isForODRD: Boolean = false

) : Parcelable {

    /**
     * Fills every string parameter with "" and geoDist with null, while the remaining fields keep
     * their defaults, which include no children, no selection (-1) and no reference.
     */
    constructor() : this("", "", "", "", "", "", "", "", null, "", "", "", "")

    fun newGMapLatLng(): LatLng {
        // Empty or unparseable coordinates fall back to 0.0 instead of throwing, so an address
        // without coordinates maps to LatLng(0.0, 0.0).
        return LatLng(addressLat.toDoubleOrNull() ?: 0.0, addressLng.toDoubleOrNull() ?: 0.0)
    }

    fun emptyOrNull(): AddressDomain? {
        // A bookmark's formattedAddress is its addressString, so a bookmark with a non-empty
        // addressString never returns null here.
        if (this.formattedAddress.isEmpty() && addressLat.isEmpty() && addressLng.isEmpty()) return null
        return this
    }

    //<editor-fold desc="Bookmarks (Saved Places)">
    // Determine whether an address is a bookmark (Favourites, Saved Places)
    fun isBookmark(): Boolean {
        return favouriteId.isNotEmpty()
    }
    //</editor-fold>

    //<editor-fold desc="Booking Creation Call Parameters">
    val bookingCreationAddressString: String
        get() {
            // For example, name "Changi Airport" and addressString "80 Airport Blvd" give "Changi
            // Airport, 80 Airport Blvd". The name is skipped when the address already contains it
            // anywhere, ignoring case.
            var addressString = if (name != null) {
                // prefix the name unless the address already contains it
                if (isNameExistAtBeginningAddress(
                        name,
                        addressString
                    )
                ) addressString else "${name}, ${addressString}"
            } else {
                addressString
            }

            // determine if need to prepend 'selectedName@' to addressString
            if (selectedChildNameCompat?.isNotEmpty() == true) {
                // The child prefix goes on after the name, e.g. "Terminal 1@Changi Airport, 80
                // Airport Blvd". For ODRD addresses the child name is read from the reference.
                addressString = "$selectedChildNameCompat@$addressString"
            }

            return addressString
        }

    val bookingCreationAddressRef: String
        get() {
            // determine the booking creation address ref value belongs to child or primary address
            return if (isChildSelected) selectedChild.addressRef else odrdCompat { it.addressRef }
        }

    val bookingCreationAddressLat: String
        get() {
            // determine the booking creation address latitude value belongs to child or primary address
            return if (isChildSelected) {
                selectedChild.addressLat
            } else {
                // The address's own latitude wins when it is non-empty, even for ODRD. Only an
                // empty value falls back to the reference, and then to "". The ref getter above
                // instead always reads the reference for ODRD.
                addressLat.takeUnless { it.isEmpty() } ?: reference?.addressLat.orEmpty()
            }
        }

    val bookingCreationAddressLng: String
        get() {
            // determine the booking creation address longitude value belongs to child or primary address
            return if (isChildSelected) {
                selectedChild.addressLng
            } else {
                addressLng.takeUnless { it.isEmpty() } ?: reference?.addressLng.orEmpty()
            }
        }
    //</editor-fold>

    //<editor-fold desc="Address String Formatting">
    // Address String Formatting
    // formattedAddress joins line1A and line2 when line1A is not empty and not already contained in line2
    //   e.g. line1A "Line1", line2 "Line2" => "Line1, Line2"
    // Bookmarks use the capitalized addressString instead

    val formattedAddress: String
        get() {
            // Local copies are taken because each getter rebuilds its string on every access.
            val line1A = line1A
            val line2 = line2
            // When line2 already contains line1A, ignoring case, line2 is used alone. This value
            // is still built for bookmarks, even though the branch below replaces it.
            var formattedAddress: String = if (line1A.isNotEmpty() && !isNameExistAtBeginningAddress(line1A, line2)) "$line1A, $line2" else line2
            // The bookmark branch takes precedence, so a bookmark never gets the 'child@' prefix.
            if (isBookmark()) {
                // Bookmark: capitalized addressString
                formattedAddress = addressString.toCapitalizeSentence()
            } else if (selectedChildNameCompat?.isNotEmpty() == true) {
                // determine if need to prepend 'selectedName@' to formattedAddress
                formattedAddress = "$selectedChildNameCompat@$formattedAddress"
            }

            return formattedAddress
        }

    val line1: String
        get() {
            // ODRD addresses show only the name, which may be empty.
            if (isForODRD) {
                return name.orEmpty().capitalizeSentence()
            }

            // home and work labels fall through to the address lines
            val placeName = name
            if (placeName?.isNotEmpty() == true) {
                // Lowercasing with Locale.ROOT lets "Home" or "HOME" match whatever the device
                // locale is.
                if (placeName.lowercase(Locale.ROOT) != "home" && placeName.lowercase(Locale.ROOT) != "work") {
                    return placeName.capitalizeSentence()
                }
            }

            // return line1A, or line1B if line1A is empty
            val line1A = line1A
            if (line1A.isNotEmpty()) {
                return line1A
            }

            val line1B = line1B
            if (line1B.isNotEmpty()) {
                return line1B
            }

            // Reached for home/work labels with no address lines, which returns the label itself,
            // or "" when name is null.
            return name.orEmpty().capitalizeSentence()
        }

    private val line1A: String
        get() = if (isForODRD) {
            name.orEmpty()
        } else {
            "${tradeName.capitalizeSentence()}, ${buildingName.capitalizeSentence()}".trimStart(',')
                .removeDuplicateWhiteSpaces().trimEnd(',')
        }

    private val line1B: String
        get() = if (isForODRD) {
            name.orEmpty()
        } else {
            "${block.uppercase(Locale.ROOT)} ${street.capitalizeSentence()}".removeDuplicateWhiteSpaces()
        }

    val line2: String
        get() = if (isForODRD) {
            addressString.capitalizeSentence()
        } else {
            "${block.uppercase(Locale.ROOT)} ${street.capitalizeSentence()}, ${postcode.capitalizeSentence()}".trimStart(',')
                .removeDuplicateWhiteSpaces().trimEnd(',')
                .addStringToLastIfSatisfied(", Singapore", ',')
                .ifEmpty { (name?.addStringToLastIfSatisfied(", Singapore ", ' ') ?: "").capitalizeSentence() }
        }

    private fun isNameExistAtBeginningAddress(name: String, address: String): Boolean {
        // Matches the name anywhere in the address, ignoring case, and not only at its start.
        return address.contains(name, ignoreCase = true)
    }
    //</editor-fold>

    //<editor-fold desc="Map Marker">
    // Map marker text: '[selectedChildName]\n' followed by addressString
    val markerAddress: String
        get() {
            // The marker uses the raw addressString, not formattedAddress, and puts the child name
            // on its own line.
            var markerAddress = addressString

            if (selectedChildNameCompat?.isNotEmpty() == true) {
                markerAddress = "$selectedChildNameCompat\n$markerAddress"
            }

            return markerAddress
        }
    //</editor-fold>
}

/**
 * Drops children whose names contain "pick up only", ignoring case. It applies the same filter to
 * the reference so that ODRD reads through odrdCompat see the filtered list. selectedChildPosition
 * is carried over unchanged.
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
 * Mirrors asAirportDropOff, removing "drop off only" children instead.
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

fun AddressDomain.asChildSelected(childPosition: Int): AddressDomain {
    // The child is looked up where odrdCompat reads, and the selection is written to the same
    // object. Any position outside the list, e.g. -1, falls back to asRootSelected.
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
    // Picks the first child at position 0. An empty list gives a null name and position -1, which
    // isChildSelected treats as no selection.
    val rootChild = addressDetailsCompat.getOrNull(0)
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
    // Both conditions are required, so an ODRD address without a reference reads its own fields.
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

/**
 * Depends only on a reference being present, not on isForODRD.
 */
val AddressDomain.isExternalAddress get() = reference != null

/**
 * Validity checks only the root ref, so an address with a selected child but an empty root ref is
 * invalid.
 */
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
 * Requires a non-negative position and a non-empty child list. Selection is read from the
 * reference for ODRD.
 */
val AddressDomain.isChildSelected: Boolean
    get() = odrdCompat {
        (it.selectedChildPosition > -1) && it.addressDetails.isNotEmpty()
    }

/**
 * Indexes the list directly, so callers check isChildSelected first.
 */
private val AddressDomain.selectedChild: AddressDetailDomain
    get() = odrdCompat {
        it.addressDetails[it.selectedChildPosition]
    }

val AddressDomain.selectedAddressRef: String
    get() = if (isChildSelected) {
        selectedChild.addressRef
    } else {
        this.rootAddressRef
    }

/**
 * Unlike bookingCreationAddressLat, this reads the reference for ODRD and has no fallback when the
 * value is empty.
 */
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

/**
 * Splits on single spaces, so runs of spaces are kept. Each word is lowercased with the default
 * locale before its first letter is capitalized.
 */
fun String.toCapitalizeSentence() : String {
    return this.split(" ").joinToString(" ") { word ->
        word.lowercase(Locale.getDefault()).capitalizeFirstLetterOfWord()
    }
}

/**
 * Matching either the selected refs or the root refs is enough. Two nulls compare equal, and so do
 * two addresses whose refs are both empty.
 */
fun AddressDomain?.equalsWith(addressDomain: AddressDomain?): Boolean {
    return this?.selectedAddressRef == addressDomain?.selectedAddressRef ||
            this?.rootAddressRef == addressDomain?.rootAddressRef
}
