/*
 * Reads and writes ManualCompleteOrderFailedData as a JSON object with a single order key,
 * delegating the value to Moshi's Order adapter and skipping other keys. fromJson notes in mask0
 * whether order appeared at all. It picks the plain constructor when it did, or a cached
 * reflective constructor that applies the default when it did not.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.order.Order
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ManualCompleteOrderFailedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualCompleteOrderFailedData>() {
    /**
     * order is index 0, so selectName gives 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order")

    private val nullableOrderAdapter: JsonAdapter<Order?> =
        moshi.adapter(Order::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<ManualCompleteOrderFailedData>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ManualCompleteOrderFailedData").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualCompleteOrderFailedData {
        reader.beginObject()
        var order: Order? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    order = nullableOrderAdapter.fromJson(reader)
                    // 0xfffffffe equals 1.inv(); bit 0 is cleared whether the value was an object
                    // or JSON null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        // An empty object {} leaves mask0 at -1, so the reflective path runs and order takes its
        // default.
        return if (mask0 == 0xfffffffe.toInt()) {
            ManualCompleteOrderFailedData(order = order)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<ManualCompleteOrderFailedData> =
                constructorRef ?: ManualCompleteOrderFailedData::class.java.getDeclaredConstructor(
                    Order::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(order, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ManualCompleteOrderFailedData?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        nullableOrderAdapter.toJson(writer, value.order)
        writer.endObject()
    }
}
