/*
 * Converts between JSON objects and OrderDetails with Moshi, in both directions. Construction
 * resolves one delegate adapter per property type from the Moshi instance, and every call then
 * reuses those delegates. fromJson matches each key against a fixed options table and stores the
 * value in a local. It also records in a bitmask which of the 30 properties appeared, and the mask
 * decides between the plain constructor and a cached reflective constructor that fills absent
 * properties with their declared defaults. toJson writes every property under the same key names,
 * so its output read back through fromJson lands in the same properties.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.model.taxi.payment.Payment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs the Moshi instance only during construction, where each delegate adapter is looked up
 * once; the instance itself is not kept.
 */
class OrderDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetails>() {

    /**
     * Position in this list is the index that selectName returns. fromJson's branches 0 to 29, and
     * the bit each branch clears, depend on it, so inserting or reordering a key means renumbering
     * both. Index 25, "detail", is the key that fills the merchantDetails property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "number",
        "mixnmatch",
        "status",
        "type",
        "store",
        "specialRequest",
        "cancelationNotes",
        "posOrderNumber",
        "refNumber",
        "storeName",
        "storeAddress",
        "placeTime",
        "fulfillmentTime",
        "cancelTime",
        "queueTime",
        "prepareTime",
        "readyTime",
        "completeTime",
        "etaTime",
        "total",
        "subTotal",
        "busy",
        "items",
        "storeObject",
        "detail",
        "extraCharges",
        "discounts",
        "payments",
        "brand"
    )

    /**
     * Each delegate is shared by every property of its type; for example, nullableStringAdapter
     * serves number, store and five more String fields, and the trailing name is only the first
     * property that uses it. The boxed javaObjectType classes let a JSON null come back as null
     * rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "number"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "mixnmatch"
    )

    private val nullableOrderStatusAdapter: JsonAdapter<OrderStatus?> = moshi.adapter(
        OrderStatus::class.java,
        emptySet(),
        "status"
    )

    private val nullableOrderByOutletTypeAdapter: JsonAdapter<OrderByOutletType?> = moshi.adapter(
        OrderByOutletType::class.java,
        emptySet(),
        "type"
    )

    private val nullableStoreAddressAdapter: JsonAdapter<StoreAddress?> = moshi.adapter(
        StoreAddress::class.java,
        emptySet(),
        "storeAddress"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "placeTime"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "total"
    )

    /**
     * Types.newParameterizedType builds List<OrderItem>, so Moshi picks a collection adapter that
     * decodes each element as OrderItem; the other list fields below are built the same way.
     */
    private val nullableListOfOrderItemAdapter: JsonAdapter<List<OrderItem>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        OrderItem::class.java
    ),
        emptySet(),
        "items"
    )

    private val nullableOrderStoreAdapter: JsonAdapter<OrderStore?> = moshi.adapter(
        OrderStore::class.java,
        emptySet(),
        "storeObject"
    )

    /**
     * Filled from the JSON key "detail" and written back under that key, not under
     * "merchantDetails".
     */
    private val nullableMarketplaceMerchantAdapter: JsonAdapter<MarketplaceMerchant?> = moshi.adapter(
        MarketplaceMerchant::class.java,
        emptySet(),
        "merchantDetails"
    )

    private val nullableListOfExtraChargesAdapter: JsonAdapter<List<ExtraCharges>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        ExtraCharges::class.java
    ),
        emptySet(),
        "extraCharges"
    )

    private val nullableListOfDiscountAdapter: JsonAdapter<List<Discount>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        Discount::class.java
    ),
        emptySet(),
        "discounts"
    )

    private val nullableListOfPaymentAdapter: JsonAdapter<List<Payment>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        Payment::class.java
    ),
        emptySet(),
        "payments"
    )

    private val nullableBrandAdapter: JsonAdapter<Brand?> = moshi.adapter(
        Brand::class.java,
        emptySet(),
        "brand"
    )

    @Volatile
    private var constructorRef: Constructor<OrderDetails>? = null

    /**
     * The capacity 34 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 12 for "OrderDetails" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderDetails").append(')')
    }

    /**
     * Returns a new OrderDetails for each JSON object or throws; no path returns null. Keys may
     * come in any order, and a key that appears twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): OrderDetails? {
        // Fails if the next token is not an object, which includes a JSON null at this level;
        // wrapping the adapter with nullSafe() handles that case.
        reader.beginObject()
        // A cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0 = -0x1
        // Every local starts as null. One whose key never appears stays null here, but its bit in
        // mask0 stays set, so the constructor replaces it with the property's default.
        var id: Int? = null
        var number: String? = null
        var mixnmatch: Boolean? = null
        var status: OrderStatus? = null
        var type: OrderByOutletType? = null
        var store: String? = null
        var specialRequest: String? = null
        var cancelationNotes: String? = null
        var posOrderNumber: String? = null
        var refNumber: String? = null
        var storeName: String? = null
        var storeAddress: StoreAddress? = null
        var placeTime: Long? = null
        var fulfillmentTime: Long? = null
        var cancelTime: Long? = null
        var queueTime: Long? = null
        var prepareTime: Long? = null
        var readyTime: Long? = null
        var completeTime: Long? = null
        var etaTime: Long? = null
        var total: Double? = null
        var subTotal: Double? = null
        var busy: Boolean? = null
        var items: List<OrderItem>? = null
        var storeObject: OrderStore? = null
        var merchantDetails: MarketplaceMerchant? = null
        var extraCharges: List<ExtraCharges>? = null
        var discounts: List<Discount>? = null
        var payments: List<Payment>? = null
        var brand: Brand? = null
        // Reads one name/value pair per pass until the object ends; selectName gives the key's
        // index in options, or -1 for any other key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects
                    // included, and leave mask0 unchanged.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Bit i stands for the key at index i in options; here 0xFFFFFFFE clears bit
                    // 0. The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the property's default while a missing key does not.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    mixnmatch = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    status = nullableOrderStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    type = nullableOrderByOutletTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    store = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    specialRequest = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    cancelationNotes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    posOrderNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    refNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    storeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    storeAddress = nullableStoreAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    placeTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    fulfillmentTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    cancelTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    queueTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    prepareTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    readyTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    completeTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    etaTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    subTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    // busy reuses the same Boolean delegate as mixnmatch and clears bit 22.
                    busy = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    items = nullableListOfOrderItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }

                24 -> {
                    storeObject = nullableOrderStoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }

                25 -> {
                    // Index 25 is the "detail" key; its value goes to merchantDetails and clears
                    // bit 25.
                    merchantDetails = nullableMarketplaceMerchantAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }

                26 -> {
                    extraCharges = nullableListOfExtraChargesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }

                27 -> {
                    discounts = nullableListOfDiscountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }

                28 -> {
                    payments = nullableListOfPaymentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }

                29 -> {
                    // brand is index 29, the highest, so bits 30 and 31 are never cleared by any
                    // branch.
                    brand = nullableBrandAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
            }
        }
        // Must run before returning so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // 0xC0000000 is the value left when bits 0 to 29 are all cleared and only the two unused
        // high bits remain set, meaning all 30 keys appeared. Example: if only "id" and "number"
        // appear, mask0 is 0xFFFFFFFC, the test fails, and the other 28 properties take their
        // defaults through the reflective path.
        return if (mask0 == 0xC0000000.toInt()) {
            // Direct call with all 30 values read from JSON, with no reflection.
            OrderDetails(
                id = id,
                number = number,
                mixnmatch = mixnmatch,
                status = status,
                type = type,
                store = store,
                specialRequest = specialRequest,
                cancelationNotes = cancelationNotes,
                posOrderNumber = posOrderNumber,
                refNumber = refNumber,
                storeName = storeName,
                storeAddress = storeAddress,
                placeTime = placeTime,
                fulfillmentTime = fulfillmentTime,
                cancelTime = cancelTime,
                queueTime = queueTime,
                prepareTime = prepareTime,
                readyTime = readyTime,
                completeTime = completeTime,
                etaTime = etaTime,
                total = total,
                subTotal = subTotal,
                busy = busy,
                items = items,
                storeObject = storeObject,
                merchantDetails = merchantDetails,
                extraCharges = extraCharges,
                discounts = discounts,
                payments = payments,
                brand = brand
            )
        } else {
            // The parameter list must mirror the primary constructor of OrderDetails in
            // declaration order, with generic List types erased to List. It is followed by the Int
            // mask and the DefaultConstructorMarker that Kotlin appends to its synthetic
            // default-argument constructor. Adding, removing or reordering a property in
            // OrderDetails without updating this list makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<OrderDetails> = this.constructorRef ?:
            OrderDetails::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                OrderStatus::class.java,
                OrderByOutletType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                StoreAddress::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                OrderStore::class.java,
                MarketplaceMerchant::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Brand::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }
            // Arguments follow the same order as the lookup above. The synthetic constructor uses
            // the declared default for each parameter whose bit in mask0 is set, and the passed
            // value for each cleared bit. The marker argument is passed as null.
            localConstructor.newInstance(
                id,
                number,
                mixnmatch,
                status,
                type,
                store,
                specialRequest,
                cancelationNotes,
                posOrderNumber,
                refNumber,
                storeName,
                storeAddress,
                placeTime,
                fulfillmentTime,
                cancelTime,
                queueTime,
                prepareTime,
                readyTime,
                completeTime,
                etaTime,
                total,
                subTotal,
                busy,
                items,
                storeObject,
                merchantDetails,
                extraCharges,
                discounts,
                payments,
                brand,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 30 properties as one JSON object, using the same key names that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: OrderDetails?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null; nullSafe() adds that
            // handling.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null property is handed to the writer as null; the writer's serializeNulls setting
        // decides whether it appears as "id": null or is left out.
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("mixnmatch")
        nullableBooleanAdapter.toJson(writer, value.mixnmatch)
        writer.name("status")
        nullableOrderStatusAdapter.toJson(writer, value.status)
        writer.name("type")
        nullableOrderByOutletTypeAdapter.toJson(writer, value.type)
        writer.name("store")
        nullableStringAdapter.toJson(writer, value.store)
        writer.name("specialRequest")
        nullableStringAdapter.toJson(writer, value.specialRequest)
        writer.name("cancelationNotes")
        nullableStringAdapter.toJson(writer, value.cancelationNotes)
        writer.name("posOrderNumber")
        nullableStringAdapter.toJson(writer, value.posOrderNumber)
        writer.name("refNumber")
        nullableStringAdapter.toJson(writer, value.refNumber)
        writer.name("storeName")
        nullableStringAdapter.toJson(writer, value.storeName)
        writer.name("storeAddress")
        nullableStoreAddressAdapter.toJson(writer, value.storeAddress)
        writer.name("placeTime")
        nullableLongAdapter.toJson(writer, value.placeTime)
        writer.name("fulfillmentTime")
        nullableLongAdapter.toJson(writer, value.fulfillmentTime)
        writer.name("cancelTime")
        nullableLongAdapter.toJson(writer, value.cancelTime)
        writer.name("queueTime")
        nullableLongAdapter.toJson(writer, value.queueTime)
        writer.name("prepareTime")
        nullableLongAdapter.toJson(writer, value.prepareTime)
        writer.name("readyTime")
        nullableLongAdapter.toJson(writer, value.readyTime)
        writer.name("completeTime")
        nullableLongAdapter.toJson(writer, value.completeTime)
        writer.name("etaTime")
        nullableLongAdapter.toJson(writer, value.etaTime)
        writer.name("total")
        nullableDoubleAdapter.toJson(writer, value.total)
        writer.name("subTotal")
        nullableDoubleAdapter.toJson(writer, value.subTotal)
        writer.name("busy")
        nullableBooleanAdapter.toJson(writer, value.busy)
        writer.name("items")
        nullableListOfOrderItemAdapter.toJson(writer, value.items)
        writer.name("storeObject")
        nullableOrderStoreAdapter.toJson(writer, value.storeObject)
        // merchantDetails goes out under "detail", matching the key fromJson reads for index 25.
        writer.name("detail")
        nullableMarketplaceMerchantAdapter.toJson(writer, value.merchantDetails)
        writer.name("extraCharges")
        nullableListOfExtraChargesAdapter.toJson(writer, value.extraCharges)
        writer.name("discounts")
        nullableListOfDiscountAdapter.toJson(writer, value.discounts)
        writer.name("payments")
        nullableListOfPaymentAdapter.toJson(writer, value.payments)
        writer.name("brand")
        nullableBrandAdapter.toJson(writer, value.brand)
        writer.endObject()
    }
}
