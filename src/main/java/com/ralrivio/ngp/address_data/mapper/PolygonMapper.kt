/*
 * Turns network polygon matches into MatchedPolygon values by parsing each polygonGeoJson string
 * into rings of coordinates. The string parser picks a path by GeoJSON type, the Polygon or
 * MultiPolygon helper chooses the outer rings, and the ring parser builds each point. Any
 * exception in that chain turns the whole result into an empty list, never a partial one.
 */
package com.ralrivio.ngp.address_data.mapper

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.ngp.model.PolygonCoordinate
import com.ralrivio.ngp.address_data.data_source.remote.response.NetworkMatchedPolygon
import org.json.JSONArray
import org.json.JSONObject

fun NetworkMatchedPolygon.toMatchedPolygon(): MatchedPolygon =
    MatchedPolygon(polygonRings = polygonGeoJson.toPolygonRings())

fun List<NetworkMatchedPolygon>.toMatchedPolygonList() = map { it.toMatchedPolygon() }

/**
 * Parses coordinates from Polygon or MultiPolygon GeoJSON.
 * Response format: {"type":"Polygon","coordinates":[[[lng,lat],...]]}
 * GeoJSON is [longitude, latitude] — we expose latitude then longitude.
 * Any parse failure yields an empty list.
 */
private fun String.toPolygonRings(): List<List<PolygonCoordinate>> = runCatching {
    if (isBlank()) return emptyList()
    val json = JSONObject(this)
    // A missing or unsupported type, such as Point, falls through to an empty list.
    when (json.optString(TYPE_FIELD)) {
        POLYGON_TYPE -> json.getJSONArray(COORDINATES_FIELD)
            .toPolygonRings()
        MULTI_POLYGON_TYPE -> json.getJSONArray(COORDINATES_FIELD)
            .toMultiPolygonRings()
        else -> emptyList()
    }
}.getOrElse { emptyList() }

/** coordinates[0] is the outer ring. */
private fun JSONArray.toPolygonRings(): List<List<PolygonCoordinate>> {
    if (length() == 0) return emptyList()
    // Later rings, the holes, are dropped, so the result holds at most one ring.
    return listOf(getJSONArray(0).toLinearRing()).filter { it.isNotEmpty() }
}

/** Each sub-array: [polygon][outer-ring][point][lng, lat] */
private fun JSONArray.toMultiPolygonRings(): List<List<PolygonCoordinate>> =
    (0 until length()).mapNotNull { i ->
        val polygon = getJSONArray(i)
        // Each polygon contributes only its outer ring, so three polygons give up to three rings,
        // and empty ones are skipped.
        if (polygon.length() > 0) polygon.getJSONArray(0).toLinearRing().takeIf { it.isNotEmpty() }
        else null
    }

/** Converts a GeoJSON array of [lng, lat] positions into PolygonCoordinate(lat, lng). */
private fun JSONArray.toLinearRing(): List<PolygonCoordinate> =
    (0 until length()).mapNotNull { j ->
        val point = getJSONArray(j)
        // Positions with fewer than two values are skipped and extra values such as altitude are
        // ignored. A non-numeric value throws and empties the whole parse.
        if (point.length() >= COORDINATE_PAIR_SIZE) {
            PolygonCoordinate(
                latitude = point.getDouble(LATITUDE_INDEX),
                longitude = point.getDouble(LONGITUDE_INDEX),
            )
        } else {
            null
        }
    }

private const val TYPE_FIELD = "type"
private const val COORDINATES_FIELD = "coordinates"
private const val POLYGON_TYPE = "Polygon"
private const val MULTI_POLYGON_TYPE = "MultiPolygon"
private const val COORDINATE_PAIR_SIZE = 2
/**
 * [13.4, 52.5] gives latitude 52.5 and longitude 13.4.
 */
private const val LATITUDE_INDEX = 1
private const val LONGITUDE_INDEX = 0
