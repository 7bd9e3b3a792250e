/*
 * Converts TriggerCriteria to and from JSON. fromJson clears a mask bit for each known key it
 * reads. It then uses the plain constructor when both keys were read, or the reflective defaults
 * constructor with the mask otherwise. toJson writes both keys.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TriggerCriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<TriggerCriteria>() {
    /**
     * selectName returns the index in this list, 0 for vehicle_type_id and 1 for product_type,
     * which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle_type_id", "product_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "vehicleTypeId")

    /**
     * Cached defaults constructor, filled on the first partial object; Volatile makes the cached
     * value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<TriggerCriteria>? = null

    override fun fromJson(reader: JsonReader): TriggerCriteria {
        var vehicleTypeId: String? = null
        var productType: String? = null
        // A set bit marks a property that was not read, so its default value applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this key throws instead of yielding the empty default.
                    vehicleTypeId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("vehicleTypeId", "vehicle_type_id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    productType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productType", "product_type", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC has only bits 0 and 1 cleared, so both keys were read; JSON with only
        // product_type leaves the mask at -3, which takes the reflective path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return TriggerCriteria(
                vehicleTypeId = vehicleTypeId!!,
                productType = productType!!,
            )
        } else {
            val localConstructor: Constructor<TriggerCriteria> = this.constructorRef ?:
            TriggerCriteria::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Unread fields go in as null and the mask tells the constructor to use their
            // defaults; the last null fills the marker parameter.
            return localConstructor.newInstance(
                vehicleTypeId,
                productType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TriggerCriteria?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_type_id")
        this.stringAdapter.toJson(writer, value_.vehicleTypeId)
        writer.name("product_type")
        this.stringAdapter.toJson(writer, value_.productType)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("TriggerCriteria").append(')').toString()
}
