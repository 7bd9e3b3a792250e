/*
 * Converts JSON objects to DataItem values and back for Moshi, using one delegate adapter per
 * property type, each fetched from the Moshi instance at construction. fromJson matches each key
 * against a fixed name table, reads the value with the matching delegate, and clears that field's
 * bit in one of two int masks. Once the object closes, it builds DataItem with the primary
 * constructor if every field was seen. Otherwise it uses a cached reflected constructor that takes
 * the masks, so unseen fields get their defaults. toJson writes each property under the same JSON
 * names, in table order. Table indexes, when branches, mask bits, and constructor parameter and
 * argument lists must stay in step.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All parsing state lives in locals of fromJson; the only mutable field is the constructor cache.
 * Every delegate is requested from moshi while this adapter is constructed, so a missing adapter
 * for any nested type fails at construction rather than during parsing.
 */
class DataItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataItem>() {
    // Cached synthetic constructor that fills in default values for absent fields
    @Volatile
    private var constructorRef: Constructor<DataItem>? = null

    /**
     * selectName returns a name's position in this table, and fromJson's when branches are keyed
     * by those positions, so inserting or reordering a name shifts every later branch. The 51
     * strings are JSON keys, indexed 0 to 50. Several differ from the property they fill:
     * "startDateZulu" feeds startDate, "__typename" feeds typename, "ad" feeds ads, "loyaltyTier"
     * feeds loyaltyTiers and "items" feeds promptPanelItems.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "createdAt",
        "serviceTiles", "__typename", "id", "title", "description", "startDateZulu", "endDateZulu",
        "key", "serviceGroupContainerKey", "publishedDate", "updatedAt", "ctaLink", "ctaLabel",
        "enable", "comingSoon", "subtitle", "isDeeplink", "genericCtaButtonList", "image",
        "media", "genericPageRowList", "CTABadge", "service", "serviceContainer",
        "serviceContainers", "ad", "link", "publishIn", "icon", "thumbnail", "newMedia", "width",
        "weight", "height", "index", "loyaltyTier", "serviceGroupContainers", "order", "color",
        "carTakeoverIcon", "textColor", "backgroundColor", "items", "terms", "renderNewStatus",
        "forceOverrideLink", "forceOverrideLinkLabel", "page", "item")

    /**
     * Shared by every String-valued property, not just version; the last argument of moshi.adapter
     * only names a property in Moshi's error message if no adapter can be found. Moshi's String
     * and boxed-type adapters accept JSON null, so these fields read as null rather than failing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "version")

    /**
     * Types.newParameterizedType builds List<ServiceTilesItem> at runtime, because
     * List::class.java alone carries no element type and Moshi would not know how to read the
     * items.
     */
    private val serviceTilesAdapter: JsonAdapter<List<ServiceTilesItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceTilesItem::class.java),
        emptySet(), "serviceTiles")

    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive. This matches the
     * nullable properties enable, comingSoon, isDeepLink and renderNewStatus and lets JSON null
     * through.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "enable")

    /**
     * subtitle is typed Any?, so Moshi's object adapter picks the shape from the JSON itself:
     * strings, booleans, numbers as Double, arrays as lists and objects as maps.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "subtitle")

    private val genericCtaButtonListAdapter: JsonAdapter<List<GenericCtaButtonListItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericCtaButtonListItem::class.java), emptySet(), "genericCtaButtonList")

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
        "image")

    /**
     * Shared by media and newMedia; thumbnailAdapter below requests the same List<Media> type
     * separately.
     */
    private val mediaAdapter: JsonAdapter<List<Media>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
        "media")

    private val genericPageRowListAdapter: JsonAdapter<List<GenericPageRowListItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        GenericPageRowListItem::class.java), emptySet(), "genericPageRowList")

    /**
     * Used for both the CTABadge and ad keys. Because the element type is DataItem itself, a badge
     * or ad can in turn carry its own badges and ads.
     */
    private val dataItemListAdapter: JsonAdapter<List<DataItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DataItem::class.java),
        emptySet(), "cTABadge")

    private val serviceItemListAdapter: JsonAdapter<List<ServiceItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceItem::class.java),
        emptySet(), "service")

    /**
     * Shared by serviceContainer and serviceContainers, which are still read and written under
     * separate keys.
     */
    private val serviceContainerItemListAdapter: JsonAdapter<List<ServiceContainerItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceContainerItem::class.java),
        emptySet(), "serviceContainer")

    /**
     * Backs publishIn, one of the two lists whose read branch rejects an explicit JSON null.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "publishIn")

    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
        emptySet(), "icon")

    private val thumbnailAdapter: JsonAdapter<List<Media>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
        "thumbnail")

    /**
     * Boxed Int shared by width, weight, height, index and order. A JSON number that is not a
     * whole 32-bit value makes the delegate throw instead of truncating.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "width")

    /**
     * Reads the singular JSON key loyaltyTier into the plural property loyaltyTiers.
     */
    private val loyaltyTierListAdapter: JsonAdapter<List<LoyaltyTier>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyTier::class.java),
        emptySet(), "loyaltyTiers")

    private val serviceGroupContainerListAdapter: JsonAdapter<List<ServiceGroupContainer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceGroupContainer::class.java),
        emptySet(), "serviceGroupContainers")

    /**
     * The property is spelled carTakeOverIcon, while the JSON key is carTakeoverIcon. Elements use
     * the Media type nested in RideDetailAdsResponse.Container, not the top-level Media used by
     * media and thumbnail.
     */
    private val carTakeOverIconAdapter : JsonAdapter<List<RideDetailAdsResponse.Container.Media>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RideDetailAdsResponse.Container.Media::class.java),
        emptySet(), "carTakeOverIcon")

    /**
     * Serves the JSON key items, which fills promptPanelItems.
     */
    private val promptPanelItemListAdapter: JsonAdapter<List<PromptPanelItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PromptPanelItem::class.java),
            emptySet(), "promptPanelItems")

    /**
     * Serves the JSON key item, a list separate from the items key above.
     */
    private val navigationMenuItemListAdapter: JsonAdapter<List<NavigationMenuItemResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NavigationMenuItemResponse::class.java),
            emptySet(), "item")

    /**
     * Gives the adapter a readable name, "GeneratedJsonAdapter(DataItem)", for logs and debugging;
     * 30 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DataItem").append(')')
    }

    /**
     * Reads one JSON object at the reader's current position and returns a new DataItem;
     * beginObject throws if the next token is not an object start. Keys not in options are
     * skipped, so extra fields sent by the server do not break parsing.
     */
    override fun fromJson(reader: JsonReader): DataItem {
        // Every local starts null, so a null after the loop can mean either a missing key or an
        // explicit JSON null; only the mask bits tell the two apart.
        var version: String? = null
        // Bit n of mask0 (fields 0-31) and mask1 (fields 32-50) is cleared once that field is read
        var mask0 = -1
        var createdAt: String? = null
        var serviceTiles: List<ServiceTilesItem>? = null
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var key: String? = null
        var serviceGroupContainerKey: String? = null
        var publishedDate: String? = null
        var updatedAt: String? = null
        var ctaLink: String? = null
        var ctaLabel: String? = null
        var enable: Boolean? = null
        var comingSoon: Boolean? = null
        var subtitle: Any? = null
        var isDeepLink: Boolean? = null
        var genericCtaButtonList: List<GenericCtaButtonListItem>? = null
        var image: Image? = null
        var media: List<Media>? = null
        var genericPageRowList: List<GenericPageRowListItem>? = null
        var cTABadge: List<DataItem>? = null
        var service: List<ServiceItem>? = null
        var serviceContainer: List<ServiceContainerItem>? = null
        var serviceContainers: List<ServiceContainerItem>? = null
        var ads: List<DataItem>? = null
        var link: String? = null
        var publishIn: List<String>? = null
        var icon: Icon? = null
        var thumbnail: List<Media>? = null
        var newMedia: List<Media>? = null
        var width: Int? = null
        var weight: Int? = null
        var height: Int? = null
        var index: Int? = null
        var loyaltyTiers: List<LoyaltyTier>? = null
        var serviceGroupContainers: List<ServiceGroupContainer>? = null
        var order : Int? = null
        var color: String? = null
        var carTakeOverIcon : List<RideDetailAdsResponse.Container.Media>? = null
        var textColor: String? = null
        var backgroundColor: String? = null
        var promptPanelItems: List<PromptPanelItem>? = null
        var terms: String? = null
        var renderNewStatus: Boolean? = null
        var forceOverrideLink: String? = null
        var forceOverrideLinkLabel: String? = null
        var page: String? = null
        var item: List<NavigationMenuItemResponse>? = null
        // -1 sets all 32 bits, but only the low 19 are used, one for each field from index 32 to
        // 50.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name found in the table returns its index and is consumed; any other name returns
            // -1 and is left for the -1 branch. A duplicate key runs its branch again, so the last
            // value wins and its bit stays cleared.
            when (reader.selectName(this.options)) {
                0 -> {
                    version = this.stringAdapter.fromJson(reader)
                    // Branch n clears only bit n, so version at index 0 turns -1 into 0xfffffffe,
                    // and title at index 5 later removes 0x20 with 0xffffffdf. A key whose value
                    // is JSON null still clears its bit, so that property ends up null rather than
                    // taking its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    createdAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    serviceTiles = this.serviceTilesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    typename = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    description = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    startDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    endDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    key = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    serviceGroupContainerKey = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    publishedDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    updatedAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    ctaLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    ctaLabel = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    enable = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    comingSoon = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    subtitle = this.anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    isDeepLink= this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    genericCtaButtonList = this.genericCtaButtonListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    image = this.imageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    media = this.mediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    genericPageRowList = this.genericPageRowListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    cTABadge = this.dataItemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    service = this.serviceItemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    serviceContainer = this.serviceContainerItemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    serviceContainers = this.serviceContainerItemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    ads = this.dataItemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    link = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the property, the JSON
                    // key and the reader path. Only an explicit null reaches this check; an absent
                    // publishIn key leaves the local null with its bit still set.
                    publishIn = this.stringListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publishIn", "publishIn",
                        reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    icon = this.iconAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    thumbnail = this.thumbnailAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so 0x7fffffff already fits in an Int and needs no
                    // toInt conversion.
                    mask0 = mask0 and 0x7fffffff
                }

                // From index 32 onward the bits live in mask1, where index 32 is bit 0. So item,
                // at index 50, clears bit 18 with 0xfffbffff.
                32 -> {
                    newMedia = this.mediaAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    width = this.intAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    weight = this.intAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    height = this.intAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                36 -> {
                    index = this.intAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    loyaltyTiers = this.loyaltyTierListAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    serviceGroupContainers =
                        this.serviceGroupContainerListAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    order =
                        this.intAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    color = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                41 -> {
                    // Same explicit-null rejection as publishIn. The JSON key reported in the
                    // error, carTakeoverIcon, differs in case from the property name.
                    carTakeOverIcon = this.carTakeOverIconAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "carTakeOverIcon",
                        "carTakeoverIcon",
                        reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    textColor = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    backgroundColor = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    promptPanelItems = this.promptPanelItemListAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    terms = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    renderNewStatus = this.booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    forceOverrideLink = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    forceOverrideLinkLabel = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    page = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                50 -> {
                    item = this.navigationMenuItemListAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name is skipped first.
                    // Then its value is skipped whole, however deeply it nests.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller or
        // an enclosing list adapter.
        reader.endObject()
        // Every field was present: use the primary constructor directly
        if (mask0 == 0x0 && mask1 == 0xfff80000.toInt()) {
            // mask1 equals 0xfff80000 only when its low 19 bits are all clear, meaning fields 32
            // to 50 were all seen; bits 19 to 31 never change. The non-null casts of publishIn and
            // carTakeOverIcon hold here, because both keys were present and their branches throw
            // on null.
            return DataItem(
                version,
                createdAt,
                serviceTiles,
                typename,
                id,
                title,
                description,
                startDate,
                endDate,
                key,
                serviceGroupContainerKey,
                publishedDate,
                updatedAt,
                ctaLink,
                ctaLabel,
                enable,
                comingSoon,
                subtitle,
                isDeepLink,
                genericCtaButtonList,
                image,
                media,
                genericPageRowList,
                cTABadge,
                service,
                serviceContainer,
                serviceContainers,
                ads,
                link,
                publishIn as List<String>,
                icon,
                thumbnail,
                newMedia,
                width,
                weight,
                height,
                index,
                loyaltyTiers,
                serviceGroupContainers,
                order,
                color,
                carTakeOverIcon as List<RideDetailAdsResponse.Container.Media>,
                textColor,
                backgroundColor,
                promptPanelItems,
                terms,
                renderNewStatus,
                forceOverrideLink,
                forceOverrideLinkLabel,
                page,
                item
            )
        }
        // Reached when at least one key was absent. The lookup lists the 51 property types in
        // constructor order, then two primitive ints for the masks and the marker class. That is
        // the shape of the constructor Kotlin uses to apply default arguments. Any change to
        // DataItem's parameters must be mirrored here, or getDeclaredConstructor throws
        // NoSuchMethodException. Threads that reach this at the same moment may each do the
        // lookup; each stores an equivalent constructor, and @Volatile publishes it to the others.
        val localConstructor: Constructor<DataItem> = this.constructorRef
            ?: DataItem::class.java.getDeclaredConstructor(
                String::class.java,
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
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Any::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                Image::class.java,
                List::class.java,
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
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A set mask bit tells the constructor to use that parameter's declared default. If only
        // version and id arrived, mask0 is 0xffffffee (bits 0 and 4 clear) and mask1 stays -1, so
        // every other parameter is defaulted. The trailing null fills the marker parameter, and
        // reflection wraps any exception the constructor throws in InvocationTargetException.
        return localConstructor.newInstance(
            version,
            createdAt,
            serviceTiles,
            typename,
            id,
            title,
            description,
            startDate,
            endDate,
            key,
            serviceGroupContainerKey,
            publishedDate,
            updatedAt,
            ctaLink,
            ctaLabel,
            enable,
            comingSoon,
            subtitle,
            isDeepLink,
            genericCtaButtonList,
            image,
            media,
            genericPageRowList,
            cTABadge,
            service,
            serviceContainer,
            serviceContainers,
            ads,
            link,
            publishIn,
            icon,
            thumbnail,
            newMedia,
            width,
            weight,
            height,
            index,
            loyaltyTiers,
            serviceGroupContainers,
            order,
            color,
            carTakeOverIcon,
            textColor,
            backgroundColor,
            promptPanelItems,
            terms,
            renderNewStatus,
            forceOverrideLink,
            forceOverrideLinkLabel,
            page,
            item,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property of value_ as one JSON object, using the same keys fromJson reads, so
     * the output parses back through this adapter. Null properties are passed to the delegates as
     * null, and whether their keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DataItem?) {
        if (value_ == null) {
            // A null DataItem is rejected here; wrapping the adapter with nullSafe() makes it
            // write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("version")
            this.stringAdapter.toJson(writer, value_.version)
            writer.name("createdAt")
            this.stringAdapter.toJson(writer, value_.createdAt)
            writer.name("serviceTiles")
            this.serviceTilesAdapter.toJson(writer, value_.serviceTiles)
            // The Kotlin property typename goes out under the key "__typename", matching options
            // index 3.
            writer.name("__typename")
            this.stringAdapter.toJson(writer, value_.typename)
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("description")
            this.stringAdapter.toJson(writer, value_.description)
            // startDate and endDate use the JSON keys startDateZulu and endDateZulu, mirroring the
            // read side.
            writer.name("startDateZulu")
            this.stringAdapter.toJson(writer, value_.startDate)
            writer.name("endDateZulu")
            this.stringAdapter.toJson(writer, value_.endDate)
            writer.name("key")
            this.stringAdapter.toJson(writer, value_.key)
            writer.name("serviceGroupContainerKey")
            this.stringAdapter.toJson(writer, value_.serviceGroupContainerKey)
            writer.name("publishedDate")
            this.stringAdapter.toJson(writer, value_.publishedDate)
            writer.name("updatedAt")
            this.stringAdapter.toJson(writer,value_.updatedAt)
            writer.name("ctaLink")
            this.stringAdapter.toJson(writer, value_.ctaLink)
            writer.name("ctaLabel")
            this.stringAdapter.toJson(writer, value_.ctaLabel)
            writer.name("enable")
            this.booleanAdapter.toJson(writer, value_.enable)
            writer.name("comingSoon")
            this.booleanAdapter.toJson(writer, value_.comingSoon)
            writer.name("subtitle")
            this.anyAdapter.toJson(writer, value_.subtitle)
            writer.name("isDeeplink")
            this.booleanAdapter.toJson(writer, value_.isDeepLink)
            writer.name("genericCtaButtonList")
            this.genericCtaButtonListAdapter.toJson(writer, value_.genericCtaButtonList)
            writer.name("image")
            this.imageAdapter.toJson(writer, value_.image)
            writer.name("media")
            this.mediaAdapter.toJson(writer, value_.media)
            writer.name("genericPageRowList")
            this.genericPageRowListAdapter.toJson(writer, value_.genericPageRowList)
            // CTABadge keeps its capitals in JSON while the property is cTABadge; the badge and ad
            // lists write nested DataItems through this same adapter type.
            writer.name("CTABadge")
            this.dataItemListAdapter.toJson(writer, value_.cTABadge)
            writer.name("service")
            this.serviceItemListAdapter.toJson(writer, value_.service)
            writer.name("serviceContainer")
            this.serviceContainerItemListAdapter.toJson(writer, value_.serviceContainer)
            writer.name("serviceContainers")
            this.serviceContainerItemListAdapter.toJson(writer, value_.serviceContainers)
            writer.name("ad")
            this.dataItemListAdapter.toJson(writer, value_.ads)
            writer.name("link")
            this.stringAdapter.toJson(writer, value_.link)
            writer.name("publishIn")
            this.stringListAdapter.toJson(writer, value_.publishIn)
            writer.name("icon")
            this.iconAdapter.toJson(writer, value_.icon)
            writer.name("thumbnail")
            this.thumbnailAdapter.toJson(writer, value_.thumbnail)
            writer.name("newMedia")
            this.mediaAdapter.toJson(writer, value_.newMedia)
            writer.name("width")
            this.intAdapter.toJson(writer, value_.width)
            writer.name("weight")
            this.intAdapter.toJson(writer, value_.weight)
            writer.name("height")
            this.intAdapter.toJson(writer, value_.height)
            writer.name("index")
            this.intAdapter.toJson(writer, value_.index)
            // Written as the singular loyaltyTier, so the key matches what fromJson reads at index
            // 37.
            writer.name("loyaltyTier")
            this.loyaltyTierListAdapter.toJson(writer, value_.loyaltyTiers)
            writer.name("serviceGroupContainers")
            this.serviceGroupContainerListAdapter.toJson(writer, value_.serviceGroupContainers)
            writer.name("order")
            this.intAdapter.toJson(writer, value_.order)
            writer.name("color")
            this.stringAdapter.toJson(writer, value_.color)
            writer.name("carTakeoverIcon")
            this.carTakeOverIconAdapter.toJson(writer, value_.carTakeOverIcon)
            writer.name("textColor")
            this.stringAdapter.toJson(writer, value_.textColor)
            writer.name("backgroundColor")
            this.stringAdapter.toJson(writer, value_.backgroundColor)
            // promptPanelItems goes out under "items"; the navigation list below uses the separate
            // key "item".
            writer.name("items")
            this.promptPanelItemListAdapter.toJson(writer, value_.promptPanelItems)
            writer.name("terms")
            this.stringAdapter.toJson(writer, value_.terms)
            writer.name("renderNewStatus")
            this.booleanAdapter.toJson(writer, value_.renderNewStatus)
            writer.name("forceOverrideLink")
            this.stringAdapter.toJson(writer, value_.forceOverrideLink)
            writer.name("forceOverrideLinkLabel")
            this.stringAdapter.toJson(writer, value_.forceOverrideLinkLabel)
            writer.name("page")
            this.stringAdapter.toJson(writer, value_.page)
            writer.name("item")
            this.navigationMenuItemListAdapter.toJson(writer, value_.item)
            // Keys were emitted in options order, though fromJson accepts them in any order.
            writer.endObject()
        }
    }
}
