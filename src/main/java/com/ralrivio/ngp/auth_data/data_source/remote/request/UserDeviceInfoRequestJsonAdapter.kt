/*
 * Converts UserDeviceInfoRequest to and from a JSON object. Keys are matched through one shared
 * name table, and every value goes through a single nullable string adapter. Reading tolerates
 * missing, null and unknown keys, and writing emits all seven names in declaration order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserDeviceInfoRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDeviceInfoRequest>() {
    /**
     * Indices 0 to 6 must keep the same order as the branches in fromJson, or values land in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "osVersion", "model", "appVersion", "appName", "pushToken", "deviceUDID")

    /**
     * One adapter serves all seven String? fields, so a JSON null reads back as null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "platform")

    override fun fromJson(reader: JsonReader): UserDeviceInfoRequest {
        reader.beginObject()

        var platform: String? = null
        var osVersion: String? = null
        var model: String? = null
        var appVersion: String? = null
        var appName: String? = null
        var pushToken: String? = null
        var deviceUDID: String? = null

        // A repeated key overwrites the earlier value, so the last one wins, and an absent key
        // leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> platform = nullableStringAdapter.fromJson(reader)
                1 -> osVersion = nullableStringAdapter.fromJson(reader)
                2 -> model = nullableStringAdapter.fromJson(reader)
                3 -> appVersion = nullableStringAdapter.fromJson(reader)
                4 -> appName = nullableStringAdapter.fromJson(reader)
                5 -> pushToken = nullableStringAdapter.fromJson(reader)
                6 -> deviceUDID = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return UserDeviceInfoRequest(
            platform = platform,
            osVersion = osVersion,
            model = model,
            appVersion = appVersion,
            appName = appName,
            pushToken = pushToken,
            deviceUDID = deviceUDID,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserDeviceInfoRequest?,
    ) {
        // Null input throws, so callers needing null support wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Whether a null field still appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)

        writer.name("osVersion")
        nullableStringAdapter.toJson(writer, value_.osVersion)

        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)

        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)

        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)

        writer.name("pushToken")
        nullableStringAdapter.toJson(writer, value_.pushToken)

        writer.name("deviceUDID")
        nullableStringAdapter.toJson(writer, value_.deviceUDID)

        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 prefix characters, 21 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("UserDeviceInfoRequest").append(')')
        }
}
