/*
 * Converts PricingItem objects to and from JSON objects with five nullable properties, using one
 * shared adapter per value type. fromJson matches names against options by index, stores each
 * value, and clears one mask bit per property seen. If every property appeared, it calls the
 * primary constructor. Otherwise it passes the mask to Kotlin's reflective defaults constructor,
 * which is cached in constructorRef after the first lookup. toJson writes all five names in
 * declaration order.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PricingItemJsonAdapter(moshi: Moshi) : JsonAdapter<PricingItem>() {
    /**
     * Starts empty and is set on the first decode that lacks a property. Racing first calls may
     * each perform the lookup, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<PricingItem>? = null

    /**
     * Index order here fixes the branch numbers in fromJson and the bit each branch clears:
     * priceCentsVat is bit 1, and priceCentsWithoutVat is bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("priceCentsVat",
	"name", "priceCents", "currency", "priceCentsWithoutVat")

    /**
     * Serves both priceCentsVat and priceCentsWithoutVat.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "priceCentsVat")

    /**
     * Shared by name and currency.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "priceCents")


    override fun fromJson(reader: JsonReader): PricingItem {
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        var priceCentsVat: Double? = null
        var name: String? = null
        var priceCents: Int? = null
        var currency: String? = null
        var priceCentsWithoutVat: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    priceCentsVat = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit JSON null yields null here, whereas an absent priceCents later
                    // falls back to the declared default of 0.
                    priceCents = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    priceCentsWithoutVat = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits of -1 gives -32. Any missing name leaves its bit set, so the
        // comparison fails.
        if (mask == -32) {
            return PricingItem(
                priceCentsVat,
                name,
                priceCents,
                currency,
                priceCentsWithoutVat
            )
        }
        // Some properties were missing: use the defaults constructor so they keep their default values.
        val localConstructor: Constructor<PricingItem> = this.constructorRef
            ?: PricingItem::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set mask bits make the constructor ignore the passed null and use the default. For
        // example, JSON with only name and currency leaves a mask of -1 & ~2 & ~8 = -11, so both
        // prices become 0.0 and priceCents becomes 0.
        return localConstructor.newInstance(
            priceCentsVat,
            name,
            priceCents,
            currency,
            priceCentsWithoutVat,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PricingItem?) {
        // Throws instead of writing JSON null; callers wrap the adapter with nullSafe() to accept
        // null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priceCentsVat")
        nullableDoubleAdapter.toJson(writer, value.priceCentsVat)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("priceCents")
        nullableIntAdapter.toJson(writer, value.priceCents)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("priceCentsWithoutVat")
        nullableDoubleAdapter.toJson(writer, value.priceCentsWithoutVat)
        writer.endObject()
    }

    /**
     * 33 matches the length of "GeneratedJsonAdapter(PricingItem)".
     */
    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("PricingItem")
            .append(')').toString()
    }
}
