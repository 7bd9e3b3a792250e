/*
 * Converts AuthRefreshPayload to and from JSON, where refresh_token is required and grant_type may
 * be absent. fromJson records in a bit mask whether grant_type was read. If it was, the primary
 * constructor is called directly. Otherwise a reflective constructor takes the mask and lets the
 * class's own default fill grant_type. That constructor is looked up once and cached in
 * constructorRef.
 */
package com.ralrivio.core.base.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthRefreshPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthRefreshPayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token",
        "grant_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "refreshToken")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthRefreshPayload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthRefreshPayload)"

    override fun fromJson(reader: JsonReader): AuthRefreshPayload {
        var refreshToken: String? = null
        var grantType: String? = null
        // A mask of -1 sets every bit, so each defaultable parameter takes its default. Clearing
        // bit 1 (0xfffffffd) marks grant_type, the second parameter, as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once rather than falling back to a default.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                1 -> {
                    grantType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("grant_type", "grant_type", reader)
                    mask0 = 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"refresh_token":"x"} leaves mask0 at -1, so the else branch gives
        // grant_type "refresh_token". Adding "grant_type":"y" takes this branch with y. Here
        // grantType is non-null, since mask0 changes only after a value is read.
        return if (mask0 == 0xfffffffd.toInt()) {
            AuthRefreshPayload(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refresh_token", reader),
                grant_type = grantType as String
            )
        } else {
            // grant_type was absent: let the synthetic default constructor apply the default value
            val localConstructor: Constructor<AuthRefreshPayload> = this.constructorRef
                ?: AuthRefreshPayload::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the constructor's parameters: both values, the mask, then null
            // for the marker. grantType is null here and is replaced by the default.
            localConstructor.newInstance(
                refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refresh_token", reader),
                grantType,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, even when grant_type holds its default.
     */
    override fun toJson(writer: JsonWriter, value_: AuthRefreshPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value_.grant_type)
        writer.endObject()
    }
}
