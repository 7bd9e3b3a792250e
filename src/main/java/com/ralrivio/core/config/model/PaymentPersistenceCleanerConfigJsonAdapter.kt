/*
 * Reads and writes PaymentPersistenceCleanerConfig as a JSON object with the keys paymentModes and
 * cooldownHours, passing each value to a Moshi adapter that is built once when this adapter is
 * created. fromJson records in a bit mask which keys it has read. When both keys are present it
 * calls the plain constructor; otherwise it calls the reflective defaults constructor so that
 * missing fields take their declared defaults. toJson writes both keys in a fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentPersistenceCleanerConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentPersistenceCleanerConfig>() {
    /**
     * The index of each name here is what selectName returns, so the names must stay in step with
     * the branches 0 and 1 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentModes", "cooldownHours")

    /**
     * The element type is the boxed Integer class because Java generic type arguments cannot be
     * primitive; the field name is passed to Moshi for its error messages.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "paymentModes"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "cooldownHours")

    /**
     * Volatile lets other threads see a constructor once one thread has looked it up; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentPersistenceCleanerConfig>? = null

    override fun fromJson(reader: JsonReader): PaymentPersistenceCleanerConfig {
        reader.beginObject()
        var paymentModes: List<Int>? = null
        // Starts at 0L rather than null; if the key is absent, bit 1 stays set and the constructor
        // uses its own default instead of this value.
        var cooldownHours: Long? = 0L
        // A cleared bit marks a field that was read from the JSON; set bits take the defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentModes = listOfIntAdapter.fromJson(reader)
                    // A JSON null is rejected here rather than treated as a missing key, so it
                    // fails instead of taking the default.
                    if (paymentModes == null) throw Util.unexpectedNull("paymentModes", "paymentModes", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    cooldownHours = longAdapter.fromJson(reader)
                    if (cooldownHours == null) throw Util.unexpectedNull("cooldownHours", "cooldownHours", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // config do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read. If only paymentModes is
        // present, the mask is -2 and parsing takes the reflective path below.
        if (mask == -4) {
            return PaymentPersistenceCleanerConfig(paymentModes as List<Int>, cooldownHours!!)
        }
        val localConstructor = this.constructorRef
            ?: PaymentPersistenceCleanerConfig::class.java.getDeclaredConstructor(
                List::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with declared
        // defaults; the last argument fills the marker parameter with null.
        return localConstructor.newInstance(paymentModes, cooldownHours, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentPersistenceCleanerConfig?) {
        // A null value throws; callers must wrap the adapter with nullSafe to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("paymentModes")
        listOfIntAdapter.toJson(writer, value.paymentModes)
        writer.name("cooldownHours")
        longAdapter.toJson(writer, value.cooldownHours)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PaymentPersistenceCleanerConfig)"
}
