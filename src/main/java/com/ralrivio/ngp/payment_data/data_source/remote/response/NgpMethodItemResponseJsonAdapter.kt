/*
 * Converts between JSON objects and NgpMethodItemResponse for Moshi: fromJson reads the five known
 * keys in any order, and toJson writes them back under the same names. While reading, fromJson
 * records in a bitmask which keys actually appeared. If all five were read, it calls the normal
 * constructor. Otherwise it passes the mask to a reflective default-aware constructor, so the
 * missing properties take the defaults declared by NgpMethodItemResponse.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see NgpMethodItemResponse
 */
class NgpMethodItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NgpMethodItemResponse>() {
    /**
     * Caches the reflective default-aware constructor after the first partial object, so
     * getDeclaredConstructor runs once per adapter instance. Volatile makes a stored reference
     * visible to other threads reading the field.
     */
    @Volatile
    private var constructorRef: Constructor<NgpMethodItemResponse>? = null

    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * index branches in fromJson. The key "PaymentMethodFlag" starts with a capital letter and
     * must match the JSON exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "PaymentMethodFlag", "paymentMethod",
        "paymentMethodCode", "paymentMethodDescription",
        "default"
    )
    /**
     * One Int adapter serves both paymentMethodFlag and paymentMethodCode; the name argument only
     * labels it for Moshi.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "paymentMethodFlag"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "paymentMethod"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "default"
    )

    override fun fromJson(reader: JsonReader): NgpMethodItemResponse {
        reader.beginObject()
        var paymentMethodFlag: Int? = null
        var paymentMethod: String? = null
        var paymentMethodCode: Int? = null
        var paymentMethodDescription: String? = null
        var default: Boolean? = null
        // Each field that is read clears its bit; the bits left set mark parameters to take their defaults
        var mask = -1
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects, so extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    paymentMethodFlag = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    paymentMethodCode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    paymentMethodDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    default = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4, 8 and 16 from -1 leaves -32, which means all five keys were
        // present. If only paymentMethod and default arrive, the mask becomes -1 & ~2 & ~16 = -19,
        // so bits 0, 2 and 3 stay set and the default-aware constructor fills paymentMethodFlag,
        // paymentMethodCode and paymentMethodDescription.
        if (mask == -32) {
            return NgpMethodItemResponse(
                paymentMethodFlag,
                paymentMethod,
                paymentMethodCode,
                paymentMethodDescription,
                default
            )
        }
        // The parameter list is the five properties in declaration order, then an int bitmask,
        // then a marker type; it must match that signature exactly, or getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor = this.constructorRef
            ?: NgpMethodItemResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and null fills
        // the marker slot.
        return localConstructor.newInstance(
            paymentMethodFlag,
            paymentMethod,
            paymentMethodCode,
            paymentMethodDescription,
            default,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NgpMethodItemResponse?) {
        if (value_ == null) {
            // A null object is rejected rather than written as JSON null; null property values are
            // still handed to the field adapters below.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PaymentMethodFlag")
        nullableIntAdapter.toJson(writer, value_.paymentMethodFlag)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paymentMethodCode")
        nullableIntAdapter.toJson(writer, value_.paymentMethodCode)
        writer.name("paymentMethodDescription")
        nullableStringAdapter.toJson(writer, value_.paymentMethodDescription)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NgpMethodItemResponse)"
    }
}
