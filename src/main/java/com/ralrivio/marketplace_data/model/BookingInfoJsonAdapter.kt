/*
 * Converts BookingInfo to and from a JSON object with 24 named properties, following the pattern
 * of Moshi's generated adapters. fromJson reads names in any order through the options table and
 * keeps each value in a local. It records in mask0 which defaulted parameters were supplied, then
 * calls either the primary constructor or the cached synthetic constructor that takes the mask.
 * toJson writes every property in the fixed table order. The per-type adapters are resolved once
 * from the Moshi instance at construction and shared by both directions.
 */
package com.ralrivio.marketplace_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime
import com.squareup.moshi.internal.Util

class BookingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BookingInfo>() {
    /**
     * Each index is the selectName result handled by the matching branch in fromJson, and here it
     * also equals the constructor parameter position used as the mask bit. Adding or reordering
     * names must keep the branches, the bits, the 0xff100207 check and the constructor argument
     * order in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("restaurantId", "restaurantName", "restaurantImageUrl",
            "isEditMode", "adults", "children", "reservationId", "dateTime", "notes", "timezone",
            "firstName", "lastName", "email", "phoneNumber", "phoneCountryCode", "lat", "lng",
            "address", "transitTime", "cuisines", "merchantId", "merchantPhone", "merchantLat", "merchantLong")

    /**
     * Shared by every non-null String property. A JSON null read through it comes back as null and
     * is rejected by the elvis throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "restaurantId")

    /**
     * Primitive boolean type, so isEditMode maps to a non-null Boolean parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEditMode")

    /**
     * Shared by adults, children and transitTime.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "adults")

    /**
     * Boxed Int type, so reservationId can hold a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reservationId")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "dateTime")

    /**
     * Same String type as stringAdapter. The only difference is that fromJson accepts a null from
     * this one without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "notes")

    /**
     * Shared by lat, lng, merchantLat and merchantLong.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    /**
     * Synthetic defaults constructor, looked up by reflection on first need and then reused. If
     * two threads race, each does the lookup and the last write wins; both find the same
     * constructor, so either value serves.
     */
    @Volatile
    private var constructorRef: Constructor<BookingInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookingInfo)"

    /**
     * Throws when a required String or primitive property is JSON null, or when restaurantId,
     * restaurantName, restaurantImageUrl, timezone or merchantId is absent. For a repeated name
     * the last value wins, and its mask bit is cleared again with no effect.
     */
    override fun fromJson(reader: JsonReader): BookingInfo {
        reader.beginObject()
        var restaurantId: String? = null
        var restaurantName: String? = null
        var restaurantImageUrl: String? = null
        // These are placeholders for defaulted parameters. If the property is absent, its mask bit
        // stays set and the synthetic constructor uses the class default in place of this value.
        var isEditMode: Boolean? = false
        var adults: Int? = 0
        var children: Int? = 0
        var reservationId: Int? = null
        var dateTime: LocalDateTime? = null
        var notes: String? = null
        var timezone: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var phoneCountryCode: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var address: String? = null
        var transitTime: Int? = 0
        var cuisines: String? = null
        var merchantId: String? = null
        var merchantPhone: String? = null
        var merchantLat: Double? = null
        var merchantLong: Double? = null
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required with no default: bit 0 is never cleared, and absence is caught after
                // the loop by missingProperty.
                0 -> restaurantId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantId", "restaurantId", reader)
                1 -> restaurantName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantName", "restaurantName", reader)
                2 -> restaurantImageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantImageUrl", "restaurantImageUrl", reader)
                3 -> {
                    isEditMode = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEditMode", "isEditMode", reader)
                    // Clearing bit 3 tells the synthetic constructor to keep the value read here.
                    // For example, -1 becomes 0xfffffff7.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    adults = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adults", "adults", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    children = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // A JSON null is stored and the bit is still cleared, so an explicit null
                    // overrides the class default instead of falling back to it.
                    reservationId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    dateTime = this.nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    notes = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                // Required with no default, so no mask bit is touched.
                9 -> timezone = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                10 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    phoneNumber = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    phoneCountryCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    lat = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    lng = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    // address is non-null but has a default, so a JSON null is rejected while an
                    // absent name is allowed.
                    address = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    transitTime = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transitTime", "transitTime", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    cuisines = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> merchantId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId", "merchantId", reader)
                21 -> {
                    merchantPhone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    merchantLat = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    merchantLong = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
            }
        }
        reader.endObject()
        // Only bits 0-2, 9 and 20 (the five properties without defaults) and bits 24-31 (beyond
        // the 24 parameters) are never cleared. mask0 therefore equals 0xff100207 exactly when
        // every defaulted property was present. That is also why the casts of address and
        // transitTime below cannot meet an unassigned value.
        if (mask0 == 0xff100207.toInt()) {
            // All parameters with defaults are set, call the constructor directly
            return BookingInfo(
                restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId",  reader),
                restaurantName = restaurantName ?: throw Util.missingProperty("restaurantName", "restaurantName",  reader),
                restaurantImageUrl = restaurantImageUrl ?: throw Util.missingProperty("restaurantImageUrl", "restaurantImageUrl",  reader),
                isEditMode = isEditMode as Boolean,
                adults = adults as Int,
                children = children as Int,
                reservationId = reservationId, dateTime = dateTime, notes = notes,
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone",  reader),
                firstName = firstName, lastName = lastName, email = email, phoneNumber = phoneNumber, phoneCountryCode = phoneCountryCode,
                lat = lat, lng = lng,
                address = address as String,
                transitTime = transitTime as Int,
                cuisines = cuisines,
                merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId",  reader),
                merchantPhone = merchantPhone, merchantLat = merchantLat, merchantLong = merchantLong
            )
        }
        // The parameter list must match the synthetic constructor: the 24 property types in order,
        // then an Int for the mask, then the DefaultConstructorMarker type. One Int carries up to
        // 32 flags.
        val localConstructor: Constructor<BookingInfo> = this.constructorRef
            ?: BookingInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaObjectType, LocalDateTime::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Defaulted parameters whose bit is still set receive the placeholder locals (false, 0 or
        // null), and the constructor replaces them with the class defaults. The five required
        // properties are still checked for absence first.
        return localConstructor.newInstance(
            restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId",  reader),
            restaurantName ?: throw Util.missingProperty("restaurantName", "restaurantName",  reader),
            restaurantImageUrl ?: throw Util.missingProperty("restaurantImageUrl", "restaurantImageUrl",  reader),
            isEditMode, adults, children, reservationId, dateTime, notes,
            timezone ?: throw Util.missingProperty("timezone", "timezone",  reader),
            firstName, lastName, email, phoneNumber, phoneCountryCode, lat, lng, address, transitTime, cuisines,
            merchantId ?: throw Util.missingProperty("merchantId", "merchantId",  reader),
            merchantPhone, merchantLat, merchantLong,
            mask0,
            // DefaultConstructorMarker
            null
        )
    }

    /**
     * Rejects a null value itself, so callers that need nulls wrap the adapter with nullSafe.
     * Nullable properties are passed to their adapters as null, and whether those names appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BookingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the options order, whatever order they were read in.
        writer.beginObject()
        writer.name("restaurantId")
        this.stringAdapter.toJson(writer, value_.restaurantId)
        writer.name("restaurantName")
        this.stringAdapter.toJson(writer, value_.restaurantName)
        writer.name("restaurantImageUrl")
        this.stringAdapter.toJson(writer, value_.restaurantImageUrl)
        writer.name("isEditMode")
        this.booleanAdapter.toJson(writer, value_.isEditMode)
        writer.name("adults")
        this.intAdapter.toJson(writer, value_.adults)
        writer.name("children")
        this.intAdapter.toJson(writer, value_.children)
        writer.name("reservationId")
        this.nullableIntAdapter.toJson(writer, value_.reservationId)
        writer.name("dateTime")
        this.nullableLocalDateTimeAdapter.toJson(writer, value_.dateTime)
        writer.name("notes")
        this.nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("timezone")
        this.stringAdapter.toJson(writer, value_.timezone)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phoneNumber")
        this.nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("phoneCountryCode")
        this.nullableStringAdapter.toJson(writer, value_.phoneCountryCode)
        writer.name("lat")
        this.nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        this.nullableDoubleAdapter.toJson(writer, value_.lng)
        writer.name("address")
        this.stringAdapter.toJson(writer, value_.address)
        writer.name("transitTime")
        this.intAdapter.toJson(writer, value_.transitTime)
        writer.name("cuisines")
        this.nullableStringAdapter.toJson(writer, value_.cuisines)
        writer.name("merchantId")
        this.stringAdapter.toJson(writer, value_.merchantId)
        writer.name("merchantPhone")
        this.nullableStringAdapter.toJson(writer, value_.merchantPhone)
        writer.name("merchantLat")
        this.nullableDoubleAdapter.toJson(writer, value_.merchantLat)
        writer.name("merchantLong")
        this.nullableDoubleAdapter.toJson(writer, value_.merchantLong)
        writer.endObject()
    }
}
