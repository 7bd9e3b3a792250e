/*
 * Reads and writes MerchantDetailParameters as a JSON object with merchantId and view. merchantId
 * is required and rejects null, while view may be null or absent. A bitmask in fromJson records
 * whether view appeared, so an absent view takes the class default through the Kotlin defaults
 * constructor, which is located by reflection once and cached.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MerchantDetailParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantDetailParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("merchantId", "view")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "merchantId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "view")

    @Volatile
    private var constructorRef: Constructor<MerchantDetailParameters>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MerchantDetailParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): MerchantDetailParameters {
        var merchantId: String? = null
        var view: String? = null
        // Bit 1 stands for view and is cleared when its key is read, even with a JSON null. Bit 0
        // belongs to merchantId, which has no default, so it stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> merchantId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("merchantId", "merchantId", reader)
                1 -> {
                    view = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd means view was present, so the plain constructor runs with whatever value was
        // read, null included.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MerchantDetailParameters(
                merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId",
                        reader),
                view = view
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MerchantDetailParameters> =
                this.constructorRef ?:
                        MerchantDetailParameters::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Example: JSON with only merchantId leaves mask0 at -1 with bit 1 set, so view
            // receives its declared default of null; the last argument fills the marker parameter.
            return localConstructor.newInstance(
                merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
                view,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MerchantDetailParameters?) {
        // Both names are always passed to the writer, and a null view is dropped or written as
        // null according to the writer's serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantId")
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("view")
        nullableStringAdapter.toJson(writer, value.view)
        writer.endObject()
    }
}
