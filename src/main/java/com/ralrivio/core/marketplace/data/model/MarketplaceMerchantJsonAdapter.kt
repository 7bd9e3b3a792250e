/*
 * Converts between JSON objects and MarketplaceMerchant in both directions using Moshi. Reading
 * walks the object once. It matches each key against a fixed name table and hands each value to a
 * per-type child adapter, while a bitmask records which defaulted constructor parameters were
 * present. After the object ends, the mask decides between calling the constructor directly and
 * reflectively calling the Kotlin synthetic defaults constructor, which is looked up once and
 * cached. Writing emits the same 25 keys in table order, mapping some properties to differently
 * named keys.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaOutlet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Child adapters are resolved from the Moshi instance once, at construction, and every fromJson
 * and toJson call reuses them.
 */
internal class MarketplaceMerchantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketplaceMerchant>() {
    /**
     * selectName returns a key's position in this table, so the order here fixes which when branch
     * in fromJson handles each key; inserting a key in the middle shifts every later branch.
     * Example: "cuisine" sits at index 9 and is read into categories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
        "id", "merchantId", "phone", "name", "description", "source", "imageURL", "address",
        "cuisine", "lat", "long", "reservationURL", "deals", "opening", "thumbnailURL", "kitchenPrepTime",
        "bufferTime", "distance", "isFavourite", "detail", "discount", "deeplinkURL", "metadata",
        "outlet")

    /**
     * One String adapter serves all eleven string-typed keys, for reading and writing alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_id")

    private val nullableMerchantSourceAdapter: JsonAdapter<MerchantSource?> =
        moshi.adapter(MerchantSource::class.java, emptySet(), "source")

    private val listOfMarketplaceCategoryAdapter: JsonAdapter<List<MarketplaceCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MarketplaceCategory::class.java),
        emptySet(), "categories")

    /**
     * lat and long are typed Any, so they come back as whatever Moshi's general adapter builds for
     * the JSON token, for example a Double for a number or a String for a quoted value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "lat")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "deals")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")

    /**
     * This adapter is for a primitive boolean, unlike the nullable adapters above.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isFavourite")

    private val nullableMarketplaceMerchantDetailAdapter: JsonAdapter<MarketplaceMerchantDetail?> =
        moshi.adapter(MarketplaceMerchantDetail::class.java, emptySet(), "detail")

    private val nullableDeepLinkAdapter: JsonAdapter<DeepLink?> =
        moshi.adapter(DeepLink::class.java, emptySet(), "deepLink")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val nullableEunoiaOutletAdapter: JsonAdapter<EunoiaOutlet?> =
        moshi.adapter(EunoiaOutlet::class.java, emptySet(), "outlet")

    @Volatile
    private var constructorRef: Constructor<MarketplaceMerchant>? = null

    /**
     * The capacity of 41 equals the length of the built text: 21 characters for
     * "GeneratedJsonAdapter(", 19 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MarketplaceMerchant").append(')')
    }

    /**
     * The reader must be positioned on a JSON object. Keys may arrive in any order, and a repeated
     * key overwrites the earlier value while its mask bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): MarketplaceMerchant {
        var _id: String? = null
        var fallBackID: String? = null
        var merchantID: String? = null
        var phone: String? = null
        var name: String? = null
        var description: String? = null
        var source: MerchantSource? = null
        var imageURL: String? = null
        var address: String? = null
        var categories: List<MarketplaceCategory>? = null
        var lat: Any? = null
        var long: Any? = null
        var reservationUrl: String? = null
        var deals: List<Any>? = null
        var opening: String? = null
        var thumbnailURL: String? = null
        var kitchenPrepTime: Int? = null
        var bufferTime: Int? = null
        var distance: Double? = null
        // Starts as false rather than null. If "isFavourite" is absent, its mask bit stays set, so
        // the constructor's own default is used instead of this value.
        var isFavorite: Boolean? = false
        var detail: MarketplaceMerchantDetail? = null
        var discount: Double? = null
        var deepLink: DeepLink? = null
        var metadata: Metadata? = null
        var outlet: EunoiaOutlet? = null
        // Each bit stands for one constructor parameter by position, and -1 means all bits are
        // set. A key that maps to a defaulted parameter clears its bit with and-inv, so a bit
        // still set later tells the synthetic constructor to use that parameter's default.
        // Example: reading "phone", parameter 3, clears 8 and turns -1 into -9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value as well as the name, including any nested object or
                    // array, keeps the reader aligned on the next key.
                    reader.skipValue()
                }
                0 -> {
                    _id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    fallBackID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    merchantID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                // This branch and the branches for "source" and "address" clear no bit. Bits 4, 6
                // and 8 therefore stay set on every read and are part of the value the final check
                // expects.
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    source = nullableMerchantSourceAdapter.fromJson(reader)
                }
                7 -> {
                    imageURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    address = nullableStringAdapter.fromJson(reader)
                }
                // A present key with a JSON null is rejected, since the adapter and the
                // constructor argument are non-null lists; an absent key leaves bit 9 set so the
                // default applies. The error names both the property and the JSON key "cuisine".
                9 -> {
                    categories = listOfMarketplaceCategoryAdapter.fromJson(reader)
                    if (categories == null) {
                        throw Util.unexpectedNull("categories", "cuisine", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    lat = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    long = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    reservationUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    deals = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    opening = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    thumbnailURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    kitchenPrepTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    bufferTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    distance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                // A JSON null for "isFavourite" throws here instead of reaching the Boolean
                // argument.
                19 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                    if (isFavorite == null) {
                        throw Util.unexpectedNull("isFavourite", "isFavourite", reader)
                    }
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    detail = nullableMarketplaceMerchantDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    discount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    deepLink = nullableDeepLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                // outlet is constructor parameter 28, after four String parameters that no key
                // fills, so its bit is 268435456 (2^28) rather than 2^24.
                24 -> {
                    outlet = nullableEunoiaOutletAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }
            }
        }
        reader.endObject()
        // This is the mask left when every bit-clearing key was present. Clearing bits 0 to 23
        // except 4, 6 and 8 removes 16776879, and clearing bit 28 removes 268435456; -1 minus
        // their sum, 285212335, gives -285212336. Only then does the constructor run directly, and
        // the four unfilled String parameters still take their Kotlin defaults because outlet is
        // passed by name.
        if (mask0 == -285212336) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return MarketplaceMerchant(
                _id,
                fallBackID,
                merchantID,
                phone,
                name,
                description,
                source,
                imageURL,
                address,
                categories as List<MarketplaceCategory>,
                lat,
                long,
                reservationUrl,
                deals,
                opening,
                thumbnailURL,
                kitchenPrepTime,
                bufferTime,
                distance,
                isFavorite as Boolean,
                detail,
                discount,
                deepLink,
                metadata,
                outlet = outlet
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MarketplaceMerchant> = this.constructorRef ?:
            MarketplaceMerchant::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MerchantSource::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Any::class.java,
                Any::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                MarketplaceMerchantDetail::class.java,
                Double::class.javaObjectType,
                DeepLink::class.java,
                Metadata::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                EunoiaOutlet::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow constructor order. The four String parameters receive null with
            // their mask bits still set, so the class computes their defaults; then come outlet,
            // the mask and a null default-constructor marker. Exceptions thrown inside the
            // constructor arrive wrapped by reflection.
            return localConstructor.newInstance(
                _id,
                fallBackID,
                merchantID,
                phone,
                name,
                description,
                source,
                imageURL,
                address,
                categories,
                lat,
                long,
                reservationUrl,
                deals,
                opening,
                thumbnailURL,
                kitchenPrepTime,
                bufferTime,
                distance,
                isFavorite,
                detail,
                discount,
                deepLink,
                metadata,
                null,
                null,
                null,
                null,
                outlet,
                mask0,
                null
            )
        }
    }

    /**
     * Property names differ from keys in places: fallBackID goes to "id", title to "name",
     * categories to "cuisine", duration to "kitchenPrepTime", bufferDuration to "bufferTime" and
     * deepLink to "deeplinkURL". Only these 25 keys are written.
     */
    override fun toJson(writer: JsonWriter, value_: MarketplaceMerchant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_._id)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.fallBackID)
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value_.merchantID)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("source")
        nullableMerchantSourceAdapter.toJson(writer, value_.source)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("cuisine")
        listOfMarketplaceCategoryAdapter.toJson(writer, value_.categories)
        writer.name("lat")
        nullableAnyAdapter.toJson(writer, value_.lat)
        writer.name("long")
        nullableAnyAdapter.toJson(writer, value_.long)
        writer.name("reservationURL")
        nullableStringAdapter.toJson(writer, value_.reservationUrl)
        writer.name("deals")
        nullableListOfAnyAdapter.toJson(writer, value_.deals)
        writer.name("opening")
        nullableStringAdapter.toJson(writer, value_.opening)
        writer.name("thumbnailURL")
        nullableStringAdapter.toJson(writer, value_.thumbnailURL)
        writer.name("kitchenPrepTime")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("bufferTime")
        nullableIntAdapter.toJson(writer, value_.bufferDuration)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("isFavourite")
        booleanAdapter.toJson(writer, value_.isFavourite)
        writer.name("detail")
        nullableMarketplaceMerchantDetailAdapter.toJson(writer, value_.detail)
        writer.name("discount")
        nullableDoubleAdapter.toJson(writer,
            value_.discount)
        writer.name("deeplinkURL")
        nullableDeepLinkAdapter.toJson(writer, value_.deepLink)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("outlet")
        nullableEunoiaOutletAdapter.toJson(writer, value_.outlet)
        writer.endObject()
    }
}
