/*
 * Converts between JSON objects and MarketplaceMerchantDetail with Moshi, handing each value to
 * one of four child adapters built once from the supplied Moshi. fromJson matches each key to a
 * position in the options table, stores the value in a local variable and clears that key's bit in
 * a mask. It then builds the result through the normal constructor when all twenty keys appeared,
 * and otherwise through a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes the same twenty properties under the same JSON names, in the same order.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaHour
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [MarketplaceMerchantDetail]. A null `openingHours` or `takeAwayHours`
 * value fails via [Util.unexpectedNull]; when some keys are absent, the synthetic
 * defaults constructor is used with a bit mask of the fields that were read.
 */
class MarketplaceMerchantDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarketplaceMerchantDetail>() {

    /**
     * The position of each name here is the index that selectName returns, so reordering or
     * inserting names changes which branch of the when in fromJson handles each key. Two JSON
     * names use underscores while their properties are camel case.
     */
    private val options = JsonReader.Options.of(
        "id", "email", "name", "kitchenPrepTime", "bufferTime", "phone", "brandCode",
        "apiCode", "openingHours", "takeAwayHours", "openingHoursString", "takeAwayHoursString",
        "restaurant_id", "restaurant_name", "transitTime", "address", "latitude", "longitude",
        "minAdvancedDays", "maxAdvancedDays"
    )
    /**
     * A single String? adapter serves every nullable String property; "id" is just the first field
     * that uses it.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "kitchenPrepTime")
    /**
     * This adapter can return null for a JSON null, which fromJson rejects for both list
     * properties.
     */
    private val listOfEunoiaHourAdapter = moshi
        .adapter<List<EunoiaHour>>(Types.newParameterizedType(List::class.java, EunoiaHour::class.java), emptySet(), "openingHours")
    /**
     * The address, latitude and longitude values keep whatever shape the JSON had, so a number
     * arrives as a Double and an object arrives as a Map.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<MarketplaceMerchantDetail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MarketplaceMerchantDetail"})"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): MarketplaceMerchantDetail {
        var id: String? = null
        var email: String? = null
        var name: String? = null
        var kitchenPrepTime: Int? = null
        var bufferTime: Int? = null
        var phone: String? = null
        var brandCode: String? = null
        var apiCode: String? = null
        var openingHours: List<EunoiaHour>? = null
        var takeAwayHours: List<EunoiaHour>? = null
        var openingHoursString: String? = null
        var takeAwayHoursString: String? = null
        var restaurantId: String? = null
        var restaurantName: String? = null
        var transitTime: Int? = null
        var address: Any? = null
        var latitude: Any? = null
        var longitude: Any? = null
        var minAdvancedDays: Int? = null
        var maxAdvancedDays: Int? = null

        // Each cleared bit marks a field that was present in the JSON.
        var mask1 = -1
        // Unknown keys return -1 from selectName and are skipped along with their values, so extra
        // server fields are ignored.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Each branch clears the bit whose position matches the key's index in options:
                // index 0 clears 0x1, and index 19 clears 0x80000.
                0 -> { id = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x1.inv() }
                1 -> { email = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x2.inv() }
                2 -> { name = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x4.inv() }
                3 -> { kitchenPrepTime = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 0x8.inv() }
                4 -> { bufferTime = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 0x10.inv() }
                5 -> { phone = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x20.inv() }
                6 -> { brandCode = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x40.inv() }
                7 -> { apiCode = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x80.inv() }
                8 -> {
                    openingHours = listOfEunoiaHourAdapter.fromJson(reader)
                    // An explicit JSON null fails here, but a missing key leaves the variable null
                    // and its bit set, so the defaults constructor handles that case.
                    if (openingHours == null) throw Util.unexpectedNull("openingHours", "openingHours", reader)
                    mask1 = mask1 and 0x100.inv()
                }
                9 -> {
                    takeAwayHours = listOfEunoiaHourAdapter.fromJson(reader)
                    if (takeAwayHours == null) throw Util.unexpectedNull("takeAwayHours", "takeAwayHours", reader)
                    mask1 = mask1 and 0x200.inv()
                }
                10 -> { openingHoursString = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x400.inv() }
                11 -> { takeAwayHoursString = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x800.inv() }
                12 -> { restaurantId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x1000.inv() }
                13 -> { restaurantName = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x2000.inv() }
                14 -> { transitTime = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 0x4000.inv() }
                15 -> { address = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and 0x8000.inv() }
                16 -> { latitude = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and 0x10000.inv() }
                17 -> { longitude = nullableAnyAdapter.fromJson(reader); mask1 = mask1 and 0x20000.inv() }
                18 -> { minAdvancedDays = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 0x40000.inv() }
                19 -> { maxAdvancedDays = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 0x80000.inv() }
            }
        }
        reader.endObject()
        // Twenty keys use the low twenty bits, so after every key has been seen only the upper
        // twelve bits stay set. If only "phone" is missing, the mask is 0xFFF00020 and the
        // reflective path is taken.
        if (mask1 == 0xFFF00000.toInt()) {
            // The casts hold because this branch runs only after both list keys were read and
            // passed their null checks.
            return MarketplaceMerchantDetail(
                id, email, name, kitchenPrepTime, bufferTime, phone, brandCode, apiCode,
                openingHours as List<EunoiaHour>, takeAwayHours as List<EunoiaHour>,
                openingHoursString, takeAwayHoursString,
                restaurantId, restaurantName, transitTime, address, latitude, longitude,
                minAdvancedDays, maxAdvancedDays
            )
        }
        // The declared parameters are the twenty property types, followed by an int mask and the
        // marker class, which matches the shape of a Kotlin defaults constructor.
        val localConstructor = this.constructorRef
            ?: MarketplaceMerchantDetail::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                List::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType,
                Any::class.java, Any::class.java, Any::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask1 tells the constructor which positions to fill with their declared defaults. The
        // null passed for each missing key at those positions is ignored, and the final null fills
        // the marker slot.
        return localConstructor.newInstance(
            id, email, name, kitchenPrepTime, bufferTime, phone, brandCode, apiCode,
            openingHours, takeAwayHours, openingHoursString, takeAwayHoursString,
            restaurantId, restaurantName, transitTime, address, latitude, longitude,
            minAdvancedDays, maxAdvancedDays, mask1, null
        )
    }

    /**
     * Nullable values must go through nullSafe(), because this method throws when it receives
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: MarketplaceMerchantDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Properties are written under the same JSON names that fromJson reads, including
        // restaurant_id and restaurant_name, so output from this method parses back through
        // options.
        writer.name("id"); nullableStringAdapter.toJson(writer, value_.id)
        writer.name("email"); nullableStringAdapter.toJson(writer, value_.email)
        writer.name("name"); nullableStringAdapter.toJson(writer, value_.name)
        writer.name("kitchenPrepTime"); nullableIntAdapter.toJson(writer, value_.kitchenPrepTime)
        writer.name("bufferTime"); nullableIntAdapter.toJson(writer, value_.bufferTime)
        writer.name("phone"); nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("brandCode"); nullableStringAdapter.toJson(writer, value_.brandCode)
        writer.name("apiCode"); nullableStringAdapter.toJson(writer, value_.apiCode)
        writer.name("openingHours"); listOfEunoiaHourAdapter.toJson(writer, value_.openingHours)
        writer.name("takeAwayHours"); listOfEunoiaHourAdapter.toJson(writer, value_.takeAwayHours)
        writer.name("openingHoursString"); nullableStringAdapter.toJson(writer, value_.openingHoursString)
        writer.name("takeAwayHoursString"); nullableStringAdapter.toJson(writer, value_.takeAwayHoursString)
        writer.name("restaurant_id"); nullableStringAdapter.toJson(writer, value_.restaurantId)
        writer.name("restaurant_name"); nullableStringAdapter.toJson(writer, value_.restaurantName)
        writer.name("transitTime"); nullableIntAdapter.toJson(writer, value_.transitTime)
        // Values read as Any go back out through the same adapter, so a latitude parsed as a
        // Double is written as a Double.
        writer.name("address"); nullableAnyAdapter.toJson(writer, value_.address)
        writer.name("latitude"); nullableAnyAdapter.toJson(writer, value_.latitude)
        writer.name("longitude"); nullableAnyAdapter.toJson(writer, value_.longitude)
        writer.name("minAdvancedDays"); nullableIntAdapter.toJson(writer, value_.minAdvancedDays)
        writer.name("maxAdvancedDays"); nullableIntAdapter.toJson(writer, value_.maxAdvancedDays)
        // Each property is written on every call, so whether null fields appear in the output
        // depends on how the writer handles null values.
        writer.endObject()
    }
}
