/*
 * Converts ChargingDataPoint to and from JSON objects with Moshi. fromJson reads the 19 keys in
 * any order, hands each value to a child adapter built once per type in the constructor, and
 * records in a bitmask which keys appeared. If every key appeared it calls the ordinary
 * constructor; otherwise it calls the Kotlin default-argument constructor through reflection, so
 * the class's own defaults fill the absent keys. That constructor is looked up on first need and
 * cached in constructorRef, and toJson writes all 19 keys in one fixed order.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class ChargingDataPointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChargingDataPoint>() {
    /**
     * A key's position in this table is both its branch number in fromJson and the bit it clears
     * in mask0, so adding, removing or reordering names must be mirrored in those branches, in the
     * all-present constant 0xFFF80000 and in both constructor argument lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectors",
        "minutesWithoutTimeCharge", "remoteAuthorization", "reservable", "oneTimeMinimum",
        "oneTimePricingRatio", "available", "evseId", "oneTimePaymentInAppEnabled", "oneTimePricing",
        "isFree", "reserved", "oneTimePayment", "currency", "id", "isV2G", "occupied", "pricing",
        "status")

    /**
     * The element type is resolved through Moshi, so each list element is decoded by whatever
     * adapter Moshi supplies for Connector.
     */
    private val connectorsAdapter: JsonAdapter<List<Connector>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Connector::class.java), emptySet(), "connectors")

    /**
     * This one boxed Int adapter serves all five Int fields (minutesWithoutTimeCharge,
     * oneTimeMinimum, oneTimePricingRatio, id, status), although only the first field's name is
     * passed here.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "minutesWithoutTimeCharge")

    /**
     * Shared by the nine Boolean fields, from remoteAuthorization through occupied.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "remoteAuthorization")

    /**
     * Shared by evseId and currency.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "evseId")

    private val oneTimePricingAdapter: JsonAdapter<List<PricingItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PricingItem::class.java), emptySet(), "oneTimePricing")

    /**
     * Same list type as oneTimePricingAdapter; the two lookups differ only in the field name
     * passed.
     */
    private val pricingAdapter: JsonAdapter<List<PricingItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PricingItem::class.java), emptySet(), "pricing")

    @Volatile
    private var constructorRef: Constructor<ChargingDataPoint>? = null
    override fun fromJson(reader: JsonReader): ChargingDataPoint {
        // Every local starts null. A key that never arrives leaves its local null, but its mask
        // bit also stays set, so the default-argument constructor replaces that null with the
        // declared default.
        var connectors: List<Connector>? = null
        var minutesWithoutTimeCharge: Int? = null
        var remoteAuthorization: Boolean? = null
        var reservable: Boolean? = null
        var oneTimeMinimum: Int? = null
        var oneTimePricingRatio: Int? = null
        var available: Boolean? = null
        var evseId: String? = null
        var oneTimePaymentInAppEnabled: Boolean? = null
        var oneTimePricing: List<PricingItem>? = null
        var isFree: Boolean? = null
        var reserved: Boolean? = null
        var oneTimePayment: Boolean? = null
        var currency: String? = null
        var id: Int? = null
        var isV2G: Boolean? = null
        var occupied: Boolean? = null
        var pricing: List<PricingItem>? = null
        var status: Int? = null
        // mask0 starts with all 32 bits set, and reading key number n clears bit n. Example: a
        // payload with only "id" (14) and "status" (18) leaves bits 0–13 and 15–17 set, which
        // marks those 17 keys as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of an exactly matching name in options, or -1 for any
            // other name.
            when (reader.selectName(options)) {
                0 -> {
                    // connectors
                    connectors = connectorsAdapter.fromJson(reader)
                    // 0xFFFFFFFE has only bit 0 clear; each later branch clears bit n for key n
                    // the same way. The bit is cleared even when the value is JSON null, so an
                    // explicit null overrides the default, and a repeated key just overwrites the
                    // local.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    // minutesWithoutTimeCharge
                    minutesWithoutTimeCharge = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // remoteAuthorization
                    remoteAuthorization = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // reservable
                    reservable = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    // oneTimeMinimum
                    oneTimeMinimum = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    // oneTimePricingRatio
                    oneTimePricingRatio = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    // available
                    available = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    // evseId
                    evseId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    // oneTimePaymentInAppEnabled
                    oneTimePaymentInAppEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    // oneTimePricing
                    oneTimePricing = oneTimePricingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    // isFree
                    isFree = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    // reserved
                    reserved = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    // oneTimePayment
                    oneTimePayment = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    // currency
                    currency = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    // id
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    // isV2G
                    isV2G = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    // occupied
                    occupied = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    // pricing
                    pricing = pricingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    // status
                    status = intAdapter.fromJson(reader)
                    // Bit 18 is the last key, so after a complete payload the low 19 bits are all
                    // zero.
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unrecognised key and its whole value, nested objects and arrays
                    // included, so extra fields don't fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFF80000 is -1 with bits 0–18 cleared, meaning each of the 19 keys appeared at least
        // once. No default is then needed and no reflection is used.
        if (mask0 == 0xFFF80000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChargingDataPoint(connectors = connectors, minutesWithoutTimeCharge =
            minutesWithoutTimeCharge, remoteAuthorization = remoteAuthorization, reservable =
            reservable, oneTimeMinimum = oneTimeMinimum, oneTimePricingRatio = oneTimePricingRatio,
                available = available, evseId = evseId, oneTimePaymentInAppEnabled =
                oneTimePaymentInAppEnabled, oneTimePricing = oneTimePricing?.toMutableList(), isFree = isFree,
                reserved = reserved, oneTimePayment = oneTimePayment, currency = currency, id = id,
                isV2G = isV2G, occupied = occupied, pricing = pricing?.toMutableList(), status = status)
        }
        // At least one key is missing here. The constructor receives the 19 values, then mask0,
        // whose set bits select the parameters to default, then null for the
        // DefaultConstructorMarker slot.
        return constructorRef
            ?.let {
                it.newInstance(connectors, minutesWithoutTimeCharge, remoteAuthorization,
                    reservable, oneTimeMinimum, oneTimePricingRatio, available, evseId,
                    oneTimePaymentInAppEnabled, oneTimePricing, isFree, reserved, oneTimePayment,
                    currency, id, isV2G, occupied, pricing, status, mask0,
                    null)
            }
            ?: ChargingDataPoint::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).apply {
                // The looked-up parameter list must match the 19 property types in declaration
                // order, followed by the primitive int mask and the marker, or
                // getDeclaredConstructor throws. The constructor is cached before its first
                // invocation.
                constructorRef = this
            }.newInstance(connectors, minutesWithoutTimeCharge, remoteAuthorization, reservable,
                oneTimeMinimum, oneTimePricingRatio, available, evseId,
                oneTimePaymentInAppEnabled, oneTimePricing, isFree, reserved, oneTimePayment,
                currency, id, isV2G, occupied, pricing, status, mask0, null)
    }

    /**
     * Writes every property under its key in options order, with null values handled by the writer
     * and the child adapters. A null ChargingDataPoint throws instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value_: ChargingDataPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("connectors")
        connectorsAdapter.toJson(writer, value_.connectors)
        writer.name("minutesWithoutTimeCharge")
        intAdapter.toJson(writer, value_.minutesWithoutTimeCharge)
        writer.name("remoteAuthorization")
        booleanAdapter.toJson(writer, value_.remoteAuthorization)
        writer.name("reservable")
        booleanAdapter.toJson(writer, value_.reservable)
        writer.name("oneTimeMinimum")
        intAdapter.toJson(writer, value_.oneTimeMinimum)
        writer.name("oneTimePricingRatio")
        intAdapter.toJson(writer, value_.oneTimePricingRatio)
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.name("evseId")
        stringAdapter.toJson(writer, value_.evseId)
        writer.name("oneTimePaymentInAppEnabled")
        booleanAdapter.toJson(writer, value_.oneTimePaymentInAppEnabled)
        writer.name("oneTimePricing")
        oneTimePricingAdapter.toJson(writer, value_.oneTimePricing)
        writer.name("isFree")
        booleanAdapter.toJson(writer, value_.isFree)
        writer.name("reserved")
        booleanAdapter.toJson(writer, value_.reserved)
        writer.name("oneTimePayment")
        booleanAdapter.toJson(writer, value_.oneTimePayment)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("isV2G")
        booleanAdapter.toJson(writer, value_.isV2G)
        writer.name("occupied")
        booleanAdapter.toJson(writer, value_.occupied)
        writer.name("pricing")
        pricingAdapter.toJson(writer, value_.pricing)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 17
     * for "ChargingDataPoint" and 1 for ')'.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChargingDataPoint").append(')')
    }
}
