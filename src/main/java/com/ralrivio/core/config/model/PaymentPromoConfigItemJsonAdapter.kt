/*
 * Reads and writes PaymentPromoConfigItem as a JSON object with three optional keys, promoText,
 * paymentMode and subTypes. Each key uses a nullable Moshi adapter, so a JSON null is accepted and
 * stored. fromJson clears one mask bit per key it reads. When all three keys are read it calls the
 * plain constructor; otherwise it calls the cached defaults constructor. toJson writes the three
 * keys in a fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentPromoConfigItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentPromoConfigItem>() {
    /**
     * The index of each name is the value that selectName returns in branches 0 to 2 below, so the
     * order here and there must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promoText", "paymentMode", "subTypes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "promoText")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentMode")

    /**
     * The element type is String, and the adapter is nullable, so both a missing list and an
     * explicit null list end up as null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "subTypes")

    /**
     * Volatile so that a constructor found on one thread is visible to the others; concurrent
     * callers may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentPromoConfigItem>? = null

    override fun fromJson(reader: JsonReader): PaymentPromoConfigItem {
        reader.beginObject()
        var promoText: String? = null
        var paymentMode: Int? = null
        var subTypes: List<String>? = null
        // A cleared bit marks a field that was read from the JSON; set bits take the defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike in the cleaner config adapter, null is allowed here, so an explicit
                    // null still clears the bit and is kept as the value.
                    promoText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    paymentMode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0, 1 and 2 are all cleared. With only promoText present, the mask is -2
        // and the reflective path is used; because every default is null and the unread variables
        // are also null, the result is the same either way.
        if (mask == -8) {
            return PaymentPromoConfigItem(promoText, paymentMode, subTypes)
        }
        // paymentMode is looked up as Integer because it is nullable, while the mask parameter is
        // a primitive int, matching the defaults constructor's signature.
        val localConstructor = this.constructorRef
            ?: PaymentPromoConfigItem::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(promoText, paymentMode, subTypes, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentPromoConfigItem?) {
        // Throws on a null value; callers must wrap the adapter with nullSafe to allow null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Whether a null field is written as null or left out depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("promoText")
        nullableStringAdapter.toJson(writer, value.promoText)
        writer.name("paymentMode")
        nullableIntAdapter.toJson(writer, value.paymentMode)
        writer.name("subTypes")
        nullableListOfStringAdapter.toJson(writer, value.subTypes)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PaymentPromoConfigItem)"
}
