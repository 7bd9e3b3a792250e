/*
 * Converts DispatchParams to and from a JSON object with the keys vehicle_type_id and
 * product_type, reading and writing both through one shared String adapter. Reading tracks the
 * keys that arrived in a bit mask. If both arrive, the primary constructor runs; otherwise a
 * cached reflected defaults constructor gets the mask, so missing fields fall back to empty
 * strings. Writing always emits both keys.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DispatchParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DispatchParams>() {
    /**
     * The key order fixes the indices: selectName gives 0 for vehicle_type_id, 1 for product_type
     * and -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("vehicle_type_id", "product_type")

    /**
     * One String adapter serves both fields because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vehicleTypeId")

    @Volatile
    private var constructorRef: Constructor<DispatchParams>? = null

    override fun fromJson(reader: JsonReader): DispatchParams {
        var vehicleTypeId: String? = null
        var productType: String? = null
        // All bits start set; each field read clears its own bit, so bits still set mark missing
        // fields.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys are skipped with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vehicleTypeId = stringAdapter.fromJson(reader)
                    if (vehicleTypeId == null) {
                        // An explicit null throws; the error names both the Kotlin property and
                        // the JSON key because they differ.
                        throw Util.unexpectedNull("vehicleTypeId", "vehicle_type_id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    productType = stringAdapter.fromJson(reader)
                    if (productType == null) {
                        throw Util.unexpectedNull("productType", "product_type", reader)
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. For example, JSON holding only product_type leaves
        // the mask at -2, so vehicleTypeId gets its empty-string default.
        if (mask == -4) {
            return DispatchParams(vehicleTypeId!!, productType!!)
        } else {
            // The synthetic defaults constructor takes both fields, the mask and a marker. A null
            // passed for a missing field is not used, because its set mask bit makes the default
            // apply.
            val localConstructor = constructorRef ?: DispatchParams::
            class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                /* vehicleTypeId = */ vehicleTypeId,
                /* productType = */ productType,
                /* mask0 = */ mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DispatchParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_type_id")
        stringAdapter.toJson(writer, value_.vehicleTypeId)
        writer.name("product_type")
        stringAdapter.toJson(writer, value_.productType)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DispatchParams").append(')') }
}
