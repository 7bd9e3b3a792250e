/*
 * Converts Routes to and from a JSON object holding a BookingReference number and a RouteDetails
 * array. The array goes through a list adapter that Moshi builds for List<RouteDetails>, so each
 * element is decoded by whatever adapter Moshi resolves for RouteDetails. fromJson fills locals
 * key by key and requires both values once the object closes; toJson writes them back in a fixed
 * order.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RoutesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Routes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("BookingReference", "RouteDetails")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "bookingReference",
        )

    /**
     * Types.newParameterizedType keeps the element type, which the bare List class would lose at
     * runtime; an empty JSON array yields an empty list, while a null array is rejected.
     */
    private val listOfRouteDetailsAdapter: JsonAdapter<List<RouteDetails>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RouteDetails::class.java),
            emptySet(),
            "routeDetails",
        )

    override fun toString(): String =
        buildString(28) {
            // The capacity 28 matches the result length: 21 prefix characters, 6 for Routes and
            // the closing parenthesis.
            append("GeneratedJsonAdapter(").append("Routes").append(')')
        }

    override fun fromJson(reader: JsonReader): Routes {
        var bookingReference: Long? = null
        var routeDetails: List<RouteDetails>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    bookingReference =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bookingReference",
                            "BookingReference",
                            reader,
                        )
                1 ->
                    routeDetails =
                        listOfRouteDetailsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "routeDetails",
                            "RouteDetails",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are checked only here, after endObject, so the keys may come in any order; a
        // key that never appeared leaves its local null and raises missingProperty.
        return Routes(
            bookingReference =
                bookingReference
                    ?: throw missingProperty("bookingReference", "BookingReference", reader),
            routeDetails =
                routeDetails
                    ?: throw missingProperty("routeDetails", "RouteDetails", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Routes?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingReference")
        longAdapter.toJson(writer, value_.bookingReference)
        writer.name("RouteDetails")
        listOfRouteDetailsAdapter.toJson(writer, value_.routeDetails)
        writer.endObject()
    }
}
