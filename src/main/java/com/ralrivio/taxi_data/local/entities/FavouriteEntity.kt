/*
 * Holds a saved favourite pickup, with optional destination fields, as a Parcelable record, and
 * converts it to and from AddressDomain. ModelMapper has two ways in from an address.
 * extractPickupToFavourite starts from the empty template made by createWithEmptyLocation and
 * overwrites only the pickup fields. toFavouriteEntity builds every field directly.
 * toAddressDomain goes the other way and carries coordinates as text. The private companion
 * constants are shared by both paths: HOME sets the template name, and NULL catches the literal
 * text "null" before it is parsed.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcelable

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.rootAddressLat
import com.ralrivio.core.model.taxi.rootAddressLng
import com.ralrivio.core.model.taxi.rootAddressRef
import com.ralrivio.core.model.taxi.selectedAddressLat
import com.ralrivio.core.model.taxi.selectedAddressLng
import com.ralrivio.core.model.taxi.selectedAddressRef

import kotlinx.parcelize.Parcelize

/**
 * Pickup fields are non-null, while the four destination fields, pickupPoint and customName may be
 * null, and id defaults to an empty string when none is given.
 */
@Parcelize
data class FavouriteEntity(
    val id: String = "",
    val name: String,
    val pickupAddressString: String,
    val pickupAddressRefId: String,
    val pickupAddressLat: Double,
    val pickupAddressLng: Double,
    val destinationAddressString: String?,
    val destinationAddressRefId: String?,
    val destinationAddressLat: Double?,
    val destinationAddressLng: Double?,
    val pickupPoint: String?,
    val imageId: Int,
    val order: Int,
    val home: Boolean,
    val work: Boolean,
    val pickupTradeName: String,
    val dropOffTradeName: String,
    val customName:String?,
) : Parcelable {

    object ModelMapper {
        /**
         * If both flags are true, the name becomes HOME and imageId takes the home branch, yet
         * both home and work stay true. The destination fields stay null.
         */
        fun createWithEmptyLocation(isHome: Boolean = false, isWork: Boolean = false) =
            FavouriteEntity(
                name = if (isHome) HOME else "",
                pickupAddressString = "",
                pickupAddressLat = 0.0,
                pickupAddressLng = 0.0,
                pickupAddressRefId = "",
                pickupTradeName = "",
                dropOffTradeName = "",
                customName = "",
                destinationAddressRefId = null,
                destinationAddressString = null,
                destinationAddressLat = null,
                destinationAddressLng = null,
                pickupPoint = null,
                imageId = when {
                    isHome -> 8
                    isWork -> 10
                    else -> 5
                },
                order = 0,
                home = isHome,
                work = isWork,
            )

        /**
         * Needs ModelMapper in scope to be called. Fields not overwritten here, such as imageId,
         * home, work and the null destination, come from the template.
         */
        fun AddressDomain.extractPickupToFavourite(
            isHome: Boolean = false, isWork: Boolean = false,
        ): FavouriteEntity {
            val entity = createWithEmptyLocation(isHome, isWork)
            return entity.copy(
                id = favouriteId,
                name = line1,
                pickupAddressString = addressString,
                pickupAddressRefId = this.rootAddressRef,
                pickupTradeName = this.tradeName,
                pickupAddressLat = rootAddressLat.toDoubleOrNull()
                    ?: entity.pickupAddressLat,
                pickupAddressLng = rootAddressLng.toDoubleOrNull()
                    ?: entity.pickupAddressLng,
            )
        }

        /**
         * Coordinates become Double.toString text, so 0.0 turns into "0.0". Only pickup data and
         * dropOffTradeName are carried; the other slots get empty strings or null.
         */
        fun toAddressDomain(entity: FavouriteEntity): AddressDomain {
            return AddressDomain(
                entity.pickupAddressString,
                entity.pickupAddressRefId,
                entity.pickupAddressLat.toString(),
                entity.pickupAddressLng.toString(),
                "",
                "",
                entity.pickupPoint,
                entity.dropOffTradeName,
                null,
                "",
                "",
                "",
                ""
            )
        }

        /**
         * The name falls back to buildingName when name is null. Destination fields get empty
         * strings and 0.0 here, not the null used by createWithEmptyLocation.
         */
        fun toFavouriteEntity(entity: AddressDomain): FavouriteEntity =
            FavouriteEntity(
                name = entity.name ?: entity.buildingName,
                pickupAddressString = entity.addressString,
                pickupAddressRefId = entity.selectedAddressRef,
                pickupAddressLat = if (entity.selectedAddressLat == NULL) {
                    0.0
                } else {
                    entity.selectedAddressLat.toDouble()
                },
                pickupAddressLng = if (entity.selectedAddressLng == NULL) {
                    0.0
                } else {
                    entity.selectedAddressLng.toDouble()
                },
                pickupTradeName = entity.tradeName,
                dropOffTradeName = "",
                customName = entity.buildingName,
                destinationAddressRefId = "",
                destinationAddressString = "",
                destinationAddressLat = 0.0,
                destinationAddressLng = 0.0,
                pickupPoint = entity.pickupPoint,
                imageId = 0,
                order = 0,
                home = false,
                work = false
            )

    }

    /**
     * Private to the class but visible to the nested ModelMapper.
     */
    private companion object {
        private const val HOME = "HOME"
        private const val NULL = "null"
    }
}
