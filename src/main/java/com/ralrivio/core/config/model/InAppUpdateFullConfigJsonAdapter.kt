/*
 * Reads and writes InAppUpdateFullConfig as a JSON object whose only known key is android. The
 * key's value goes to whatever adapter Moshi supplies for InAppUpdateConfig. Other keys are
 * skipped along with their values. A null android value and a missing android key both raise
 * errors: the first while reading, the second after the object closes.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppUpdateFullConfigJsonAdapter(moshi: Moshi) : JsonAdapter<InAppUpdateFullConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    /**
     * Resolved from the Moshi instance, so the nested object is parsed by whichever adapter that
     * instance has for InAppUpdateConfig.
     */
    private val inAppUpdateConfigAdapter: JsonAdapter<InAppUpdateConfig> =
        moshi.adapter(InAppUpdateConfig::class.java, emptySet(), "android")

    override fun toString(): String = "GeneratedJsonAdapter(${"InAppUpdateFullConfig"})"

    override fun fromJson(reader: JsonReader): InAppUpdateFullConfig {
        var android: InAppUpdateConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    android = inAppUpdateConfigAdapter.fromJson(reader)
                    if (android == null) {
                        throw Util.unexpectedNull("android", "android", reader)
                    }
                }
            }
        }
        reader.endObject()
        // android is non-null here only if the key appeared; when the key repeats, the last value
        // read wins.
        return InAppUpdateFullConfig(android ?: throw Util.missingProperty("android", "android", reader))
    }

    override fun toJson(writer: JsonWriter, value_: InAppUpdateFullConfig?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        inAppUpdateConfigAdapter.toJson(writer, value_.android)
        writer.endObject()
    }
}
