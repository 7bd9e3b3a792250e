/*
 * Reads and writes OutletOrder as a JSON object with ten named fields, each handled by a field
 * adapter built once from Moshi. fromJson fills local variables while walking the object and
 * records in mask0 which optional fields appeared. Once the object closes, the mask decides
 * between the plain constructor and the Kotlin default-arguments constructor, which is found by
 * reflection so that absent fields take their declared defaults. That constructor is cached in
 * constructorRef for later calls.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.model.taxi.payment.Payment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // JSON
 * {
 *   "id":"someId"
 * }
 * // Kotlin
 * OutletOrder(
 *   id = "someId"
 * )
 * ```
 */
internal class OutletOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutletOrder>() {
    /**
     * A name's position in this list is the index selectName returns, and it also matches the
     * field's constructor position and its bit in mask0, so reordering here breaks both the when
     * branches and the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "number",
        "orders",
        "total",
        "subTotal",
        "placeTime",
        "fulfillmentTime",
        "cancelTime",
        "payments",
        "outlet"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "number"
    )

    private val nullableListOfOrderDetailsAdapter: JsonAdapter<List<OrderDetails>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderDetails::class.java),
            emptySet(),
            "orders"
        )

    /**
     * Shared by total and subTotal; javaObjectType requests the boxed Double so a JSON null can
     * come back as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "total"
    )

    /**
     * Shared by placeTime, fulfillmentTime and cancelTime, all nullable boxed longs.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "placeTime"
    )

    private val nullableListOfPaymentAdapter: JsonAdapter<List<Payment>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Payment::class.java),
            emptySet(),
            "payments"
        )

    private val nullableOutletAdapter: JsonAdapter<Outlet> = moshi.adapter(
        Outlet::class.java, emptySet(), "outlet"
    )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("OutletOrder").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<OutletOrder>? = null

    override fun fromJson(reader: JsonReader): OutletOrder? {
        var id: String? = null
        var number: String? = null
        var orders: List<OrderDetails>? = null
        var total: Double? = null
        var subTotal: Double? = null
        var placeTime: Long? = null
        var fulfillmentTime: Long? = null
        var cancelTime: Long? = null
        var payments: List<Payment>? = null
        var outlet: Outlet? = null
        // Starts with every bit set. Bit i stands for constructor parameter i, and a set bit tells
        // the default-arguments constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id has no bit because it has no default. A JSON null throws here, and an
                    // absent id throws once the object is read.
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                }
                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks number as supplied even when the JSON value was null,
                    // so an explicit null is kept rather than replaced by a default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    orders = nullableListOfOrderDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    // Example: {"id":"a","total":null} clears bit 3 only, so total stays null
                    // while subTotal, still flagged, gets its 0.0 default.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    subTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    placeTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    fulfillmentTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    cancelTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    payments = nullableListOfPaymentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    outlet = nullableOutletAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // Unknown names are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFC01 is -1 with bits 1 through 9 cleared, meaning all nine optional fields
        // appeared. Bit 0 stays set because the id branch never clears it.
        if (mask0 == 0xFFFFFC01.toInt()) {
            // every defaulted property was present, so the primary constructor can be used directly
            return OutletOrder(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                number = number,
                orders = orders,
                total = total,
                subTotal = subTotal,
                placeTime = placeTime,
                fulfillmentTime = fulfillmentTime,
                cancelTime = cancelTime,
                payments = payments,
                outlet = outlet
            )
        }

        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameters are the ten fields with primitives boxed, followed by the Int mask
            // and the marker type. If OutletOrder's constructor signature changes, this lookup
            // throws NoSuchMethodException.
            constructorRef = OutletOrder::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                java.lang.Double::class.java,
                java.lang.Double::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                List::class.java,
                Outlet::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )!!
            this.constructorRef = constructorRef
        }
        // Continuing the example, mask0 of 0xFFFFFFF7 leaves bits 1, 2 and 4 to 9 set, so those
        // arguments are ignored and replaced by their defaults. The trailing null fills the marker
        // parameter.
        return constructorRef.newInstance(
            id ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            number,
            orders,
            total,
            subTotal,
            placeTime,
            fulfillmentTime,
            cancelTime,
            payments,
            outlet,
            mask0,
            /* DefaultConstructorMarker */
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: OutletOrder?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Names are written in declaration order whether or not a field is null. Whether a null
        // pair actually appears in the output is left to the writer's null handling.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)

        writer.name("orders")
        nullableListOfOrderDetailsAdapter.toJson(writer, value.orders)

        writer.name("total")
        nullableDoubleAdapter.toJson(writer, value.total)

        writer.name("subTotal")
        nullableDoubleAdapter.toJson(writer, value.subTotal)

        writer.name("placeTime")
        nullableLongAdapter.toJson(writer, value.placeTime)

        writer.name("fulfillmentTime")
        nullableLongAdapter.toJson(writer, value.fulfillmentTime)

        writer.name("cancelTime")
        nullableLongAdapter.toJson(writer, value.cancelTime)

        writer.name("payments")
        nullableListOfPaymentAdapter.toJson(writer, value.payments)

        writer.name("outlet")
        nullableOutletAdapter.toJson(writer, value.outlet)

        writer.endObject()
    }
}
