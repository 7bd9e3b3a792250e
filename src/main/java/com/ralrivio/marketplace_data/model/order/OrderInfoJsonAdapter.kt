/*
 * Converts OrderInfo to and from JSON objects with Moshi, handing each property to a per-type
 * adapter built once from the supplied Moshi. Reading walks the object once. It stores each
 * recognized property in a local and clears a bit in an Int mask for every property that has a
 * Kotlin default. At the end it calls the OrderInfo constructor directly when every defaulted
 * property was present; otherwise it calls a reflectively found defaults constructor that receives
 * the mask. Writing emits all 22 properties in a fixed order, and the reflective constructor is
 * cached in a volatile field shared across calls.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaHour
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapters are resolved in the constructor, so the given Moshi must already be able to build
 * adapters for MarketPlaceMenu, Promotion, EunoiaHour and OrderStore when this adapter is created.
 */
class OrderInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderInfo>() {
    /**
     * The position of each name here is the index selectName returns. That index picks the branch
     * in fromJson and, for defaulted properties, the mask bit that gets cleared. Inserting or
     * reordering names shifts all of these, so the branches and mask constants must move with
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantId",
            "merchantImageUrl", "storeId", "userID", "merchantName", "prepTime", "closingTime",
            "outletApiCode", "selectedMenu", "selectedMenuList", "promotion", "cuisineString",
            "brandCode", "isRetrievedFromDB", "takeAwayHours", "paymentCardID", "specialRequest",
            "fulfillmentTime", "minAdvancedDays", "maxAdvancedDays", "isAdvancedTimeToday",
            "storeObject")

    /**
     * One String adapter serves every non-null string property: merchantId, merchantImageUrl,
     * storeId, userID, merchantName and outletApiCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "merchantId")

    /**
     * Shared by prepTime, minAdvancedDays and maxAdvancedDays; the boxed Int type lets a JSON null
     * become a null value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "prepTime")

    /**
     * Shared by closingTime, cuisineString, brandCode, paymentCardID and specialRequest, which
     * accept JSON null, unlike the properties read through stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "closingTime")

    private val nullableMarketPlaceMenuAdapter: JsonAdapter<MarketPlaceMenu?> =
            moshi.adapter(MarketPlaceMenu::class.java, emptySet(), "selectedMenu")

    private val listOfMarketPlaceMenuAdapter: JsonAdapter<List<MarketPlaceMenu>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MarketPlaceMenu::class.java),
            emptySet(), "selectedMenuList")

    private val nullablePromotionAdapter: JsonAdapter<Promotion?> =
            moshi.adapter(Promotion::class.java, emptySet(), "promotion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isRetrievedFromDB")

    private val listOfEunoiaHourAdapter: JsonAdapter<List<EunoiaHour>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EunoiaHour::class.java),
            emptySet(), "takeAwayHours")

    /**
     * Boxed Long, so a JSON null fulfillmentTime is read as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "fulfillmentTime")

    /**
     * Boxed Boolean, so isAdvancedTimeToday may be read as null, unlike isRetrievedFromDB.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdvancedTimeToday")

    private val nullableOrderStoreAdapter: JsonAdapter<OrderStore?> =
            moshi.adapter(OrderStore::class.java, emptySet(), "storeObject")

    @Volatile
    private var constructorRef: Constructor<OrderInfo>? = null

    /**
     * The capacity 31 is exactly the length of the resulting text,
     * "GeneratedJsonAdapter(OrderInfo)".
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("OrderInfo").append(')') }

    /**
     * Expects the reader to be at the start of a JSON object and consumes it through its end; a
     * top-level JSON null fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): OrderInfo {
        var merchantId: String? = null
        var merchantImageUrl: String? = null
        var storeId: String? = null
        var userID: String? = null
        var merchantName: String? = null
        var prepTime: Int? = null
        var closingTime: String? = null
        var outletApiCode: String? = null
        var selectedMenu: MarketPlaceMenu? = null
        var selectedMenuList: List<MarketPlaceMenu>? = null
        var promotion: Promotion? = null
        var cuisineString: String? = null
        var brandCode: String? = null
        // Starts as false rather than null, so the !! in the direct constructor call below cannot
        // fail.
        var isRetrievedFromDB: Boolean? = false
        var takeAwayHours: List<EunoiaHour>? = null
        var paymentCardID: String? = null
        var specialRequest: String? = null
        var fulfillmentTime: Long? = null
        var minAdvancedDays: Int? = null
        var maxAdvancedDays: Int? = null
        var isAdvancedTimeToday: Boolean? = null
        var storeObject: OrderStore? = null
        // Bits 5, 6 and 8 through 21 match the positions of the defaulted properties in options.
        // Each starts set, meaning "use the default", and is cleared once that property is read,
        // even when the read value is null. Bits 0 to 4 and 7 belong to required properties and
        // stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that occurs twice is read twice, and the later value replaces the earlier
            // one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names not in options are consumed together with their values, so unknown
                    // properties are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required string fails here with unexpectedNull, while a
                    // missing key is reported later as missingProperty when the constructor
                    // arguments are built.
                    merchantId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId", "merchantId", reader)
                }
                1 -> {
                    merchantImageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantImageUrl", "merchantImageUrl", reader)
                }
                2 -> {
                    storeId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                }
                3 -> {
                    userID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "userID", reader)
                }
                4 -> {
                    merchantName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantName", "merchantName", reader)
                }
                5 -> {
                    prepTime = this.nullableIntAdapter.fromJson(reader)
                    // Clearing bit 5 (0x20) records that prepTime was supplied, so the constructor
                    // uses the read value, null included, instead of the default.
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    closingTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    outletApiCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outletApiCode", "outletApiCode", reader)
                }
                8 -> {
                    selectedMenu = this.nullableMarketPlaceMenuAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // selectedMenuList has a default but rejects JSON null, so its bit is cleared
                    // only after a non-null list is read. The same holds for isRetrievedFromDB and
                    // takeAwayHours, which keeps the casts in the direct constructor call from
                    // meeting null.
                    selectedMenuList = this.listOfMarketPlaceMenuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedMenuList", "selectedMenuList", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    promotion = this.nullablePromotionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    cuisineString = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    brandCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    isRetrievedFromDB = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRetrievedFromDB", "isRetrievedFromDB", reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    takeAwayHours = this.listOfEunoiaHourAdapter.fromJson(reader) ?: throw Util.unexpectedNull("takeAwayHours", "takeAwayHours", reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    paymentCardID = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    specialRequest = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    fulfillmentTime = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    minAdvancedDays = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    maxAdvancedDays = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    isAdvancedTimeToday = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    storeObject = this.nullableOrderStoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
            }
        }
        reader.endObject()
        // -0x3FFF61 is -1 with bits 0x3FFF60 cleared, meaning every defaulted property was
        // present. For example, if only prepTime is absent, bit 5 stays set and mask0 is
        // -0x3FFF41, so the reflective path below runs and prepTime gets its default.
        if (mask0 == -0x3FFF61) {
            // All parameters with defaults are set, invoke the constructor directly
            return OrderInfo(
                merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
                merchantImageUrl = merchantImageUrl ?: throw Util.missingProperty("merchantImageUrl", "merchantImageUrl", reader),
                storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
                userID = userID ?: throw Util.missingProperty("userID", "userID", reader),
                merchantName = merchantName ?: throw Util.missingProperty("merchantName", "merchantName", reader),
                prepTime = prepTime,
                closingTime = closingTime,
                outletApiCode = outletApiCode ?: throw Util.missingProperty("outletApiCode", "outletApiCode", reader),
                selectedMenu = selectedMenu,
                selectedMenuList = selectedMenuList as MutableList<MarketPlaceMenu>,
                promotion = promotion,
                cuisineString = cuisineString,
                brandCode = brandCode,
                isRetrievedFromDB = isRetrievedFromDB!!,
                takeAwayHours = takeAwayHours as List<EunoiaHour>,
                paymentCardID = paymentCardID,
                specialRequest = specialRequest,
                fulfillmentTime = fulfillmentTime,
                minAdvancedDays = minAdvancedDays,
                maxAdvancedDays = maxAdvancedDays,
                isAdvancedTimeToday = isAdvancedTimeToday,
                storeObject = storeObject
            )
        }
        // Looks up the constructor whose parameters are the 22 property types followed by an Int
        // mask and Kotlin's DefaultConstructorMarker. This signature must match OrderInfo's
        // declared parameter types and order exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        @Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName")
        val localConstructor: Constructor<OrderInfo> =
            this.constructorRef ?: OrderInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    MarketPlaceMenu::class.java, List::class.java, Promotion::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, String::class.java, String::class.java,
                    Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, OrderStore::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required properties are checked the same way as in the direct call. Defaulted ones are
        // passed even when null, and mask0 tells the constructor which of them to replace with
        // defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
            merchantImageUrl ?: throw Util.missingProperty("merchantImageUrl", "merchantImageUrl", reader),
            storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            userID ?: throw Util.missingProperty("userID", "userID", reader),
            merchantName ?: throw Util.missingProperty("merchantName", "merchantName", reader),
            prepTime,
            closingTime,
            outletApiCode ?: throw Util.missingProperty("outletApiCode", "outletApiCode", reader),
            selectedMenu,
            selectedMenuList,
            promotion,
            cuisineString,
            brandCode,
            isRetrievedFromDB,
            takeAwayHours,
            paymentCardID,
            specialRequest,
            fulfillmentTime,
            minAdvancedDays,
            maxAdvancedDays,
            isAdvancedTimeToday,
            storeObject,
            mask0,
            null
        )
    }

    /**
     * Requires a non-null value; callers that may pass null must wrap this adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: OrderInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, in options order. Whether the name of a
        // null-valued property appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("merchantId")
        this.stringAdapter.toJson(writer, value.merchantId)
        writer.name("merchantImageUrl")
        this.stringAdapter.toJson(writer, value.merchantImageUrl)
        writer.name("storeId")
        this.stringAdapter.toJson(writer, value.storeId)
        writer.name("userID")
        this.stringAdapter.toJson(writer, value.userID)
        writer.name("merchantName")
        this.stringAdapter.toJson(writer, value.merchantName)
        writer.name("prepTime")
        this.nullableIntAdapter.toJson(writer, value.prepTime)
        writer.name("closingTime")
        this.nullableStringAdapter.toJson(writer, value.closingTime)
        writer.name("outletApiCode")
        this.stringAdapter.toJson(writer, value.outletApiCode)
        writer.name("selectedMenu")
        this.nullableMarketPlaceMenuAdapter.toJson(writer, value.selectedMenu)
        writer.name("selectedMenuList")
        this.listOfMarketPlaceMenuAdapter.toJson(writer, value.selectedMenuList)
        writer.name("promotion")
        this.nullablePromotionAdapter.toJson(writer, value.promotion)
        writer.name("cuisineString")
        this.nullableStringAdapter.toJson(writer, value.cuisineString)
        writer.name("brandCode")
        this.nullableStringAdapter.toJson(writer, value.brandCode)
        writer.name("isRetrievedFromDB")
        this.booleanAdapter.toJson(writer, value.isRetrievedFromDB)
        writer.name("takeAwayHours")
        this.listOfEunoiaHourAdapter.toJson(writer, value.takeAwayHours)
        writer.name("paymentCardID")
        this.nullableStringAdapter.toJson(writer, value.paymentCardID)
        writer.name("specialRequest")
        this.nullableStringAdapter.toJson(writer, value.specialRequest)
        writer.name("fulfillmentTime")
        this.nullableLongAdapter.toJson(writer, value.fulfillmentTime)
        writer.name("minAdvancedDays")
        this.nullableIntAdapter.toJson(writer, value.minAdvancedDays)
        writer.name("maxAdvancedDays")
        this.nullableIntAdapter.toJson(writer, value.maxAdvancedDays)
        writer.name("isAdvancedTimeToday")
        this.nullableBooleanAdapter.toJson(writer, value.isAdvancedTimeToday)
        writer.name("storeObject")
        this.nullableOrderStoreAdapter.toJson(writer, value.storeObject)
        writer.endObject()
    }
}
