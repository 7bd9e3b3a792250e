/*
 * Turns favorite-place responses from the server into local FavoriteEntity records and builds
 * placeholder Home, Work and other favorites. Missing numbers become zero and missing text becomes
 * empty through orZero and orEmpty, while parentAddrRef is passed through as it is. Child points
 * go from response to NgpChildPoint and then to ChildPointEntity. mapToDefaultFavorite swaps an
 * entity for the placeholder of its type.
 */
package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.ChildPointEntity
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavoriteEntity
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpChildPointResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpFavoriteResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpGetFavoritesResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpSaveUpdateFavoriteResponse
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpChildPoint

/**
 * The numeric id becomes the string favID, so a missing id is stored as "0". A null child point
 * list gives an empty list.
 */
fun NgpFavoriteResponse.toEntity(): FavoriteEntity {
    return FavoriteEntity(
        favID = id.orZero().toString(),
        lat = lat.orZero(),
        lng = lng.orZero(),
        addrRef = addrRef.orEmpty(),
        parentAddrRef = parentAddrRef,
        address = address.orEmpty(),
        favType = favType.toFaveType(),
        order = order.orZero(),
        name = name.orEmpty(),
        displayName = dispName.orEmpty(),
        ngpChildPoints = childPoints.toListChildPoints().toListChildPointsEntity(),
    )
}

/**
 * Uses the same field mapping as the favorite response above, so keep the two in step when fields
 * change, or saved and fetched favorites will differ.
 */
fun NgpSaveUpdateFavoriteResponse.toEntity(): FavoriteEntity {
    return FavoriteEntity(
        favID = id.orZero().toString(),
        lat = lat.orZero(),
        lng = lng.orZero(),
        addrRef = addrRef.orEmpty(),
        parentAddrRef = parentAddrRef,
        address = address.orEmpty(),
        favType = favType.toFaveType(),
        order = order.orZero(),
        name = name.orEmpty(),
        displayName = dispName.orEmpty(),
        ngpChildPoints = childPoints.toListChildPoints().toListChildPointsEntity(),
    )
}

/**
 * Placeholder for an unset Home favorite, with the fixed id "-1", no address and zero coordinates.
 * Its display name comes from FavType.Home.value through capitalizeSentence.
 */
fun asEmptyHomeFavorite() = FavoriteEntity(
    favID = "-1",
    favType = FavType.Home,
    name = "",
    displayName = FavType.Home.value.capitalizeSentence(),
    address = "",
    addrRef = "",
    parentAddrRef = "",
    lat = 0.0,
    lng = 0.0,
    order = 0,
    ngpChildPoints = listOf()
)

/**
 * Matches the Home placeholder except for the id "-2" and the Work type.
 */
fun asEmptyWorkFavorite() = FavoriteEntity(
    favID = "-2",
    favType = FavType.Work,
    name = "",
    displayName = FavType.Work.value.capitalizeSentence(),
    address = "",
    addrRef = "",
    parentAddrRef = "",
    lat = 0.0,
    lng = 0.0,
    order = 0,
    ngpChildPoints = listOf()
)

/**
 * Placeholder with the id "-3" and type Other, and unlike Home and Work it has an empty display
 * name.
 */
fun asEmptyJourneyFavorite() = FavoriteEntity(
    favID = "-3",
    favType = FavType.Other,
    name = "",
    displayName = "",
    address = "",
    addrRef = "",
    parentAddrRef = "",
    lat = 0.0,
    lng = 0.0,
    order = 0,
    ngpChildPoints = listOf()
)


/**
 * Keeps only the receiver's type. Home and Work map to their placeholders, and every other type
 * maps to the "-3" placeholder.
 */
fun FavoriteEntity.mapToDefaultFavorite(): FavoriteEntity {
    return when (favType) {
        FavType.Home -> asEmptyHomeFavorite()
        FavType.Work -> asEmptyWorkFavorite()
        else -> asEmptyJourneyFavorite()
    }
}

/**
 * A null favorites list gives an empty list, and otherwise the order is kept.
 */
fun NgpGetFavoritesResponse.toListEntity(): List<FavoriteEntity> {
    return favorites?.map { it.toEntity() } ?: listOf()
}

/**
 * A null receiver gives an empty list. Within each item, a null name or address reference becomes
 * empty and null coordinates become zero.
 */
fun List<NgpChildPointResponse>?.toListChildPoints(): List<NgpChildPoint> {
    return this?.map {
        NgpChildPoint(
            name = it.name.orEmpty(),
            addrRef = it.addrRef.orEmpty(),
            addrLat = it.addrLat.orZero(),
            addrLng = it.addrLng.orZero()
        )
    } ?: listOf()
}

/**
 * Copies each domain child point into an entity field by field, in the same order. A null list
 * gives an empty list.
 */
fun List<NgpChildPoint>?.toListChildPointsEntity(): List<ChildPointEntity> {
    return this?.map {
        ChildPointEntity(
            name = it.name.orEmpty(),
            addrRef = it.addrRef.orEmpty(),
            addrLat = it.addrLat.orZero(),
            addrLng = it.addrLng.orZero(),
        )
    } ?: listOf()
}
