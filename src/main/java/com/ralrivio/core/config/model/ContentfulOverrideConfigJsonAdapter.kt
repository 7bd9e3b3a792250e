/*
 * Converts ContentfulOverrideConfig to and from a JSON object with the keys defaultTag and
 * features, using Moshi. Reading matches each key against a prebuilt options table and passes each
 * value to a String adapter or a List<InviteFeatureConfig> adapter. A bit mask records which keys
 * were seen. If both keys arrive, the primary constructor runs; otherwise a reflected defaults
 * constructor receives the mask, so absent fields take their declared defaults. Writing always
 * emits both keys in a fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentfulOverrideConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentfulOverrideConfig>() {
    /**
     * The key order fixes the indices that selectName returns: 0 for defaultTag, 1 for features,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("defaultTag", "features")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "defaultTag")

    private val listOfInviteFeatureConfigAdapter: JsonAdapter<List<InviteFeatureConfig>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InviteFeatureConfig::class.java), emptySet(), "features")

    /**
     * Reflected defaults constructor, looked up the first time it is needed and reused by later
     * reads.
     */
    @Volatile
    private var constructorRef: Constructor<ContentfulOverrideConfig>? = null

    override fun fromJson(reader: JsonReader): ContentfulOverrideConfig {
        var defaultTag: String? = null
        var features: List<InviteFeatureConfig>? = null
        // All bits start set; reading defaultTag clears bit 0 and reading features clears bit 1,
        // so any bit still set marks a missing field.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra JSON fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    defaultTag = stringAdapter.fromJson(reader)
                    if (defaultTag == null) {
                        // An explicit JSON null is an error, not a request for the default.
                        throw Util.unexpectedNull("defaultTag", "defaultTag", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    features = listOfInviteFeatureConfigAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features", "features", reader)
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. If the JSON holds only defaultTag, the mask stays -2
        // with bit 1 still set, so the else branch lets features take its default.
        if (mask == -4) {
            return ContentfulOverrideConfig(defaultTag!!, features!!)
        } else {
            val localConstructor = constructorRef ?: ContentfulOverrideConfig::
            class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                /* defaultTag = */ defaultTag,
                /* features = */ features,
                /* mask0 = */ mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentfulOverrideConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultTag")
        stringAdapter.toJson(writer, value_.defaultTag)
        writer.name("features")
        listOfInviteFeatureConfigAdapter.toJson(writer, value_.features)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ContentfulOverrideConfig").append(')') }
}
