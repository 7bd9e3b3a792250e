/*
 * Converts UserDeviceInfoResponse to and from a JSON object using Moshi's streaming reader and
 * writer. Reading matches each key against a fixed options list and routes its value through one
 * of two delegate adapters held as fields, one for nullable strings and one for nullable booleans.
 * It collects the values in locals and builds the data class once the object closes. Writing emits
 * the same fourteen keys in the same order. The adapter keeps no per-call state, so one instance
 * serves repeated calls.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserDeviceInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDeviceInfoResponse>() {
    /**
     * Key order defines the indexes that selectName returns in fromJson, so inserting or
     * reordering a key means renumbering the when branches. For example, "verified" must stay at
     * index 5 to reach the boolean adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_id",
            "userId",
            "deviceUDID",
            "countryCode",
            "mobile",
            "verified",
            "platform",
            "osVersion",
            "model",
            "appVersion",
            "appName",
            "pushToken",
            "createdAt",
            "updatedAt",
        )

    /**
     * Shared by all thirteen string fields, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Uses the boxed Boolean class so the delegate can carry null, matching the nullable verified
     * property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verified")

    /**
     * Every local starts as null and is set only when its key appears, so a missing key yields
     * null, and a repeated key keeps its last value. No key is required.
     */
    override fun fromJson(reader: JsonReader): UserDeviceInfoResponse {
        reader.beginObject()

        var id: String? = null
        var userId: String? = null
        var deviceUDID: String? = null
        var countryCode: String? = null
        var mobile: String? = null
        var verified: Boolean? = null
        var platform: String? = null
        var osVersion: String? = null
        var model: String? = null
        var appVersion: String? = null
        var appName: String? = null
        var pushToken: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its whole value, nested or not, must be skipped to keep the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> deviceUDID = nullableStringAdapter.fromJson(reader)
                3 -> countryCode = nullableStringAdapter.fromJson(reader)
                4 -> mobile = nullableStringAdapter.fromJson(reader)
                5 -> verified = nullableBooleanAdapter.fromJson(reader)
                6 -> platform = nullableStringAdapter.fromJson(reader)
                7 -> osVersion = nullableStringAdapter.fromJson(reader)
                8 -> model = nullableStringAdapter.fromJson(reader)
                9 -> appVersion = nullableStringAdapter.fromJson(reader)
                10 -> appName = nullableStringAdapter.fromJson(reader)
                11 -> pushToken = nullableStringAdapter.fromJson(reader)
                12 -> createdAt = nullableStringAdapter.fromJson(reader)
                13 -> updatedAt = nullableStringAdapter.fromJson(reader)
            }
        }

        // Consumes the closing brace; this fails if the reader is not at the end of this object.
        reader.endObject()

        return UserDeviceInfoResponse(
            id = id,
            userId = userId,
            deviceUDID = deviceUDID,
            countryCode = countryCode,
            mobile = mobile,
            verified = verified,
            platform = platform,
            osVersion = osVersion,
            model = model,
            appVersion = appVersion,
            appName = appName,
            pushToken = pushToken,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserDeviceInfoResponse?,
    ) {
        // Only a non-null object can be written; a null value throws before anything reaches the
        // writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is named even when its value is null; whether a null field appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)

        writer.name("deviceUDID")
        nullableStringAdapter.toJson(writer, value.deviceUDID)

        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)

        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)

        writer.name("verified")
        nullableBooleanAdapter.toJson(writer, value.verified)

        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)

        writer.name("osVersion")
        nullableStringAdapter.toJson(writer, value.osVersion)

        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)

        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value.appVersion)

        writer.name("appName")
        nullableStringAdapter.toJson(writer, value.appName)

        writer.name("pushToken")
        nullableStringAdapter.toJson(writer, value.pushToken)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)

        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for the type
     * name and 1 for ")".
     */
    override fun toString(): String {
        val result =
            StringBuilder(44)
                .append("GeneratedJsonAdapter(")
                .append("UserDeviceInfoResponse")
                .append(')')
                .toString()
        return result
    }
}
