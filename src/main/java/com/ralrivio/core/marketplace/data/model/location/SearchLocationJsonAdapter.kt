/*
 * Converts SearchLocation to and from JSON, mapping the address property to the key
 * formatted_address and each other property to its own name. Reading loops over the object's keys
 * and stores each value in a local. name, address and placeId are required. latitude, longitude
 * and isCurrentLocation record their presence by clearing bits 2, 3 and 4 of a mask, which match
 * their constructor positions. Once the object ends, the required values are checked, and the mask
 * then chooses between the plain constructor and the cached default-argument constructor. Writing
 * emits all six keys in a fixed order through the same three shared value adapters.
 */
package com.ralrivio.core.marketplace.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

internal class SearchLocationJsonAdapter(moshi: Moshi) : JsonAdapter<SearchLocation>() {
    /**
     * The position of each key sets the index that selectName returns, and the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "formatted_address",
            "latitude",
            "longitude",
            "isCurrentLocation",
            "placeId"
        )
    /**
     * Shared by name, formatted_address and placeId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCurrentLocation")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchLocation {
        var name: String? = null
        var address: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var isCurrentLocation: Boolean? = null
        var placeId: String? = null
        reader.beginObject()
        // A cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required string fails at once with
                    // unexpectedNull. An absent key is caught after endObject with
                    // missingProperty.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "formatted_address", reader)
                    }
                }
                2 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, which keeps latitude null instead
                    // of the 0.0 default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isCurrentLocation = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    placeId = stringAdapter.fromJson(reader)
                    if (placeId == null) {
                        throw Util.unexpectedNull("placeId", "placeId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 has bits 2, 3 and 4 cleared, meaning all three optional keys were seen. Bits
        // 0, 1 and 5 stay set, but those parameters have no defaults.
        if (mask0 == 0xffffffe3.toInt()) {
            // Required properties are checked in the order name, address, placeId, so only the
            // first missing one is reported.
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else if (address == null) {
                throw Util.missingProperty("address", "formatted_address", reader)
            } else if (placeId == null) {
                throw Util.missingProperty("placeId", "placeId", reader)
            } else {
                return SearchLocation(
                    name = name,
                    address = address,
                    latitude = latitude,
                    longitude = longitude,
                    isCurrentLocation = isCurrentLocation,
                    placeId = placeId
                )
            }
        } else {
            // Example: JSON with name, formatted_address, placeId and latitude leaves the mask at
            // 0xfffffffb, so this path runs, longitude becomes 0.0 and isCurrentLocation becomes
            // false.
            @Suppress("UNCHECKED_CAST") val constructorRef: Constructor<SearchLocation> =
                this.constructorRef ?: SearchLocation::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The required values are checked again here, in the same order, because this branch
            // does not pass through the checks above.
            return constructorRef.newInstance(
                if (name == null) {
                    throw Util.missingProperty("name", "name", reader)
                } else {
                    name
                },
                address ?: throw Util.missingProperty(
                    "address",
                    "formatted_address",
                    reader
                ),
                latitude,
                longitude,
                isCurrentLocation,
                if (placeId == null) {
                    throw Util.missingProperty("placeId", "placeId", reader)
                } else {
                    placeId
                },
                mask0,
                null
            )
        }
    }

    /**
     * Cached after the first reflective lookup. Concurrent first calls may each do the lookup, and
     * the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<SearchLocation>? = null

    /**
     * Null optional values are passed to the nullable adapters rather than skipped, so every key
     * name is always written.
     */
    override fun toJson(writer: JsonWriter, searchLocation: SearchLocation?) {
        if (searchLocation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, searchLocation.name)
        writer.name("formatted_address")
        stringAdapter.toJson(writer, searchLocation.address)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, searchLocation.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, searchLocation.longitude)
        writer.name("isCurrentLocation")
        nullableBooleanAdapter.toJson(writer, searchLocation.isCurrentLocation)
        writer.name("placeId")
        stringAdapter.toJson(writer, searchLocation.placeId)
        writer.endObject()
    }
}
