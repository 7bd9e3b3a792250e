/*
 * Converts CreateBooking objects to and from snake_case JSON objects for Moshi. fromJson reads
 * each known key into a local and skips unknown keys. It throws when a required value is null or
 * absent, and records in a bit mask which keys with defaults were present. Then it either calls
 * the primary constructor or a reflective defaults constructor cached in constructorRef. toJson
 * writes each property under its key in a fixed order, using the same shared delegate adapters.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateBookingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateBooking>() {
    @Volatile
    private var constructorRef: Constructor<CreateBooking>? = null

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order; for example "phone_cc" is 7 and "content" is 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "restaurant_id", "reservation_id", "date_time", "email", "last_name", "first_name",
            "notes", "phone_cc", "mobile", "adults", "children", "content")

    /**
     * The last argument only names the property in Moshi error messages; this one adapter also
     * serves email, last_name, phone_cc and mobile.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "restaurantId")

    /**
     * Boxed Int type so a JSON null comes back as null; shared by reservation_id and children.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "reservationId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "dateTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adults")

    /**
     * Types.newParameterizedType builds the Map<String, String> type at runtime, because a class
     * literal cannot carry type arguments.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "content")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CreateBooking").append(')')
    }

    /**
     * Each local starts as null so that after the loop, null means the key never appeared and a
     * required property can be reported as missing.
     */
    override fun fromJson(reader: JsonReader): CreateBooking {
        var restaurantId: String? = null
        var reservationId: Int? = null
        var dateTime: Long? = null
        var email: String? = null
        var lastName: String? = null
        var firstName: String? = null
        var notes: String? = null
        var phoneCountryCode: String? = null
        var mobile: String? = null
        var adults: Int? = null
        var children: Int? = null
        var content: Map<String, String>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a key not in options; both its name and value are skipped so the reader
            // lands on the next key.
            when (reader.selectName(options)) {
                -1 -> {
          // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-null property fails here with unexpectedNull, unlike the
                // missingProperty error raised later for an absent key.
                0 -> restaurantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantId",
            "restaurant_id", reader)
                1 -> {
                    reservationId = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even with a null value, so
                    // an explicit null is kept instead of being replaced by the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "date_time",
                    reader)
                3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                4 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name",
                    reader)
                5 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> phoneCountryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneCountryCode",
            "phone_cc", reader)
                8 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                9 -> adults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adults", "adults", reader)
                // children clears no mask bit, so an absent key is passed on as null rather than
                // defaulted.
                10 -> children = nullableIntAdapter.fromJson(reader)
                11 -> {
                    content = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                else -> {
        }
            }
        }

        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used.
        if (mask0 == -2147) {
            // Reading all four defaulted keys clears bits 1, 5, 6 and 11: -1 minus (2 + 32 + 64 +
            // 2048) is -2147. The cast of content holds because bit 11 is cleared only after a
            // non-null map was assigned.
            @Suppress("UNCHECKED_CAST")
            return CreateBooking(
                restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurant_id", reader),
                reservationId = reservationId,
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                firstName = firstName,
                notes = notes,
                phoneCountryCode = phoneCountryCode ?: throw Util.missingProperty("phoneCountryCode", "phone_cc", reader),
                mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                adults = adults ?: throw Util.missingProperty("adults", "adults", reader),
                children = children,
                content = content as Map<String, String>
            )
        }
        // Otherwise go through the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<CreateBooking> = this.constructorRef
            ?: CreateBooking::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow declaration order, then mask0, whose still-set bits select the
        // parameters to default, then the null marker; with only first_name absent, bit 5 stays
        // set and firstName takes its default.
        return localConstructor.newInstance(
            restaurantId ?: throw Util.missingProperty("restaurantId", "restaurant_id", reader),
            reservationId,
            dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            firstName,
            notes,
            phoneCountryCode ?: throw Util.missingProperty("phoneCountryCode", "phone_cc", reader),
            mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
            adults ?: throw Util.missingProperty("adults", "adults", reader),
            children,
            content,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * A null value is rejected here; wrapping this adapter with nullSafe() writes JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: CreateBooking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property goes under the same key fromJson reads it from, in the order of options.
        writer.beginObject()
        writer.name("restaurant_id")
        stringAdapter.toJson(writer, value_.restaurantId)
        writer.name("reservation_id")
        nullableIntAdapter.toJson(writer, value_.reservationId)
        writer.name("date_time")
        longAdapter.toJson(writer, value_.dateTime)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("phone_cc")
        stringAdapter.toJson(writer, value_.phoneCountryCode)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("adults")
        intAdapter.toJson(writer, value_.adults)
        writer.name("children")
        nullableIntAdapter.toJson(writer, value_.children)
        writer.name("content")
        mapOfStringStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
