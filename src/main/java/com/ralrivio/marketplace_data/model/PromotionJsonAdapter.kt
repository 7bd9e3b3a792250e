/*
 * Converts Promotion objects to and from JSON with Moshi. Each object key is matched against a
 * fixed name table, and its value is handed to a per-type delegate adapter built once from the
 * Moshi instance. fromJson collects values in local variables plus a bit mask recording which
 * defaulted properties were present. It then calls the Promotion constructor directly when all of
 * them were seen, or falls back to a cached reflective constructor that lets Kotlin fill in
 * defaults for the absent ones. toJson writes the same keys in the same order, and the only
 * mutable state is that cached constructor.
 */
package com.ralrivio.marketplace_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are obtained from the Moshi passed in, so any adapters registered there for
 * PeriodType, FulfilmentType or the element types are the ones used here.
 */
class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
    /**
     * selectName returns a key's index in this table, and each index is tied to one when branch in
     * fromJson and to bit 1 shl index of the mask. Entries must not be reordered without updating
     * both. Index 23, "tncContentFul", fills the tncContentFulMap property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name", "description", "tnc", "redeemed", "benefitType", "publishType", "periodType", "fulfillmentType",
        "periodFrom", "periodTo", "stockCount", "stockLimit", "usageCount", "usageLimit", "code", "imageId",
        "percentageDiscount", "takeAway", "dineIn", "displayAsBanner", "takeAwayStores", "criteriaProducts",
        "tncContentFul", "applicableTo")

    /**
     * Used only for id. Every other string property goes through nullableStringAdapter, and this
     * adapter is shared by nothing else.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by the three non-null Boolean properties takeAway, dineIn and displayAsBanner.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "takeAway")

    @Volatile
    private var constructorRef: Constructor<Promotion>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Built for the boxed Integer type, so a JSON null comes back as a Kotlin null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "redeemed")
    private val periodTypeAdapter: JsonAdapter<PeriodType> = moshi.adapter(PeriodType::class.java, emptySet(), "periodType")
    private val fulfilmentTypeAdapter: JsonAdapter<FulfilmentType> = moshi.adapter(FulfilmentType::class.java, emptySet(), "fulfillmentType")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "takeAwayStores")
    /**
     * Map values are decoded with Moshi's Any adapter, so nested objects arrive as maps, arrays as
     * lists and numbers as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "tncContentFulMap")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "applicableTo")
    /**
     * The capacity 31 is the exact length of "GeneratedJsonAdapter(Promotion)": 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Promotion").append(')')
    }

    /**
     * Fails on an explicit JSON null for id or for any of the five non-null properties, and on a
     * missing periodType, fulfillmentType, takeAway, dineIn or displayAsBanner. Any other absent
     * key takes the constructor's default.
     */
    override fun fromJson(reader: JsonReader): Promotion {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var tnc: String? = null
        var redeemed: Int? = null
        var benefitType: String? = null
        var publishType: String? = null
        var periodType: PeriodType? = null
        var fulfillmentType: FulfilmentType? = null
        var periodFrom: String? = null
        var periodTo: String? = null
        var stockCount: String? = null
        var stockLimit: Int? = null
        var usageCount: String? = null
        var usageLimit: Int? = null
        var code: String? = null
        var imageId: String? = null
        var percentageDiscount: Int? = null
        var takeAway: Boolean? = null
        var dineIn: Boolean? = null
        var displayAsBanner: Boolean? = null
        var takeAwayStores: List<Int>? = null
        var criteriaProducts: List<Int>? = null
        var tncContentFulMap: Map<String, Any?>? = null
        var applicableTo: List<String>? = null
        // Starts with every bit set, and reading a defaulted property clears bit n for option
        // index n (index 9 clears 512, index 21 clears 2097152). A bit still set later therefore
        // means use the default. The required properties at indices 7, 8 and 18 to 20 never clear
        // a bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for id is rejected here. An absent id leaves bit 0 set, so
                    // the reflective path supplies the default instead.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // If a key appears twice, the later value overwrites the earlier one and the
                    // same bit is simply cleared again.
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    tnc = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    redeemed = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    benefitType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    publishType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    // Required properties are checked for null here and for absence after the
                    // loop. They leave the mask untouched, so they never decide which construction
                    // path is taken.
                    periodType = periodTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodType", "periodType", reader)
                }
                8 -> {
                    fulfillmentType = fulfilmentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fulfillmentType", "fulfillmentType", reader)
                }
                9 -> {
                    periodFrom = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    periodTo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    stockCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    stockLimit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    usageCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    usageLimit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }
                16 -> {
                    imageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }
                17 -> {
                    percentageDiscount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 131072.inv()
                }
                18 -> {
                    takeAway = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("takeAway", "takeAway", reader)
                }
                19 -> {
                    dineIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dineIn", "dineIn", reader)
                }
                20 -> {
                    displayAsBanner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayAsBanner", "displayAsBanner", reader)
                }
                21 -> {
                    takeAwayStores = nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 2097152.inv()
                }
                22 -> {
                    criteriaProducts = nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 4194304.inv()
                }
                23 -> {
                    tncContentFulMap = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 8388608.inv()
                }
                24 -> {
                    applicableTo = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 16777216.inv()
                }
            }
        }
        // 0xfe1c0180 has exactly bits 7, 8, 18, 19, 20 and 25 to 31 set: the required properties
        // plus the high bits no option uses. Equality therefore means every defaulted key was
        // read. Example: JSON with every key except name keeps bit 1 set, giving 0xfe1c0182 and
        // the reflective path.
        reader.endObject()

        //检查必需的字段
        // Every property with a default value was present in the JSON
        if (mask == 0xfe1c0180.toInt()) {
            // Required keys are checked again on this path because their bits are never cleared,
            // so it is reached even when one of them was absent.
            if (periodType == null) {
                throw Util.missingProperty("periodType", "periodType", reader)
            }
            if (fulfillmentType == null) {
                throw Util.missingProperty("fulfillmentType", "fulfillmentType", reader)
            }
            if (takeAway == null) {
                throw Util.missingProperty("takeAway", "takeAway", reader)
            }
            if (dineIn == null) {
                throw Util.missingProperty("dineIn", "dineIn", reader)
            }
            if (displayAsBanner == null) {
                throw Util.missingProperty("displayAsBanner", "displayAsBanner", reader)
            }
            // The cast of id cannot fail here, since bit 0 is only cleared after a non-null id was
            // read.
            return Promotion(
                id as String, name, description, tnc, redeemed, benefitType, publishType, periodType, fulfillmentType,
                periodFrom, periodTo, stockCount, stockLimit, usageCount, usageLimit, code, imageId,
                percentageDiscount, takeAway, dineIn, displayAsBanner, takeAwayStores, criteriaProducts,
                tncContentFulMap as Map<String, Any>?, applicableTo
            )
        }
        // 动态获取构造函数
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list is the 25 properties in declaration order, then the Int mask and
            // the marker type that Kotlin appends to a constructor with default arguments. The
            // three Booleans use the primitive boolean type because their properties are non-null
            // Kotlin Booleans.
            ctor = Promotion::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, PeriodType::class.java, FulfilmentType::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                List::class.java, List::class.java, Map::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Stored only after a successful lookup, so a failed lookup is retried on the next
            // call.
            constructorRef = ctor
        }
        // Running these checks before newInstance turns an absent required key into Moshi's
        // missing-property error rather than a reflection failure on a null argument.
        if (periodType == null) {
            throw Util.missingProperty("periodType", "periodType", reader)
        }
        if (fulfillmentType == null) {
            throw Util.missingProperty("fulfillmentType", "fulfillmentType", reader)
        }
        if (takeAway == null) {
            throw Util.missingProperty("takeAway", "takeAway", reader)
        }
        if (dineIn == null) {
            throw Util.missingProperty("dineIn", "dineIn", reader)
        }
        if (displayAsBanner == null) {
            throw Util.missingProperty("displayAsBanner", "displayAsBanner", reader)
        }
        // In the synthetic constructor, a set mask bit means the passed argument is ignored and
        // the default is used, so absent fields passed as null are never assigned. The trailing
        // null fills the marker parameter. Example: with only id and the required keys present,
        // mask is 0xFFFFFFFE, and every defaulted property except id takes its default.
        val res = ctor.newInstance(
            id, name, description, tnc, redeemed, benefitType, publishType, periodType, fulfillmentType,
            periodFrom, periodTo, stockCount, stockLimit, usageCount, usageLimit, code, imageId,
            percentageDiscount, takeAway, dineIn, displayAsBanner, takeAwayStores, criteriaProducts,
            tncContentFulMap, applicableTo, mask, null
        )
        return res
    }
    /**
     * Writes all 25 keys in table order. Nullable properties may be passed as null, and whether
     * such an entry appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Promotion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("tnc")
        nullableStringAdapter.toJson(writer, value.tnc)

        writer.name("redeemed")
        nullableIntAdapter.toJson(writer, value.redeemed)

        writer.name("benefitType")
        nullableStringAdapter.toJson(writer, value.benefitType)

        writer.name("publishType")
        nullableStringAdapter.toJson(writer, value.publishType)

        writer.name("periodType")
        periodTypeAdapter.toJson(writer, value.periodType)

        writer.name("fulfillmentType")
        fulfilmentTypeAdapter.toJson(writer, value.fulfillmentType)

        writer.name("periodFrom")
        nullableStringAdapter.toJson(writer, value.periodFrom)

        writer.name("periodTo")
        nullableStringAdapter.toJson(writer, value.periodTo)

        writer.name("stockCount")
        nullableStringAdapter.toJson(writer, value.stockCount)

        writer.name("stockLimit")
        nullableIntAdapter.toJson(writer, value.stockLimit)

        writer.name("usageCount")
        nullableStringAdapter.toJson(writer, value.usageCount)

        writer.name("usageLimit")
        nullableIntAdapter.toJson(writer, value.usageLimit)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)

        writer.name("imageId")
        nullableStringAdapter.toJson(writer, value.imageId)

        writer.name("percentageDiscount")
        nullableIntAdapter.toJson(writer, value.percentageDiscount)

        writer.name("takeAway")
        booleanAdapter.toJson(writer, value.takeAway)

        writer.name("dineIn")
        booleanAdapter.toJson(writer, value.dineIn)

        writer.name("displayAsBanner")
        booleanAdapter.toJson(writer, value.displayAsBanner)

        writer.name("takeAwayStores")
        nullableListOfIntAdapter.toJson(writer, value.takeAwayStores)

        writer.name("criteriaProducts")
        nullableListOfIntAdapter.toJson(writer, value.criteriaProducts)

        // The JSON key differs from the property name tncContentFulMap but matches the option
        // table, so the written object reads back through the same branch.
        writer.name("tncContentFul")
        nullableMapOfStringAnyAdapter.toJson(writer, value.tncContentFulMap)

        writer.name("applicableTo")
        nullableListOfStringAdapter.toJson(writer, value.applicableTo)

        writer.endObject()
    }
}
