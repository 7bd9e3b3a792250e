/*
 * Converts ReservationDetails to and from JSON with Moshi, mapping snake_case keys such as
 * "mobile" and "phone_cc" onto the Kotlin properties. fromJson reads keys in any order into local
 * nullable holders. It records in a bit mask which of notes, firstName and lastName appeared, then
 * calls either the public constructor or a reflectively found constructor that fills in defaults.
 * The per-type delegate adapters and a lazily cached Constructor are shared across calls. toJson
 * writes the keys back in the same fixed order the options list uses.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationDetails>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * must stay in this exact order; inserting a key shifts every following branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rez_status",
        "reservation_id",
        "restaurant_id",
        "restaurant_name",
        "confirmation_id",
        "adults",
        "children",
        "email",
        "mobile",
        "phone_cc",
        "date_time",
        "notes",
        "timezone",
        "first_name",
        "last_name"
    )

    /**
     * Shared by every non-null String field; the last argument only names the field Moshi reports
     * in its messages, not the JSON key it reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "rez_status"
    )

    /**
     * Int and Long use the primitive class so JSON numbers decode to plain numeric values; a JSON
     * null still comes back as null, which fromJson turns into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "reservationId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "dateTime"
    )

    /**
     * Used only for notes, firstName and lastName, the fields that may hold null and may be absent
     * from the input.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "notes")

    /**
     * Filled on the first fromJson call that needs defaults and reused afterwards; volatile so
     * other threads see the stored reference. Two threads may both look it up at once, each
     * storing the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReservationDetails>? = null

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ReservationDetails").append(')')
        }
    }

    /**
     * Reads one JSON object. A missing required key raises missingProperty only after the whole
     * object is consumed, while an explicit JSON null for a required key fails at once with
     * unexpectedNull. A key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ReservationDetails {
        var rez_status: String? = null
        var reservationId: Int? = null
        var restaurantId: String? = null
        var restaurantName: String? = null
        var confirmationId: String? = null
        var adults: Int? = null
        var children: Int? = null
        var email: String? = null
        var phoneNumber: String? = null
        var phoneCountryCode: String? = null
        var dateTime: Long? = null
        var notes: String? = null
        var timezone: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // Every bit starts set, meaning use the default; bit i matches constructor parameter i,
        // and clearing it marks that parameter as supplied. Only bits 11 (notes), 13 (firstName)
        // and 14 (lastName) are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to stay aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The elvis throw turns a JSON null for a required field into an error naming
                    // both the property and the JSON key; every non-nullable branch below repeats
                    // this pattern.
                    rez_status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rez_status", "rez_status", reader
                    )
                }

                1 -> {
                    reservationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reservationId", "reservation_id", reader
                    )
                }

                2 -> {
                    restaurantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "restaurantId", "restaurant_id", reader
                    )
                }

                3 -> {
                    restaurantName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "restaurantName", "restaurant_name", reader
                    )
                }

                4 -> {
                    confirmationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "confirmationId", "confirmation_id", reader
                    )
                }

                5 -> {
                    adults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adults", "adults", reader
                    )
                }

                6 -> {
                    children = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "children", "children", reader
                    )
                }

                7 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader
                    )
                }

                8 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneNumber", "mobile", reader
                    )
                }

                9 -> {
                    phoneCountryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneCountryCode", "phone_cc", reader
                    )
                }

                10 -> {
                    dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateTime", "date_time", reader
                    )
                }

                11 -> {
                    // A JSON null here is accepted and still clears the bit, so an explicit null
                    // overrides the default instead of falling back to it; the same holds for
                    // first_name and last_name.
                    notes = nullableStringAdapter.fromJson(reader)
                    // $mask and-eq 0xfffff7ff.toInt()
                    mask = mask and -0x801
                }

                12 -> {
                    timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timezone", "timezone", reader
                    )
                }

                13 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // $mask and-eq 0xffffdfff.toInt()
                    mask = mask and -0x2001
                }

                14 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    // $mask and-eq 0xffffbfff.toInt()
                    mask = mask and -0x4001
                }
            }
        }
        reader.endObject()
        // -0x6801 equals ~0x6800, all bits except 11, 13 and 14, so this holds only when all three
        // optional keys appeared. For example, if only notes arrived, mask is -0x801, which fails
        // this test and takes the reflective path.
        if (mask == -0x6801) {
            // All parameters with defaults are set, invoke the constructor directly
            return ReservationDetails(
                rez_status =
                    rez_status ?: throw Util.missingProperty("rez_status", "rez_status", reader),
                reservationId =
                    reservationId ?: throw Util.missingProperty("reservationId", "reservation_id", reader),
                restaurantId =
                    restaurantId ?: throw Util.missingProperty("restaurantId", "restaurant_id", reader),
                restaurantName =
                    restaurantName ?: throw Util.missingProperty("restaurantName", "restaurant_name", reader),
                confirmationId =
                    confirmationId ?: throw Util.missingProperty("confirmationId", "confirmation_id", reader),
                adults = adults ?: throw Util.missingProperty("adults", "adults", reader),
                children = children ?: throw Util.missingProperty("children", "children", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                phoneNumber =
                    phoneNumber ?: throw Util.missingProperty("phoneNumber", "mobile", reader),
                phoneCountryCode =
                    phoneCountryCode ?: throw Util.missingProperty("phoneCountryCode", "phone_cc", reader),
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
                notes = notes,
                timezone =
                    timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                firstName = firstName,
                lastName = lastName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameter types must match the class's property order exactly, followed by the
                // Int mask and the marker type Kotlin appends to constructors with defaults; any
                // mismatch throws NoSuchMethodException at runtime.
                localConstructor = ReservationDetails::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Arguments follow the same order as the looked-up signature. The mask tells the
            // constructor which of notes, firstName and lastName to replace with their defaults,
            // so a locally null value whose bit is still set is ignored. The trailing null fills
            // the marker slot.
            return localConstructor.newInstance(
                rez_status ?: throw Util.missingProperty("rez_status", "rez_status", reader),
                reservationId ?: throw Util.missingProperty("reservationId", "reservation_id", reader),
                restaurantId ?: throw Util.missingProperty("restaurantId", "restaurant_id", reader),
                restaurantName ?: throw Util.missingProperty("restaurantName", "restaurant_name", reader),
                confirmationId ?: throw Util.missingProperty("confirmationId", "confirmation_id", reader),
                adults ?: throw Util.missingProperty("adults", "adults", reader),
                children ?: throw Util.missingProperty("children", "children", reader),
                email ?: throw Util.missingProperty("email", "email", reader),
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "mobile", reader),
                phoneCountryCode ?: throw Util.missingProperty("phoneCountryCode", "phone_cc", reader),
                dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
                notes,
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                firstName,
                lastName,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the keys in the options order. Nullable fields go through nullableStringAdapter, so a
     * null notes, first_name or last_name becomes a JSON null, which the writer may drop together
     * with its name depending on its serializeNulls setting; read back, such output then takes the
     * reflective path.
     */
    override fun toJson(writer: JsonWriter, value: ReservationDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Required properties are non-null on the object, so their adapters never see null here
        // and every required key is always written.
        writer.beginObject()
        writer.name("rez_status")
        stringAdapter.toJson(writer, value.rez_status)
        writer.name("reservation_id")
        intAdapter.toJson(writer, value.reservationId)
        writer.name("restaurant_id")
        stringAdapter.toJson(writer, value.restaurantId)
        writer.name("restaurant_name")
        stringAdapter.toJson(writer, value.restaurantName)
        writer.name("confirmation_id")
        stringAdapter.toJson(writer, value.confirmationId)
        writer.name("adults")
        intAdapter.toJson(writer, value.adults)
        writer.name("children")
        intAdapter.toJson(writer, value.children)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("mobile")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("phone_cc")
        stringAdapter.toJson(writer, value.phoneCountryCode)
        writer.name("date_time")
        longAdapter.toJson(writer, value.dateTime)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }
}
