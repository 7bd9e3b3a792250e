/*
 * Converts AuthToken to and from a JSON object, mapping the key deviceUDID to deviceUuid and
 * reading all three strings through one shared adapter. fromJson rejects explicit nulls, skips
 * unknown keys and tracks in a bitmask whether deviceType appeared. If it did, the primary
 * constructor runs; otherwise a default-argument constructor, found once by reflection and cached,
 * lets deviceType take its declared default.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AuthTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthToken>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches 0, 1 and 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceUDID", "deviceType", "accessToken")

    /**
     * Shared by all three fields; a null result is turned into an error at each call site.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceUuid")

    /**
     * Filled on the first decode that lacks deviceType; volatile so other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AuthToken>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AuthToken").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthToken {
        var deviceUuid: String? = null
        var deviceType: String? = null
        var accessToken: String? = null
        // All bits start set and a cleared bit marks a parameter that was read, e.g. -1 and
        // 0xfffffffd gives 0xfffffffd once deviceType is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceUuid", "deviceUDID", reader)
                1 -> {
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bit 1 was cleared, which happens only after a non-null deviceType was
        // stored, so the cast below cannot fail.
        if (mask0 == 0xfffffffd.toInt()) {
            return AuthToken(
                deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUDID", reader),
                deviceType = deviceType as String,
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
            )
        } else {
            val localConstructor: Constructor<AuthToken> = this.constructorRef ?:
                AuthToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // With deviceType absent the mask is still -1, so its set bit 1 selects deviceType's
            // default; the other two values stay required.
            return localConstructor.newInstance(
                deviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUDID", reader),
                deviceType,
                accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceUDID")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }
}
