/*
 * Maps LoyaltyDataItem values to and from JSON objects with 33 known keys, some of which differ
 * from the Kotlin property names, such as __typename, CTABadge, ad and isDeeplink. fromJson
 * matches each key by index, reads its value with a child adapter fetched once from Moshi, and
 * clears one bit in a pair of masks. When every key appeared it calls the primary constructor;
 * otherwise it uses a cached reflective constructor that applies the class's defaults for absent
 * keys. toJson writes all 33 keys back under the same JSON names. Items nest, because the CTABadge
 * and ad lists hold further LoyaltyDataItem values read by the adapter Moshi returns for this same
 * type.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Receives Moshi only to resolve the child adapters in the field initializers below; one instance
 * can then parse any number of items.
 */
@Suppress("unused")
class LoyaltyDataItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyDataItem>() {
    /**
     * There are 33 names, with indexes 0 to 32. selectName returns the index, and both the when
     * branches and the mask bit positions rely on it, so inserting a name shifts every later
     * branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "serviceTiles", "__typename", "id", "title", "description", "startDate", "endDate", "key", "updatedAt", "ctaLink", "ctaLabel", "enable", "comingSoon", "subtitle", "isDeeplink", "genericCtaButtonList", "image", "media", "genericPageRowList", "CTABadge", "service", "serviceContainer", "ad", "link", "publishIn", "icon", "thumbnail", "width", "weight", "height", "index", "serviceGroupContainers")

    /**
     * Shared by every String field; it is nullable so that a JSON null maps to a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "createdAt"
    )

    private val nullableListOfNullableServiceTilesItemAdapter:
        JsonAdapter<List<ServiceTilesItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceTilesItem::class.java), emptySet(), "serviceTiles"
    )

    /**
     * Boxed Boolean so that enable, comingSoon and isDeeplink can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "enable"
    )

    private val nullableListOfNullableGenericCtaButtonListItemAdapter:
        JsonAdapter<List<GenericCtaButtonListItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenericCtaButtonListItem::class.java),
        emptySet(), "genericCtaButtonList"
    )

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java, emptySet(), "image"
    )

    private val nullableListOfNullableMediaAdapter: JsonAdapter<List<Media>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Media::class.java), emptySet(), "media"
    )

    private val nullableListOfNullableGenericPageRowListItemAdapter:
        JsonAdapter<List<GenericPageRowListItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenericPageRowListItem::class.java),
        emptySet(), "genericPageRowList"
    )

    /**
     * Shared by CTABadge and ad. Both produce lists of this same item type, so parsing recurses as
     * deep as the JSON nests.
     */
    private val nullableListOfNullableLoyaltyDataItemAdapter:
        JsonAdapter<List<LoyaltyDataItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LoyaltyDataItem::class.java),
        emptySet(), "cTABadge"
    )

    private val nullableListOfNullableServiceItemAdapter:
        JsonAdapter<List<ServiceItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceItem::class.java), emptySet(),
        "service"
    )

    private val nullableListOfNullableServiceContainerItemAdapter:
        JsonAdapter<List<ServiceContainerItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceContainerItem::class.java),
        emptySet(), "serviceContainer"
    )

    /**
     * Unlike the other adapters, its result is declared non-null; fromJson turns a JSON null for
     * publishIn into an error instead of storing it.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "publishIn"
    )

    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(
        Icon::class.java, emptySet(), "icon"
    )

    /**
     * Has the same element type as the media adapter but is held separately for the thumbnail
     * field; either one reads a JSON array of Media.
     */
    private val nullableListOfMediaAdapter: JsonAdapter<List<Media>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Media::class.java), emptySet(), "thumbnail"
    )

    /**
     * Shared by width, weight, height and index.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "width"
    )

    /**
     * This field's key is option 32, the only one tracked by the second mask.
     */
    private val nullableListOfServiceGroupContainerAdapter:
        JsonAdapter<List<ServiceGroupContainer>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceGroupContainer::class.java), emptySet(),
        "serviceGroupContainers"
    )

    /**
     * Cached after the first item that lacks a key. A race only means that two threads look up the
     * same constructor and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyDataItem>? = null

    /**
     * Each local stays null until its key is read. Values for absent keys come from the class's
     * own defaults through the reflective path, not from these initial nulls.
     */
    override fun fromJson(reader: JsonReader): LoyaltyDataItem {
        reader.beginObject()
        var createdAt: String? = null
        var serviceTiles: List<ServiceTilesItem>? = null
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
        var genericCtaButtonList: List<GenericCtaButtonListItem>? = null
        var image: Image? = null
        var media: List<Media>? = null
        var genericPageRowList: List<GenericPageRowListItem>? = null
        var ctaBadge: List<LoyaltyDataItem>? = null
        var service: List<ServiceItem>? = null
        var serviceContainer: List<ServiceContainerItem>? = null
        var ad: List<LoyaltyDataItem>? = null
        var link: String? = null
        var publishIn: List<String>? = null
        var icon: Icon? = null
        var thumbnail: List<Media>? = null
        var width: Int? = null
        var weight: Int? = null
        var height: Int? = null
        var index: Int? = null
        var serviceGroupContainers: List<ServiceGroupContainer>? = null
        // Bits 0 to 31 of mask0 track options 0 to 31, and bit 0 of mask1 tracks option 32. All
        // bits start set, so a bit still set at the end means that key never appeared. A key
        // present with a JSON null still clears its bit, so null is passed rather than the
        // default.
        var mask0: Int = -1
        var mask1: Int = -1
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped. A repeated key overwrites the earlier
            // value, and its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv() // Unset bit 0
                }
                1 -> {
                    serviceTiles = nullableListOfNullableServiceTilesItemAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv() // Unset bit 1
                }
                2 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv() // Unset bit 2
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv() // Unset bit 3
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv() // Unset bit 4
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv() // Unset bit 5
                }
                6 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv() // Unset bit 6
                }
                7 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv() // Unset bit 7
                }
                8 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv() // Unset bit 8
                }
                9 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv() // Unset bit 9
                }
                10 -> {
                    ctaLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv() // Unset bit 10
                }
                11 -> {
                    ctaLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv() // Unset bit 11
                }
                12 -> {
                    enable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv() // Unset bit 12
                }
                13 -> {
                    comingSoon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv() // Unset bit 13
                }
                14 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv() // Unset bit 14
                }
                15 -> {
                    isDeeplink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv() // Unset bit 15
                }
                16 -> {
                    genericCtaButtonList =
                        nullableListOfNullableGenericCtaButtonListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv() // Unset bit 16
                }
                17 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv() // Unset bit 17
                }
                18 -> {
                    media = nullableListOfNullableMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv() // Unset bit 18
                }
                19 -> {
                    genericPageRowList =
                        nullableListOfNullableGenericPageRowListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv() // Unset bit 19
                }
                20 -> {
                    // Unset bit 20
                    ctaBadge = nullableListOfNullableLoyaltyDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    service = nullableListOfNullableServiceItemAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv() // Unset bit 21
                }
                22 -> {
                    serviceContainer =
                        nullableListOfNullableServiceContainerItemAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv() // Unset bit 22
                }
                23 -> {
                    ad = nullableListOfNullableLoyaltyDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv() // Unset bit 23
                }
                24 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv() // Unset bit 24
                }
                25 -> {
                    // A missing publishIn leaves its bit set, and the constructor default applies.
                    // Only an explicit JSON null throws, with the field name and the reader path
                    // in the exception.
                    publishIn = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publishIn", "publishIn", reader)
                    // Unset bit 25

                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    icon = nullableIconAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv() // Unset bit 26
                }
                27 -> {
                    thumbnail = nullableListOfMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv() // Unset bit 27
                }
                28 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv() // Unset bit 28
                }
                29 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv() // Unset bit 29
                }
                30 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1073741824.inv() // Unset bit 30
                }
                31 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    // Integer.MAX_VALUE has every bit set except bit 31, so this is the same
                    // clearing step as the other branches, applied to the sign bit.
                    mask0 = mask0 and Integer.MAX_VALUE // Unset bit 31
                }
                32 -> {
                    serviceGroupContainers =
                        nullableListOfServiceGroupContainerAdapter.fromJson(reader)
                    // The 33rd key does not fit in mask0's 32 bits, so it uses bit 0 of the second
                    // mask.
                    mask1 = mask1 and 1.inv() // Unset bit 0
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 33 keys seen means mask0 is 0 and mask1 has only bit 0 cleared, which is -2.
        // Example: an object with every key but index leaves mask0 at Integer.MIN_VALUE (only bit
        // 31 set), so the reflective branch runs and index gets its default.
        if (mask0 == 0 && mask1 == -2) {
            // publishIn is non-null here. Its bit is clear only after the publishIn branch has
            // read a non-null list, so the cast below cannot meet null.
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
                cTABadge = ctaBadge,
                service = service,
                serviceContainer = serviceContainer,
                ads = ad,
                link = link,
                publishIn = publishIn as List<String>,
                icon = icon,
                thumbnail = thumbnail,
                width = width,
                weight = weight,
                height = height,
                index = index,
                serviceGroupContainers = serviceGroupContainers,
            )
        } else {
            // The volatile cache is read once into a local, so the null check and the use see the
            // same value. The local declared below shadows the field.
            val localConstructorRef = constructorRef
            val constructorRef:Constructor<LoyaltyDataItem>
            if (localConstructorRef == null){
                // This parameter list mirrors the Kotlin defaults constructor: the 33 properties
                // in declaration order, two int masks because each mask covers 32 parameters, and
                // a marker. The types must match exactly, or getDeclaredConstructor throws
                // NoSuchMethodException.
                constructorRef = LoyaltyDataItem::class.java.getDeclaredConstructor(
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
            }else{
                constructorRef = localConstructorRef
            }
            // The argument order must equal the lookup above. mask0 and mask1 tell the constructor
            // which parameters to default, and the trailing null fills the marker slot.
            return constructorRef.newInstance(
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
                ctaBadge,
                service,
                serviceContainer,
                ad,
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
    }

    /**
     * Accepts only non-null items; callers who need null support wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, item: LoyaltyDataItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options order. A null value is still handed to its adapter, and
        // whether the pair appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, item.createdAt)
        writer.name("serviceTiles")
        nullableListOfNullableServiceTilesItemAdapter.toJson(writer, item.serviceTiles as List<ServiceTilesItem>?)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, item.typename)
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, item.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, item.description)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, item.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, item.endDate)
        writer.name("key")
        nullableStringAdapter.toJson(writer, item.key)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, item.updatedAt)
        writer.name("ctaLink")
        nullableStringAdapter.toJson(writer, item.ctaLink)
        writer.name("ctaLabel")
        nullableStringAdapter.toJson(writer, item.ctaLabel)
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, item.enable)
        writer.name("comingSoon")
        nullableBooleanAdapter.toJson(writer, item.comingSoon)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, item.subtitle)
        writer.name("isDeeplink")
        nullableBooleanAdapter.toJson(writer, item.isDeepLink)
        writer.name("genericCtaButtonList")
        nullableListOfNullableGenericCtaButtonListItemAdapter.toJson(
            writer,
            item.genericCtaButtonList as List<GenericCtaButtonListItem>?
        )
        writer.name("image")
        nullableImageAdapter.toJson(writer, item.image)
        writer.name("media")
        nullableListOfNullableMediaAdapter.toJson(writer, item.media as List<Media>?)
        writer.name("genericPageRowList")
        nullableListOfNullableGenericPageRowListItemAdapter.toJson(
            writer,
            item.genericPageRowList as List<GenericPageRowListItem>?
        )
        // Written under CTABadge and, further down, ad, the same names fromJson accepts, so this
        // output can be read back by this adapter.
        writer.name("CTABadge")
        nullableListOfNullableLoyaltyDataItemAdapter.toJson(writer, item.cTABadge as List<LoyaltyDataItem>?)
        writer.name("service")
        nullableListOfNullableServiceItemAdapter.toJson(writer, item.service as List<ServiceItem>?)
        writer.name("serviceContainer")

        nullableListOfNullableServiceContainerItemAdapter.toJson(
            writer,
            item.serviceContainer as List<ServiceContainerItem>?
        )
        writer.name("ad")
        // The ads property goes out under the JSON key ad, matching option 23 in fromJson.
        nullableListOfNullableLoyaltyDataItemAdapter.toJson(writer, item.ads as List<LoyaltyDataItem>?)
        writer.name("link")
        nullableStringAdapter.toJson(writer, item.link)
        writer.name("publishIn")
        // The non-null list adapter receives item.publishIn directly, with no cast.
        listOfStringAdapter.toJson(writer, item.publishIn)
        writer.name("icon")
        nullableIconAdapter.toJson(writer, item.icon)
        writer.name("thumbnail")
        nullableListOfMediaAdapter.toJson(writer, item.thumbnail as List<Media>?)
        writer.name("width")
        nullableIntAdapter.toJson(writer, item.width)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, item.weight)
        writer.name("height")
        nullableIntAdapter.toJson(writer, item.height)
        writer.name("index")
        nullableIntAdapter.toJson(writer, item.index)
        writer.name("serviceGroupContainers")
        nullableListOfServiceGroupContainerAdapter.toJson(writer, item.serviceGroupContainers as List<ServiceGroupContainer>?)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is only a starting capacity; the result is "GeneratedJsonAdapter(LoyaltyDataItem)".
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(")
            .append("LoyaltyDataItem")
            .append(')')
            .toString()
    }
}
