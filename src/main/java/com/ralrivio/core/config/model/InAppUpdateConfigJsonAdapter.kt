/*
 * Converts InAppUpdateConfig to and from a six-key JSON object using Moshi. fromJson reads the
 * keys in any order through the options table and passes each value to a per-type adapter. It
 * rejects explicit nulls for every field except title. It then builds the object with the ordinary
 * constructor, or, when interval is absent, with Kotlin's synthetic defaults constructor, which it
 * finds by reflection and caches in constructorRef. toJson writes all six keys in a fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InAppUpdateConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<InAppUpdateConfig>() {
    /**
     * selectName returns a name's index in this list, so the when branches in fromJson depend on
     * this exact order: 0 is newVersionNumber and 5 is interval.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newVersionNumber",
        "newVersionCode", "isOptionalUpdate", "title", "releaseNote", "interval")

    /**
     * Shared by newVersionNumber, newVersionCode and releaseNote; the adapter itself can yield
     * null, so fromJson checks each result after reading.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newVersionNumber")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isOptionalUpdate")

    /**
     * Built the same way as stringAdapter but typed nullable, so a JSON null for title is kept
     * instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "interval")

    override fun toString(): String = "GeneratedJsonAdapter(${"InAppUpdateConfig"})"

    override fun fromJson(reader: JsonReader): InAppUpdateConfig {
        // Fields start null so that, after the loop, a null means the key never appeared and
        // missingProperty reports it.
        var newVersionNumber: String? = null
        var newVersionCode: String? = null
        var isOptionalUpdate: Boolean? = null
        var title: String? = null
        var releaseNote: String? = null
        // Starts at 0 rather than null so that newInstance can unbox it into the primitive long
        // parameter when the key is absent; the synthetic constructor then uses its own default
        // because the mask bit is still set.
        var interval: Long? = 0
        // -1 means every defaulted parameter is still missing; -33 means interval was read
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    newVersionNumber = stringAdapter.fromJson(reader)
                    if (newVersionNumber == null) {
                        // A present key holding JSON null fails here with unexpectedNull, which is
                        // a different error from the missing-key error raised after the loop.
                        throw Util.unexpectedNull("newVersionNumber", "newVersionNumber", reader)
                    }
                }
                1 -> {
                    newVersionCode = stringAdapter.fromJson(reader)
                    if (newVersionCode == null) {
                        throw Util.unexpectedNull("newVersionCode", "newVersionCode", reader)
                    }
                }
                2 -> {
                    isOptionalUpdate = booleanAdapter.fromJson(reader)
                    if (isOptionalUpdate == null) {
                        throw Util.unexpectedNull("isOptionalUpdate", "isOptionalUpdate", reader)
                    }
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    releaseNote = stringAdapter.fromJson(reader)
                    if (releaseNote == null) {
                        throw Util.unexpectedNull("releaseNote", "releaseNote", reader)
                    }
                }
                5 -> {
                    interval = longAdapter.fromJson(reader)
                    if (interval == null) {
                        throw Util.unexpectedNull("interval", "interval", reader)
                    }
                    // interval is the sixth parameter, so its bit is 1 shl 5 = 32, and -1 with
                    // that bit cleared gives -33.
                    mask = -33
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was supplied, so the ordinary constructor is enough; the cast
        // on interval holds because its branch already rejected null.
        if (mask == -33) {
            return InAppUpdateConfig(
                newVersionNumber = newVersionNumber ?: throw Util.missingProperty("newVersionNumber", "newVersionNumber", reader),
                newVersionCode = newVersionCode ?: throw Util.missingProperty("newVersionCode", "newVersionCode", reader),
                isOptionalUpdate = isOptionalUpdate ?: throw Util.missingProperty("isOptionalUpdate", "isOptionalUpdate", reader),
                title = title,
                releaseNote = releaseNote ?: throw Util.missingProperty("releaseNote", "releaseNote", reader),
                interval = interval as Long)
        }
        // Some parameters were absent: use the synthetic constructor that applies their defaults
        val localConstructor: Constructor<InAppUpdateConfig> = this.constructorRef ?:
        InAppUpdateConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Arguments follow the declared parameter order, then the mask that tells the constructor
        // which parameters to default (here -1, so interval), then null for the marker parameter.
        return localConstructor.newInstance(
            newVersionNumber ?: throw Util.missingProperty("newVersionNumber", "newVersionNumber", reader),
            newVersionCode ?: throw Util.missingProperty("newVersionCode", "newVersionCode", reader),
            isOptionalUpdate ?: throw Util.missingProperty("isOptionalUpdate", "isOptionalUpdate", reader),
            title,
            releaseNote ?: throw Util.missingProperty("releaseNote", "releaseNote", reader),
            interval,
            mask, null) }

    /**
     * Writes every key even when title is null, passing that null to the nullable adapter instead
     * of omitting the key.
     */
    override fun toJson(writer: JsonWriter, value_: InAppUpdateConfig?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newVersionNumber")
        stringAdapter.toJson(writer, value_.newVersionNumber)
        writer.name("newVersionCode")
        stringAdapter.toJson(writer, value_.newVersionCode)
        writer.name("isOptionalUpdate")
        booleanAdapter.toJson(writer, value_.isOptionalUpdate)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("releaseNote")
        stringAdapter.toJson(writer, value_.releaseNote)
        writer.name("interval")
        longAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race only leads
     * to a repeated lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InAppUpdateConfig>? = null
}
