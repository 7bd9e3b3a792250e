/*
 * Converts OrderByOutletParams to and from JSON. fromJson reads each of the nine known keys
 * through a delegate adapter, rejects explicit nulls for non-nullable properties, and records in
 * mask0 which defaulted properties were supplied. When all seven defaulted keys appear it calls
 * the normal constructor. Otherwise it passes the mask to the synthetic defaults constructor,
 * looked up once by reflection and cached in constructorRef. toJson writes every property in
 * declaration order.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderByOutletParamsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderByOutletParams>() {

    /**
     * A key's index here is both its selectName result and its bit position in mask0, since it
     * matches the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("outlet", "draft", "test", "type",
        "fulfillmentTime", "orders", "headquarter", "promoCodes", "cartId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "outlet")
    /**
     * Primitive boolean adapter, so a JSON null for draft or test fails instead of becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "draft")
    private val orderByOutletTypeAdapter: JsonAdapter<OrderByOutletType> =
        moshi.adapter(OrderByOutletType::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fulfillmentTime")
    private val nullableListOfOrderDetailsAdapter: JsonAdapter<List<OrderDetails>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderDetails::class.java), emptySet(), "orders")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "promoCodes")

    @Volatile
    private var constructorRef: Constructor<OrderByOutletParams>? = null

    /**
     * 41 is 21 prefix characters, 19 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrderByOutletParams").append(')') }

    @Suppress("RedundantNullableReturnType")
    override fun fromJson(reader: JsonReader): OrderByOutletParams {
        var outlet: String? = null
        // Starts as false rather than null so a missing key still passes a valid primitive to the
        // defaults constructor, which ignores it while bit 1 stays set and uses the default true.
        var draftValue: Boolean? = false
        var testValue: Boolean? = false
        var type: OrderByOutletType? = null
        var fulfillmentTime: String? = null
        var orders: List<OrderDetails>? = null
        var headquarter: String? = null
        var promoCodes: List<String>? = null
        var cartId: String? = null

        // Bits 1, 2 and 4 to 8 mark defaulted parameters; outlet (bit 0) and type (bit 3) have no
        // default and their bits are never cleared.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required key: a null value fails here, an absent one fails at construction with
                // missingProperty.
                0 -> outlet = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("outlet", "outlet", reader)
                1 -> {
                    draftValue = booleanAdapter.fromJson(reader)
                    if (draftValue == null) throw Util.unexpectedNull("draft", "draft", reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    testValue = booleanAdapter.fromJson(reader)
                    if (testValue == null) throw Util.unexpectedNull("test", "test", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> type = orderByOutletTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                4 -> {
                    fulfillmentTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    orders = nullableListOfOrderDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    headquarter = stringAdapter.fromJson(reader)
                    // Headquarter has a default but is non-nullable, so omitting it is allowed
                    // while an explicit null is rejected.
                    if (headquarter == null) throw Util.unexpectedNull("headquarter", "headquarter", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    promoCodes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    cartId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffe09 is -1 with 0x1f6 cleared, so every defaulted key was read; those reads
        // rejected null for draft, test and headquarter, so the !! and cast cannot fail.
        return if (mask0 == 0xfffffe09.toInt()) {
            OrderByOutletParams(
                outlet = outlet ?: throw Util.missingProperty("outlet", "outlet", reader),
                draft = draftValue!!,
                test = testValue!!,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                fulfillmentTime = fulfillmentTime,
                orders = orders,
                headquarter = headquarter as String,
                promoCodes = promoCodes,
                cartId = cartId
            )
        } else {
            // Parameter types mirror the data class, followed by the int mask and marker
            // parameters of the synthetic defaults constructor.
            val localConstructor = this.constructorRef ?:
            OrderByOutletParams::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                OrderByOutletType::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Example: JSON with only outlet and type leaves mask0 at -1, so the false
            // placeholders for draft and test and the null headquarter are all replaced by
            // declared defaults.
            localConstructor.newInstance(
                outlet ?: throw Util.missingProperty("outlet", "outlet", reader),
                draftValue,
                testValue,
                type ?: throw Util.missingProperty("type", "type", reader),
                fulfillmentTime,
                orders,
                headquarter,
                promoCodes,
                cartId,
                mask0,
                null
            )
        }
    }

    @Suppress("RedundantNullableReturnType")
    override fun toJson(writer: JsonWriter, params: OrderByOutletParams?) {
        if (params == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }

        // Null properties are passed to the writer, which emits or omits them according to its
        // serializeNulls setting.
        writer.beginObject()
        writer.name("outlet")
        stringAdapter.toJson(writer, params.outlet)
        writer.name("draft")
        booleanAdapter.toJson(writer, params.draft)
        writer.name("test")
        booleanAdapter.toJson(writer, params.test)
        writer.name("type")
        orderByOutletTypeAdapter.toJson(writer, params.type)
        writer.name("fulfillmentTime")
        nullableStringAdapter.toJson(writer, params.fulfillmentTime)
        writer.name("orders")
        nullableListOfOrderDetailsAdapter.toJson(writer, params.orders)
        writer.name("headquarter")
        stringAdapter.toJson(writer, params.headquarter)
        writer.name("promoCodes")
        nullableListOfStringAdapter.toJson(writer, params.promoCodes)
        writer.name("cartId")
        nullableStringAdapter.toJson(writer, params.cartId)
        writer.endObject()
    }
}
