package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.core.util.retrieve

import kotlinx.parcelize.Parcelize

import timber.log.Timber

@Parcelize
data class NgpFavorite(
    val favID: String,
    val name: String,
    val displayName: String,
    val address: String,
    val addrRef: String,
    val parentAddrRef:String,
    val lat: Double,
    val lng: Double,
    val order: Int,
    val ngpChildPoints: MutableList<NgpChildPoint>,
    val favType: FavType
) : Parcelable {
    /**
     * Computed again from address on each access and not stored, so Parcelize does not write it
     * and data-class equality ignores it.
     */
    val postalCode: String
        get() =
            address.retrieve(POSTAL_CODE_REGEX, 1)

    val isHome: Boolean
        get() = favType == FavType.Home

    val isWork: Boolean
        get() = favType == FavType.Work
}

/**
 * Compiled once, on first use, and shared by postalCode and both address mappers; the single group
 * captures six consecutive digits, e.g. "Blk 5, 123456" gives "123456".
 */
val POSTAL_CODE_REGEX by lazy { "(\\d{6})".toRegex() }

/**
 * Child points are mapped one by one.
 */
fun NgpFavorite.asDestinationAddress(): NgpAddress {
    // The message is built from the data-class toString, so it logs every field, including address
    // and coordinates.
    Timber.i(" NgpFavorite.toAddress() : $this")
    // postcode repeats the postalCode getter's extraction; each child point is converted one by
    // one and in order.
    return NgpAddress(
        name = name,
        address = address,
        postcode = address.retrieve(POSTAL_CODE_REGEX, 1),
        addrRef = addrRef,
        addrLat = lat,
        addrLng = lng,
        internalChildPoints = ngpChildPoints.map { it.asAddressChildPoint() },
        favId = favID
        )
}

/**
 * Builds an NgpAddress from the same fields as asDestinationAddress, and logs under the same
 * message.
 */
fun NgpFavorite.asPickUpAddress(): NgpAddress {
    Timber.i(" NgpFavorite.toAddress() : $this")
    return NgpAddress(
        name = name,
        address = address,
        postcode = address.retrieve(POSTAL_CODE_REGEX, 1),
        addrRef = addrRef,
        addrLat = lat,
        addrLng = lng,
        internalChildPoints = ngpChildPoints.map { it.asAddressChildPoint() },
        favId = favID
    )
}

/**
 * Keeps the original order and drops Home and Work entries; an empty list gives an empty list.
 */
fun List<NgpFavorite>.getOthersPlace(): List<NgpFavorite> = filter { it.favType == FavType.Other }

/**
 * Blank Home slot with id "-1", empty address and coordinates 0.0, 0.0; Work uses "-2" and the
 * journey slot "-3".
 */
fun initializeEmptyHomeFavourite(): NgpFavorite = NgpFavorite(
    favID = "-1",
    name = "",
    displayName = FavType.Home.value.capitalizeSentence(),
    address = "",
    addrRef = "",
    parentAddrRef = "",
    lat = 0.0,
    lng = 0.0,
    order = 0,
    ngpChildPoints = arrayListOf(),
    favType = FavType.Home,
)

fun initializeEmptyWorkFavourite(): NgpFavorite = NgpFavorite(
    favID = "-2",
    name = "",
    displayName = FavType.Work.value.capitalizeSentence(),
    address = "",
    addrRef = "",
    parentAddrRef = "",
    lat = 0.0,
    lng = 0.0,
    order = 0,
    ngpChildPoints = arrayListOf(),
    favType = FavType.Work,
)

/**
 * Unlike the Home and Work placeholders, this one has an empty displayName and is typed Other.
 */
fun initializeEmptyJourneyFavourite(): NgpFavorite = NgpFavorite(
    favID = "-3",
    name = "",
    displayName ="",
    address = "",
    addrRef = "",
    parentAddrRef = "",
    lat = 0.0,
    lng = 0.0,
    order = 0,
    ngpChildPoints = arrayListOf(),
    favType = FavType.Other,
)

/**
 * Fills FavouriteDomain by position, so the arguments must follow its constructor order; the home
 * and work flags come from favType, and displayName, parentAddrRef and child points are not
 * passed.
 */
@DomainMapper
fun NgpFavorite.toDomain(): FavouriteDomain =
    FavouriteDomain(
        favID,
        name,
        address,
        addrRef,
        lat,
        lng,
        null,
        null,
        null,
        null,
        null,
        0,
        order,
        favType == FavType.Home,
        favType == FavType.Work,
        "",
        "",
        null,
    )
