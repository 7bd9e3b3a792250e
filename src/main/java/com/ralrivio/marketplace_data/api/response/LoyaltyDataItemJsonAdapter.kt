/*
 * Converts between JSON objects and LoyaltyDataItem values with Moshi, reading and writing 33
 * keys. The constructor asks the given Moshi for one delegate adapter per value type. fromJson
 * matches each key against the options table by position, hands the value to the matching
 * delegate, and clears one bit of mask0 or mask1 for every key it sees. If every key was present
 * it calls the LoyaltyDataItem constructor directly. Otherwise it passes the masks to a Kotlin
 * defaults constructor, found by reflection and then cached, so missing properties keep their
 * declared defaults. toJson writes the same keys back in the same order through the same
 * delegates.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds only delegate adapters, built once at construction, plus one lazily cached constructor, so
 * a single instance serves every LoyaltyDataItem that is read or written.
 */
class LoyaltyDataItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyDataItem>() {
    /**
     * The position of each name is the index selectName returns and the bit number fromJson
     * clears, so reordering or inserting a name must be matched in the when branches and mask
     * constants; for example "publishIn" sits at position 25, pairs with branch 25 and clears bit
     * 0x2000000. Names match exactly, so "CTABadge", "ad", "__typename" and "isDeeplink" fill
     * properties spelled differently in Kotlin.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "createdAt",
            "serviceTiles",
            "__typename",
            "id",
            "title",
            "description",
            "startDate",
            "endDate",
            "key",
            "updatedAt",
            "ctaLink",
            "ctaLabel",
            "enable",
            "comingSoon",
            "subtitle",
            "isDeeplink",
            "genericCtaButtonList",
            "image",
            "media",
            "genericPageRowList",
            "CTABadge",
            "service",
            "serviceContainer",
            "ad",
            "link",
            "publishIn",
            "icon",
            "thumbnail",
            "width",
            "weight",
            "height",
            "index",
            "serviceGroupContainers",
        )

    /**
     * Shared by every String property for both reading and writing; the last argument is only the
     * property name Moshi reports in errors, so using this one adapter for other keys does not
     * change how values are parsed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "createdAt",
        )

    /**
     * Both the list and its elements may be null, matching the List<ServiceTilesItem?>? property
     * type; the other list adapters below follow the same pattern except the publishIn one.
     */
    private val nullableListOfNullableServiceTilesItemAdapter: JsonAdapter<List<ServiceTilesItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServiceTilesItem::class.java,
            ),
            emptySet(),
            "serviceTiles",
        )

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null decodes to null instead of failing
     * as a primitive boolean would; enable, comingSoon and isDeeplink all share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "enable",
        )

    private val nullableListOfNullableGenericCtaButtonListItemAdapter: JsonAdapter<List<GenericCtaButtonListItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GenericCtaButtonListItem::class.java,
            ),
            emptySet(),
            "genericCtaButtonList",
        )

    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(
            Image::class.java,
            emptySet(),
            "image",
        )

    private val nullableListOfNullableMediaAdapter: JsonAdapter<List<Media?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Media::class.java,
            ),
            emptySet(),
            "media",
        )

    private val nullableListOfNullableGenericPageRowListItemAdapter: JsonAdapter<List<GenericPageRowListItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GenericPageRowListItem::class.java,
            ),
            emptySet(),
            "genericPageRowList",
        )

    /**
     * The element type is LoyaltyDataItem itself, so nested CTABadge and ad entries are decoded
     * and encoded by recursion into an adapter for this same type; fromJson and toJson use this
     * one field for both keys.
     */
    private val nullableListOfNullableLoyaltyDataItemAdapter: JsonAdapter<List<LoyaltyDataItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LoyaltyDataItem::class.java,
            ),
            emptySet(),
            "cTABadge",
        )

    private val nullableListOfNullableServiceItemAdapter: JsonAdapter<List<ServiceItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServiceItem::class.java,
            ),
            emptySet(),
            "service",
        )

    private val nullableListOfNullableServiceContainerItemAdapter: JsonAdapter<List<ServiceContainerItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServiceContainerItem::class.java,
            ),
            emptySet(),
            "serviceContainer",
        )

    /**
     * Typed with a non-null list, so fromJson throws when "publishIn" holds JSON null rather than
     * storing null, unlike the other delegates.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "publishIn",
        )

    private val nullableIconAdapter: JsonAdapter<Icon?> =
        moshi.adapter(
            Icon::class.java,
            emptySet(),
            "icon",
        )

    /**
     * Carries the same List<Media?> type as the media adapter above and is used only for the
     * "thumbnail" key.
     */
    private val nullableListOfMediaAdapter: JsonAdapter<List<Media?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Media::class.java,
            ),
            emptySet(),
            "thumbnail",
        )

    /**
     * Boxed Int so JSON null is accepted; shared by width, weight, height and index.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "width",
        )

    private val nullableListOfServiceGroupContainerAdapter: JsonAdapter<List<ServiceGroupContainer?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServiceGroupContainer::class.java,
            ),
            emptySet(),
            "serviceGroupContainers",
        )

    @Volatile
    private var constructorRef: Constructor<LoyaltyDataItem>? = null

    /**
     * The capacity 37 equals the finished text length: 21 characters for "GeneratedJsonAdapter(",
     * 15 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("LoyaltyDataItem").append(')')
        }

    /**
     * Every property starts as null, so a missing key leaves null in its local; the mask bit, not
     * that null, decides whether the constructor later substitutes the declared default.
     */
    override fun fromJson(reader: JsonReader): LoyaltyDataItem {
        var createdAt: String? = null
        var serviceTiles: List<ServiceTilesItem?>? = null
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var key: String? = null
        var updatedAt: String? = null
        var ctaLink: String? = null
        var ctaLabel: String? = null
        var enable: Boolean? = null
        var comingSoon: Boolean? = null
        var subtitle: String? = null
        var isDeeplink: Boolean? = null
        var genericCtaButtonList: List<GenericCtaButtonListItem?>? = null
        var image: Image? = null
        var media: List<Media?>? = null
        var genericPageRowList: List<GenericPageRowListItem?>? = null
        var cTABadge: List<LoyaltyDataItem?>? = null
        var service: List<ServiceItem?>? = null
        var serviceContainer: List<ServiceContainerItem?>? = null
        var ads: List<LoyaltyDataItem?>? = null
        var link: String? = null
        var publishIn: List<String>? = null
        var icon: Icon? = null
        var thumbnail: List<Media?>? = null
        var width: Int? = null
        var weight: Int? = null
        var height: Int? = null
        var index: Int? = null
        var serviceGroupContainers: List<ServiceGroupContainer?>? = null
        // Both masks start with all 32 bits set; bit n of mask0 stands for option n (0 to 31) and
        // bit 0 of mask1 for option 32. A key that appears with JSON null still clears its bit, so
        // an explicit null replaces the default, and a repeated key simply overwrites the earlier
        // value while its bit stays cleared.
        var mask0 = -1
        var mask1 = -1
        // Expects the reader to be positioned at a JSON object; any other token makes beginObject
        // throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 when the key is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed as name then value, so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // Each branch follows this pattern: store the decoded value, then clear bit 1
                    // shl index; index 0 clears 0x1, index 12 clears 0x1000.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    serviceTiles = nullableListOfNullableServiceTilesItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    ctaLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    ctaLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    enable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    comingSoon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isDeeplink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    genericCtaButtonList =
                        nullableListOfNullableGenericCtaButtonListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    media = nullableListOfNullableMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    genericPageRowList =
                        nullableListOfNullableGenericPageRowListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    // Branch 23 reuses this adapter for "ad", since both keys hold lists of
                    // LoyaltyDataItem.
                    cTABadge = nullableListOfNullableLoyaltyDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    service = nullableListOfNullableServiceItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    serviceContainer =
                        nullableListOfNullableServiceContainerItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    ads = nullableListOfNullableLoyaltyDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    // A JSON null here aborts parsing through Util.unexpectedNull naming
                    // publishIn, so whenever bit 25 ends up cleared publishIn holds a list.
                    publishIn =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "publishIn",
                                "publishIn",
                                reader,
                            )
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    icon = nullableIconAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    thumbnail = nullableListOfMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    // The literal 0x80000000 is larger than Int.MAX_VALUE, so Kotlin types it as
                    // Long and toInt is needed; as an Int it is Int.MIN_VALUE, and its inverse
                    // 0x7fffffff clears only the sign bit.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    serviceGroupContainers =
                        nullableListOfServiceGroupContainerAdapter.fromJson(reader)
                    // Option 32 does not fit in the 32 bits of mask0, so it uses bit 0 of the
                    // second mask.
                    mask1 = mask1 and 0x1.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for the caller.
        reader.endObject()
        // True only when all 33 keys appeared: mask0 has no bits left and mask1 has only bit 0
        // cleared, which is 0xfffffffe or -2 as an Int, its upper 31 bits never being touched.
        // Example: an object lacking only "icon" leaves mask0 = 0x4000000 and takes the defaults
        // path below.
        if (mask0 == 0 && mask1 == 0xfffffffe.toInt()) {
            // publishIn!! cannot fail on this path, because a cleared bit 25 means branch 25
            // stored a non-null list.
            @Suppress("UNCHECKED_CAST")
            return LoyaltyDataItem(
                createdAt = createdAt,
                serviceTiles = serviceTiles,
                typename = typename,
                id = id,
                title = title,
                description = description,
                startDate = startDate,
                endDate = endDate,
                key = key,
                updatedAt = updatedAt,
                ctaLink = ctaLink,
                ctaLabel = ctaLabel,
                enable = enable,
                comingSoon = comingSoon,
                subtitle = subtitle,
                isDeepLink = isDeeplink,
                genericCtaButtonList = genericCtaButtonList,
                image = image,
                media = media,
                genericPageRowList = genericPageRowList,
                cTABadge = cTABadge,
                service = service,
                serviceContainer = serviceContainer,
                ads = ads,
                link = link,
                publishIn = publishIn!!,
                icon = icon,
                thumbnail = thumbnail,
                width = width,
                weight = weight,
                height = height,
                index = index,
                serviceGroupContainers = serviceGroupContainers,
            )
        }
        // Describes the Kotlin defaults constructor: the 33 property types in primary-constructor
        // order, then one primitive int mask for each block of up to 32 parameters (two here),
        // then the marker type. Any change to LoyaltyDataItem's parameters must be mirrored here,
        // or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<LoyaltyDataItem> =
            this.constructorRef ?: LoyaltyDataItem::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                Image::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                Icon::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Passes the locals, both masks and null in the marker slot; for each set bit the
        // constructor ignores the passed null and uses that parameter's default, and for each
        // cleared bit it keeps the value read.
        return localConstructor.newInstance(
            createdAt,
            serviceTiles,
            typename,
            id,
            title,
            description,
            startDate,
            endDate,
            key,
            updatedAt,
            ctaLink,
            ctaLabel,
            enable,
            comingSoon,
            subtitle,
            isDeeplink,
            genericCtaButtonList,
            image,
            media,
            genericPageRowList,
            cTABadge,
            service,
            serviceContainer,
            ads,
            link,
            publishIn,
            icon,
            thumbnail,
            width,
            weight,
            height,
            index,
            serviceGroupContainers,
            mask0,
            mask1,
            null,
        )
    }

    /**
     * Writes every property under the same keys fromJson reads, in option order, so output parses
     * back into an equal item; whether a key with a null value appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LoyaltyDataItem?,
    ) {
        // This adapter never writes JSON null for the whole item, so a null item must be handled
        // by a nullSafe() wrapper before it gets here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("serviceTiles")
        nullableListOfNullableServiceTilesItemAdapter.toJson(writer, value_.serviceTiles)
        // Property typename goes back out under "__typename", the key fromJson reads it from.
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("ctaLink")
        nullableStringAdapter.toJson(writer, value_.ctaLink)
        writer.name("ctaLabel")
        nullableStringAdapter.toJson(writer, value_.ctaLabel)
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, value_.enable)
        writer.name("comingSoon")
        nullableBooleanAdapter.toJson(writer, value_.comingSoon)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("isDeeplink")
        // isDeepLink is written under the "isDeeplink" spelling that options matches on input.
        nullableBooleanAdapter.toJson(writer, value_.isDeepLink)
        writer.name("genericCtaButtonList")
        nullableListOfNullableGenericCtaButtonListItemAdapter.toJson(
            writer,
            value_.genericCtaButtonList,
        )
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("media")
        nullableListOfNullableMediaAdapter.toJson(writer, value_.media)
        writer.name("genericPageRowList")
        nullableListOfNullableGenericPageRowListItemAdapter.toJson(
            writer,
            value_.genericPageRowList,
        )
        // cTABadge returns to the "CTABadge" key, and ads below to "ad", mirroring the options
        // table so a round trip keeps these values.
        writer.name("CTABadge")
        nullableListOfNullableLoyaltyDataItemAdapter.toJson(writer, value_.cTABadge)
        writer.name("service")
        nullableListOfNullableServiceItemAdapter.toJson(writer, value_.service)
        writer.name("serviceContainer")
        nullableListOfNullableServiceContainerItemAdapter.toJson(
            writer,
            value_.serviceContainer,
        )
        writer.name("ad")
        nullableListOfNullableLoyaltyDataItemAdapter.toJson(writer, value_.ads)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("publishIn")
        listOfStringAdapter.toJson(writer, value_.publishIn)
        writer.name("icon")
        nullableIconAdapter.toJson(writer, value_.icon)
        writer.name("thumbnail")
        nullableListOfMediaAdapter.toJson(writer, value_.thumbnail)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("serviceGroupContainers")
        nullableListOfServiceGroupContainerAdapter.toJson(writer, value_.serviceGroupContainers)
        writer.endObject()
    }
}
