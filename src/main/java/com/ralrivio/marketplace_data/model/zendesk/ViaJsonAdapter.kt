/*
 * Converts Via to and from JSON with three optional fields: channel, source and currentSlaPolicy.
 * One nullable string adapter serves both string fields, and an adapter obtained from moshi
 * handles Source. fromJson clears a mask bit for each key it reads and uses the plain constructor
 * only when all three keys appeared. Otherwise the mask goes to a reflected defaults constructor
 * cached in constructorRef. toJson writes all three keys and passes null values to the adapters.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ViaJsonAdapter(moshi: Moshi) : JsonAdapter<Via>() {
    /**
     * Each key's index sets both its when branch and its mask bit: channel is 0, source is 1 and
     * currentSlaPolicy is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel", "source", "currentSlaPolicy")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "channel")

    private val nullableSourceAdapter: JsonAdapter<Source?> = moshi.adapter(Source::class.java,
            emptySet(), "source")

    /**
     * Resolved on the first call that lacks a key and reused afterwards; volatile makes the stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Via>? = null

    override fun toString(): String {
        val result = StringBuilder(25)
        result.append("GeneratedJsonAdapter(").append("Via").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): Via? {
        var channel: String? = null
        var source: Source? = null
        var currentSlaPolicy: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    source = nullableSourceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    currentSlaPolicy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so every key was present.
        if (mask0 == 0xfffffff8.toInt()) {
            return Via(
                    channel,
                    source,
                    currentSlaPolicy
            )
        } else {
            val localConstructor: Constructor<Via>? = constructorRef
                    ?: Via::class.java.getDeclaredConstructor(String::class.java, Source::class.java,
                            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For example, with currentSlaPolicy absent the mask is -4, which leaves bit 2 set so
            // the constructor applies Via's default for that field.
            return localConstructor!!.newInstance(channel, source, currentSlaPolicy, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, via: Via?) {
        if (via == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        nullableStringAdapter.toJson(writer, via.channel)
        writer.name("source")
        nullableSourceAdapter.toJson(writer, via.source)
        writer.name("currentSlaPolicy")
        nullableStringAdapter.toJson(writer, via.currentSlaPolicy)
        writer.endObject()
    }
}
