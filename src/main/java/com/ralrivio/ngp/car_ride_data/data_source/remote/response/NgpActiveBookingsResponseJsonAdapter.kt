/*
 * Converts NgpActiveBookingsResponse to and from JSON with Moshi and keeps the class's default for
 * bookings when the key is absent. fromJson records in a bit mask whether bookings was read. It
 * then calls the primary constructor directly or, if bookings was absent, calls Kotlin's defaults
 * constructor through reflection, caching that Constructor in constructorRef. toJson writes the
 * single bookings field.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpActiveBookingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NgpActiveBookingsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("bookings")
    private val nullableListOfNgpActiveBookingDetailResponseAdapter:
        JsonAdapter<List<NgpActiveBookingDetailResponse>?> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java, NgpActiveBookingDetailResponse::class.java
            ),
            emptySet(),
            "bookings"
        )

    @Volatile
    private lateinit var constructorRef: Constructor<NgpActiveBookingsResponse>

    override fun toString(): String {
        val description =
            "GeneratedJsonAdapter(" + "NgpActiveBookingsResponse" + ')'
        return description.toString()
    }

    override fun fromJson(reader: JsonReader): NgpActiveBookingsResponse {
        reader.beginObject()
        // Bit mask of constructor parameters still left at their default values
        var mask = -1
        var bookings: List<NgpActiveBookingDetailResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookings = nullableListOfNgpActiveBookingDetailResponseAdapter.fromJson(reader)
                    // Clearing bit 0 of -1 gives -2, which marks bookings as supplied so its
                    // default is not applied.
                    mask = -2
                }

                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val instance: Any
        // If bookings was present, even as JSON null, it goes straight to the primary constructor,
        // so {"bookings":null} gives bookings = null without reflection.
        return if (mask == -2) {
            var readBookings = bookings
            NgpActiveBookingsResponse(
                bookings = readBookings
            )
        } else {
            if (!this::constructorRef.isInitialized) {
                // These types match the defaults constructor's signature: the List parameter, an
                // int mask and a marker type.
                val parameterTypes: Array<Class<*>?> = arrayOf(
                    List::class.java, Int::class.javaPrimitiveType as Class<*>?,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef =
                    (NgpActiveBookingsResponse::class.java.getDeclaredConstructor(
                        *parameterTypes
                    ) as Constructor<NgpActiveBookingsResponse>)
            }

            // With mask -1, bit 0 is still set, so the constructor ignores the null passed and
            // uses the declared default. {} therefore yields bookings = null.
            instance = constructorRef.newInstance(bookings, mask, null as Any?)
            instance
        } as NgpActiveBookingsResponse
    }

    override fun toJson(writer: JsonWriter, value_: NgpActiveBookingsResponse?) {
        // A null top-level value throws here, while a null bookings list inside it is written
        // through the nullable delegate.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookings")
        nullableListOfNgpActiveBookingDetailResponseAdapter.toJson(writer, value_.bookings)
        writer.endObject()
    }
}
