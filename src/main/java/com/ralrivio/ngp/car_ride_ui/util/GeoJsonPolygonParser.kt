/*
 * Converts a GeoJSON Polygon or MultiPolygon geometry string into lists of map coordinates, one
 * list per polygon's exterior ring, and ignores holes. parseMultiPolygon reads the type field and
 * passes the coordinates to a walker that feeds each exterior ring through parseRing. parseRing
 * swaps GeoJSON's longitude-latitude pairs into LatLng order. Malformed input is caught and
 * logged, and the result is then an empty list.
 */
package com.ralrivio.ngp.car_ride_ui.util

import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

internal object GeoJsonPolygonParser {
    private const val TAG = "GeoJsonPolygonParser"

    private const val TYPE_FIELD = "type"
    private const val COORDINATES_FIELD = "coordinates"

    private const val POLYGON_TYPE = "Polygon"
    private const val MULTI_POLYGON_TYPE = "MultiPolygon"

    /**
     * For MultiPolygon, we use only the outer ring of each polygon (ring at index 0).
     * Coordinate order: GeoJSON is [lng, lat]; Google Maps LatLng uses (lat, lng) — we convert here.
     */
    fun parseMultiPolygon(geoJson: String): List<List<LatLng>> {
        // A blank string returns an empty list without logging anything.
        if (geoJson.isBlank()) return emptyList()

        return try {
            val root = JSONObject(geoJson)
            val type = root.optString(TYPE_FIELD)
            when (type) {
                MULTI_POLYGON_TYPE -> parseMultiPolygonCoordinates(root)
                // A Polygon becomes a one-element list, so callers can treat both types alike. An
                // empty coordinates array yields one empty ring.
                POLYGON_TYPE -> listOf(parsePolygonOuterRing(root))
                else -> {
                    Timber.tag(TAG).w("Unsupported GeoJSON type: $type")
                    emptyList()
                }
            }
        } catch (e: Exception) {
            // getJSONArray and getDouble throw on missing or non-numeric entries, so a single bad
            // point discards the whole geometry.
            Timber.tag(TAG).e(e, "Failed to parse GeoJSON polygon")
            emptyList()
        }
    }

    // MultiPolygon coordinates: [ [ [ [lng,lat], ... ], hole? ], ... ]  -> take index 0 ring [exterior ring]
    private fun parseMultiPolygonCoordinates(root: JSONObject): List<List<LatLng>> {
        val coords = root.getJSONArray(COORDINATES_FIELD)
        val result = mutableListOf<List<LatLng>>()

        for (i in 0 until coords.length()) {
            val polygon = coords.getJSONArray(i)
            // A polygon with no rings is skipped, so the result can have fewer entries than the
            // coordinates array.
            if (polygon.length() > 0) {
                val outerRing = polygon.getJSONArray(0)
                result.add(parseRing(outerRing))
            }
        }
        return result
    }

    // Polygon coordinates: [ [ [lng,lat], ... ], hole? ] -> take index 0  [exterior ring]
    private fun parsePolygonOuterRing(root: JSONObject): List<LatLng> {
        val coords = root.getJSONArray(COORDINATES_FIELD)
        if (coords.length() == 0) return emptyList()
        val outerRing = coords.getJSONArray(0)
        return parseRing(outerRing)
    }

    private fun parseRing(ring: JSONArray): List<LatLng> {
        val list = mutableListOf<LatLng>()
        for (i in 0 until ring.length()) {
            val pair = ring.getJSONArray(i)
            // Any elements after index 1, such as an altitude, are ignored.
            val lng = pair.getDouble(0)
            val lat = pair.getDouble(1)
            list.add(LatLng(lat, lng))
        }
        return list
    }
}
