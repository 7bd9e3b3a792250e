/*
 * Converts Order objects to and from JSON with Moshi, reading the key "_id" into id. fromJson
 * keeps one nullable local per property, picks a sub-adapter by each key's option index, and
 * clears a bit in mask0 for each of merchantId, detail and loyaltyPoint it sees. After the object
 * closes, it calls the plain Order constructor if all three were seen, or else a reflected
 * default-argument constructor that receives the mask. toJson writes all seven keys in a fixed
 * order.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Order>() {
    /**
     * The position of each name is the index selectName returns, so branches 0 to 6 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "merchantId", "upcoming", "userId", "source",
        "detail", "loyaltyPoint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "merchantId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "upcoming")

    private val merchantSourceAdapter: JsonAdapter<MerchantSource> =
        moshi.adapter(MerchantSource::class.java, emptySet(), "source")

    private val nullableOrderDetailsAdapter: JsonAdapter<OrderDetails?> =
        moshi.adapter(OrderDetails::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<Order>? = null

    /**
     * Capacity 27 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 5 of
     * "Order" and the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Order").append(')')
    }

    override fun fromJson(reader: JsonReader): Order {
        var id: String? = null
        var merchantId: String? = null
        var upcoming: Boolean? = null
        var userId: String? = null
        var source: MerchantSource? = null
        var detail: OrderDetails? = null
        var loyaltyPoint: String? = null

        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, so unknown
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required property fails here with unexpectedNull, while an
                    // absent key fails only after the loop, with missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "_id",
                        reader)
                }
                1 -> {
                    merchantId = nullableStringAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the value read is null, so an explicit null
                    // overrides the constructor default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    upcoming = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("upcoming",
                        "upcoming", reader)
                }
                3 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("userId", "userId", reader)
                }
                4 -> {
                    source = merchantSourceAdapter.fromJson(reader) ?: throw unexpectedNull("source", "source",
                        reader)
                }
                5 -> {
                    detail = nullableOrderDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    loyaltyPoint = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffff9d is -1 with bits 1, 5 and 6 cleared (0x02 + 0x20 + 0x40); equality means all
        // three defaulted keys appeared, so no default is needed.
        return if (mask0 == 0xffffff9d.toInt()) {
            id ?: throw missingProperty("id", "_id", reader)
            val upcomingValue = upcoming ?: throw missingProperty("upcoming", "upcoming", reader)
            userId ?: throw missingProperty("userId", "userId", reader)
            source ?: throw missingProperty("source", "source", reader)
            Order(
                id = id,
                merchantId = merchantId,
                upcoming = upcomingValue,
                userId = userId,
                source = source,
                detail = detail,
                loyaltyPoint = loyaltyPoint
            )
        } else {
            // Example: JSON with only _id, upcoming, userId and source leaves mask0 at -1, so bits
            // 1, 5 and 6 stay set and the constructor uses its defaults for merchantId, detail and
            // loyaltyPoint in place of the nulls passed.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: Order::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, MerchantSource::class.java, OrderDetails::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            // Arguments follow the parameter order, then the mask and null for the marker slot;
            // required properties still throw missingProperty if absent.
            constructor.newInstance(
                id ?: throw missingProperty("id", "_id", reader),
                merchantId,
                upcoming ?: throw missingProperty("upcoming", "upcoming", reader),
                userId ?: throw missingProperty("userId", "userId", reader),
                source ?: throw missingProperty("source", "source", reader),
                detail,
                loyaltyPoint,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Order?) {
        // A null Order is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value.merchantId)

        writer.name("upcoming")
        booleanAdapter.toJson(writer, value.upcoming)

        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)

        writer.name("source")
        merchantSourceAdapter.toJson(writer, value.source)

        writer.name("detail")
        nullableOrderDetailsAdapter.toJson(writer, value.detail)

        writer.name("loyaltyPoint")
        nullableStringAdapter.toJson(writer, value.loyaltyPoint)

        writer.endObject()
    }
}
