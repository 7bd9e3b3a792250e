/*
 * Converts CreateOrUpdateBookingParameters to and from JSON objects with Moshi, sending each
 * property to a delegate adapter for its type. fromJson accepts names in any order, matches them
 * against options, and records in a bitmask which defaulted properties appeared. When all of them
 * appeared it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * default-arguments constructor, cached in constructorRef, so absent properties get the data class
 * defaults. toJson writes all thirteen properties in declaration order.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class CreateOrUpdateBookingParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateOrUpdateBookingParameters>() {
    /**
     * The position of each name is the index selectName returns, so this list, the when branches
     * in fromJson and the mask bits must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restaurantId",
            "reservationId", "timezone", "dateTime", "email", "lastName", "firstName",
            "phoneCountryCode", "mobile", "adults", "notes", "children", "content")

    /**
     * Shared by restaurantId and timezone; the reads below turn a JSON null for either into
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "restaurantId")

    /**
     * Boxed Int type, so a JSON null is kept as null; used for reservationId and children.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "reservationId")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "dateTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * Used only for adults, where a null result is treated as an error rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "adults")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "content")

    // Cached synthetic constructor that applies the declared default values
    @Volatile
    private var constructorRef: Constructor<CreateOrUpdateBookingParameters>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CreateOrUpdateBookingParameters").append(')') }

    /**
     * Throws unexpectedNull when restaurantId, timezone, adults or content is an explicit JSON
     * null, and throws missingProperty when restaurantId is absent.
     */
    override fun fromJson(reader: JsonReader): CreateOrUpdateBookingParameters {
        var restaurantId: String? = null
        var reservationId: Int? = null
        var timezone: String? = null
        var dateTime: LocalDateTime? = null
        var email: String? = null
        var lastName: String? = null
        var firstName: String? = null
        var phoneCountryCode: String? = null
        var mobile: String? = null
        // The 0 is only a placeholder: if adults is absent its mask bit stays set and the
        // constructor substitutes the default of 1.
        var adults: Int? = 0
        var notes: String? = null
        var children: Int? = null
        var content: Map<String, String>? = null
        // A set bit n means the property at constructor position n was not read and should take
        // its default, and -1 starts every property as absent. Bit 0 (restaurantId) is never
        // cleared because that property has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> restaurantId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "restaurantId", "restaurantId", reader)
                1 -> {
                    reservationId = nullableIntAdapter.fromJson(reader)
                    // Clearing the bit keeps an explicit JSON null instead of the default,
                    // although for reservationId the default is also null.
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    timezone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timezone",
                            "timezone", reader)
                    mask = mask and (0x00000004.inv())
                }
                3 -> {
                    dateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and (0x00000008.inv())
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000010.inv())
                }
                5 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000020.inv())
                }
                6 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000040.inv())
                }
                7 -> {
                    phoneCountryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000080.inv())
                }
                8 -> {
                    mobile = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000100.inv())
                }
                9 -> {
                    adults = intAdapter.fromJson(reader) ?: throw unexpectedNull("adults",
                            "adults", reader)
                    mask = mask and (0x00000200.inv())
                }
                10 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000400.inv())
                }
                11 -> {
                    children = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x00000800.inv())
                }
                12 -> {
                    content = mapOfStringStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "content", "content", reader)
                    mask = mask and (0x00001000.inv())
                }
            }
        }
        reader.endObject()
        // -8191 is -1 with bits 1 through 12 cleared (0x2 + 0x4 + … + 0x1000 = 8190). So this
        // branch runs only when every defaulted property was present, which guarantees that the
        // casts and adults!! below see non-null values.
        if (mask == -8191) {
            @Suppress("UNCHECKED_CAST")
            return CreateOrUpdateBookingParameters(
                    restaurantId ?: throw missingProperty("restaurantId", "restaurantId", reader),
                    reservationId,
                    timezone as String,
                    dateTime,
                    email,
                    lastName,
                    firstName,
                    phoneCountryCode,
                    mobile,
                    adults!!,
                    notes,
                    children,
                    content as Map<String, String>
            )
        }
        // The synthetic constructor takes the thirteen parameters, then one Int mask and a
        // DefaultConstructorMarker. It is looked up on first need and cached, and concurrent first
        // calls may each store an equivalent reference.
        val constructor: Constructor<CreateOrUpdateBookingParameters> = this.constructorRef
                ?: CreateOrUpdateBookingParameters::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java, LocalDateTime::class.java, String::class.java,
                String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Example: for {restaurantId: r1, adults: 2} the mask is -1 with only bit 0x200 cleared.
        // So timezone gets the system zone id and content gets an empty map, while adults stays 2.
        // The trailing null fills the marker slot.
        return constructor.newInstance(restaurantId ?: throw missingProperty("restaurantId",
                "restaurantId", reader), reservationId,
                timezone, dateTime, email,
                lastName, firstName, phoneCountryCode,
                mobile, adults, notes, children,
                content, mask, null)
    }

    /**
     * Passes every property, including null ones, to its delegate under the same names that
     * options lists. A null root value is rejected with NullPointerException unless the adapter is
     * wrapped by nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CreateOrUpdateBookingParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restaurantId")
        stringAdapter.toJson(writer, value.restaurantId)
        writer.name("reservationId")
        nullableIntAdapter.toJson(writer, value.reservationId)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("dateTime")
        nullableLocalDateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("phoneCountryCode")
        nullableStringAdapter.toJson(writer, value.phoneCountryCode)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("adults")
        intAdapter.toJson(writer, value.adults)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.name("children")
        nullableIntAdapter.toJson(writer, value.children)
        writer.name("content")
        mapOfStringStringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
