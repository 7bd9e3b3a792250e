/*
 * Builds network request bodies from use-case parameters, each filling only the fields its search
 * needs. Pickup suggestions and nearest location send just lat and lng, while destination search
 * sends no coordinates. Unset NgpAddressRequest fields take whatever defaults that class declares.
 */
package com.ralrivio.ngp.address_data.mapper

import com.ralrivio.ngp.address_data.data_source.remote.request.NgpAddressRequest
import com.ralrivio.ngp.address_data.data_source.remote.request.NgpNearestAddressV11Request
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsPickupUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.ngp.address_data.use_case.NgpSearchPickupUseCase

/**
 * This is the only mapper here that sends both a search string and coordinates.
 */
fun NgpSearchPickupUseCase.Params.toRequest(): NgpAddressRequest =
    NgpAddressRequest(
        searchStr = searchString,
        lat = latitude,
        lng = longitude,
        source = source,
        radius = radius,
        sessionToken = sessionToken,

    )
fun NgpGetSuggestionsPickupUseCase.Params.toRequest(): NgpAddressRequest =
    NgpAddressRequest(
        lat = lat,
        lng = lng
    )
fun NgpSearchDestinationAddressUseCase.Params.toRequest(): NgpAddressRequest =
    NgpAddressRequest(
        searchStr = this.searchStr,
        source = source,
        radius = radius,
        sessionToken = sessionToken
    )
fun GetNearestLocationUseCase.Params.toRequest(): NgpAddressRequest =
    NgpAddressRequest(
        lat = lat,
        lng = lng
    )
/**
 * Unlike toRequest on the same Params, this also forwards boundaryTypes, size and radiusInKm.
 */
fun GetNearestLocationUseCase.Params.toV11Request(): NgpNearestAddressV11Request =
    NgpNearestAddressV11Request(
        lat = lat,
        lng = lng,
        boundaryTypes = boundaryTypes,
        size = size,
        radiusInKm = radiusInKm,
    )
