/*
 * Converts WelcomeSGConfig to and from JSON with Moshi, using one delegate adapter per property
 * type. Reading records in a bitmask which of the five keys appeared. It then builds the object
 * directly when all five appeared, or through Kotlin's synthetic default-argument constructor when
 * any were missing, so absent keys take the data class defaults. Writing emits all five keys in a
 * fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelcomeSGConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelcomeSGConfig>() {
    /**
     * Lazily cached synthetic constructor; a race between threads only repeats the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WelcomeSGConfig>? = null

    /**
     * selectName returns the index of a matched name in this list, so this order must match the
     * when branches 0 to 4 and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("arrival_feature_enabled",
        "arrival_msg_title", "arrival_msg_body", "arrival_deeplink", "arrival_interval_in_hours")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "arrivalFeatureEnabled")

    /**
     * Shared by both the title and the body.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "arrivalMessageTitle")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "arrivalDeeplink")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "arrivalIntervalInHours")

    override fun fromJson(reader: JsonReader): WelcomeSGConfig {
        // false here and 0 below are placeholders. An absent key leaves its mask bit set, so the
        // constructor uses the declared default instead; for example, a missing interval yields 6,
        // not 0.
        var arrivalFeatureEnabled: Boolean? = false
        var arrivalMessageTitle: String? = null
        var arrivalMessageBody: String? = null
        var arrivalDeeplink: String? = null
        var arrivalIntervalInHours: Int? = 0
        var mask = 0xffffffff.toInt() // Start with all bits set to 1 (all fields are optional)

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // Case 0: Boolean
                0 -> {
                    // An explicit JSON null for a non-null property throws rather than falling
                    // back to the default.
                    arrivalFeatureEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrivalFeatureEnabled", "arrival_feature_enabled", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // Case 1: String
                1 -> {
                    arrivalMessageTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrivalMessageTitle", "arrival_msg_title", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                // Case 2: String
                2 -> {
                    arrivalMessageBody = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrivalMessageBody", "arrival_msg_body", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                // Case 3: Nullable String
                3 -> {
                    // An explicit null is accepted here and still clears bit 3, so null is passed
                    // as the value.
                    arrivalDeeplink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                // Case 4: Int
                4 -> {
                    arrivalIntervalInHours = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrivalIntervalInHours", "arrival_interval_in_hours", reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // Constructor call when ALL fields were present in the JSON
        if (mask == 0xffffffe0.toInt()) {
            // Each present key clears one of the low five bits, so all present leaves 0xffffffe0.
            // Each non-null-typed variable was then assigned, which is what the !! checks rely on.
            return WelcomeSGConfig(
                arrivalFeatureEnabled = arrivalFeatureEnabled!!,
                arrivalMessageTitle = arrivalMessageTitle!!,
                arrivalMessageBody = arrivalMessageBody!!,
                arrivalDeeplink = arrivalDeeplink,
                arrivalIntervalInHours = arrivalIntervalInHours!!
            )
        } else {
            // getDeclaredConstructor trick for default values
            val localConstructor: Constructor<WelcomeSGConfig> = this.constructorRef
                ?: WelcomeSGConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Arguments follow the declared parameter order: the five property values, the Int
            // mask, then null for the marker type. For example, with only enabled and interval
            // present the mask is 0xffffffee, so the set bits 1 to 3 make the title, body and
            // deeplink take their defaults.
            return localConstructor.newInstance(
                arrivalFeatureEnabled,
                arrivalMessageTitle,
                arrivalMessageBody,
                arrivalDeeplink,
                arrivalIntervalInHours,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WelcomeSGConfig?) {
        if (value_ == null) {
            // A null value is rejected here; nullability is left to a nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written on every call, even when a value equals its default.
        writer.beginObject()
        writer.name("arrival_feature_enabled")
        booleanAdapter.toJson(writer, value_.arrivalFeatureEnabled)

        writer.name("arrival_msg_title")
        stringAdapter.toJson(writer, value_.arrivalMessageTitle)

        writer.name("arrival_msg_body")
        stringAdapter.toJson(writer, value_.arrivalMessageBody)

        writer.name("arrival_deeplink")
        nullableStringAdapter.toJson(writer, value_.arrivalDeeplink)

        writer.name("arrival_interval_in_hours")
        intAdapter.toJson(writer, value_.arrivalIntervalInHours)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            // The capacity 37 is the exact length of the result: 21 + 15 + 1 characters.
            append("GeneratedJsonAdapter(").append("WelcomeSGConfig").append(')')
        }
}
