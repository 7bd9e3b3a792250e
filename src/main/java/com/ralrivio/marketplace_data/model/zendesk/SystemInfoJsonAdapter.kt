/*
 * Converts SystemInfo to and from a JSON object with Moshi, using five keys: two nullable doubles
 * and three nullable strings. fromJson matches keys against a prebuilt options list, hands each
 * value to a shared Moshi adapter, and records in a bitmask which keys appeared, which then
 * decides how the object is built. toJson writes the same five keys in a fixed order. The only
 * mutable state is a cached constructor reused across calls.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
@see [SystemInfo]
 */
class SystemInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SystemInfo>() {
    /**
     * The key order here fixes the indexes selectName returns in fromJson, so reordering it means
     * changing the when branches and their bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latitude",
        "client",
        "location",
        "ipAddress",
        "longitude"
    )
    /**
     * The boxed Double type lets a JSON null decode to a Kotlin null for both coordinates.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet<Annotation>(), "latitude")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "client")

    /**
     * Looked up lazily on the first partial object; concurrent first calls may each look it up,
     * and every result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SystemInfo>? = null

    override fun toString(): String {
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(")
            append("SystemInfo")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): SystemInfo {
        reader.beginObject()
        // One bit per property; a cleared bit means the property was present in the JSON.
        var mask0 = -1
        var latitude: Double? = null
        var client: String? = null
        var location: String? = null
        var ipAddress: String? = null
        var longitude: Double? = null
        while (reader.hasNext()) {
            // A key seen twice keeps the later value, and an explicit JSON null still clears its
            // bit, so it overrides any default.
            when (reader.selectName(options)) {
                0 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    client = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    ipAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the five low bits of -1 gives -32. If only latitude and client arrive, mask0 is
        // -4, so the bits for location, ipAddress and longitude stay set and those parameters take
        // their defaults.
        if (mask0 == -32) {
            return SystemInfo(
                latitude = latitude,
                client = client,
                location = location,
                ipAddress = ipAddress,
                longitude = longitude
            )
        }
        // Some properties were absent: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<SystemInfo> = this.constructorRef
            ?: SystemInfo::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            latitude,
            client,
            location,
            ipAddress,
            longitude,
            mask0,
            null
        )
    }

    /**
     * Each call writes every key, null-valued ones included, and throws on a null SystemInfo
     * instead of writing it.
     */
    override fun toJson(writer: JsonWriter, value: SystemInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("client")
        nullableStringAdapter.toJson(writer, value.client)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("ipAddress")
        nullableStringAdapter.toJson(writer, value.ipAddress)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
