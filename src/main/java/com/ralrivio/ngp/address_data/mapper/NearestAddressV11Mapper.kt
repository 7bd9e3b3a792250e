/*
 * Converts a nearest-address v1.1 response into domain addresses plus boundary polygons.
 * toNearestAddressWithBoundary maps every response item and its child points into NgpAddress
 * values and fails if that list is empty. It then flattens boundariesByType into MatchedPolygon
 * values. The private ring helpers keep only the outer ring of each polygon, built from [lng, lat]
 * pairs.
 */
package com.ralrivio.ngp.address_data.mapper

import com.ralrivio.core.ngp.model.LocationState
import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.PolygonCoordinate
import com.ralrivio.ngp.address_data.data_source.remote.response.NearestAddressV11ItemResponse
import com.ralrivio.ngp.address_data.data_source.remote.response.NearestAddressV11Response
import com.ralrivio.ngp.address_data.data_source.remote.response.NetworkBoundaryPolygon
import com.ralrivio.ngp.address_data.use_case.AddressWithBoundary

/**
 * Delegates to the list helper below, so a boundary yields at most one ring per polygon in its
 * coordinates.
 */
private fun NetworkBoundaryPolygon.toPolygonRings(): List<List<PolygonCoordinate>> =
    coordinates.toPolygonRings()

// Each coordinate is a [lng, lat] pair; incomplete pairs are skipped.
private fun List<List<Double>>.toPolygonRing(): List<PolygonCoordinate> =
    mapNotNull { coord ->
        val lng = coord.getOrNull(0) ?: return@mapNotNull null
        val lat = coord.getOrNull(1) ?: return@mapNotNull null
        // The input order is longitude first, so a pair [10.5, 52.1] becomes latitude 52.1 and
        // longitude 10.5.
        PolygonCoordinate(latitude = lat, longitude = lng)
    }

/**
 * Only the first ring of each polygon is taken and inner rings are dropped. A polygon whose first
 * ring is missing, or has no complete pairs, is removed entirely, so the result can be shorter
 * than the input.
 */
private fun List<List<List<List<Double>>>>.toPolygonRings(): List<List<PolygonCoordinate>> =
    mapNotNull { polygon ->
        val outerRing = polygon.firstOrNull()?.toPolygonRing().orEmpty()
        outerRing.takeIf { it.isNotEmpty() }
    }

fun NearestAddressV11Response.toNearestAddressWithBoundary(): AddressWithBoundary {
    val addresses =
        data.map { item: NearestAddressV11ItemResponse ->
            with(item) {
                NgpAddress(
                    name = name,
                    address = address,
                    postcode = postcode,
                    geoDistance = geoDistance,
                    addrRef = addrRef,
                    addrLat = addrLat,
                    addrLng = addrLng,
                    internalChildPoints =
                        this.childPoints?.map { response ->
                            NgpAddressChildPoint(
                                name = response.name ?: "",
                                addressLat = response.addrLat ?: 0.0,
                                addressLng = response.addrLng ?: 0.0,
                                addressRef = response.addrRef ?: "",
                                geoDistance = response.geoDistance,
                                favId = response.favId,
                                locationState =
                                    when {
                                        // A null inNoWaitingZone counts as false, so only an
                                        // explicit true marks the child point as NOWAITINGZONE.
                                        response.inNoWaitingZone ?: false -> {
                                            LocationState.NOWAITINGZONE
                                        }
                                        else -> {
                                            LocationState.NONE
                                        }
                                    },
                            )
                        } ?: emptyList(),
                    locationState =
                        when {
                            // The address gets its own state from its own flag, with the same
                            // null-as-false rule, independent of its child points.
                            inNoWaitingZone ?: false -> LocationState.NOWAITINGZONE
                            else -> LocationState.NONE
                        },
                )
            }
        }
    // check throws IllegalStateException when data is empty, so callers get an exception instead
    // of an empty result, and boundaries are never read in that case.
    check(addresses.isNotEmpty()) {
        "Expected at least one address in the response, but got none."
    }
    // A missing boundariesByType map gives an empty polygon list rather than null.
    val boundaries =
        boundariesByType?.toMatchedPolygonList().orEmpty()
    return AddressWithBoundary(address = addresses, polygons = boundaries)
}

/**
 * Map keys are discarded, so polygons of all types are merged into one list in the map's value
 * order. Each NetworkBoundaryPolygon becomes one MatchedPolygon, even when it has no rings left.
 */
private fun Map<String, List<NetworkBoundaryPolygon>>.toMatchedPolygonList(): List<MatchedPolygon> =
    values
        .flatten()
        .map { network -> MatchedPolygon(polygonRings = network.toPolygonRings()) }
