/*
 * Converts Feature to and from a JSON object with Moshi. Three JSON names map to differently named
 * properties: description to descriptionMap, for to featureFor and termsAndConditions to
 * termsAndConditionsMap. fromJson reads names in any order, rejects JSON null for required fields,
 * and records in a bit mask which of the six defaulted properties appeared. When all six appeared
 * it calls the primary constructor; otherwise it calls Kotlin's defaults constructor by
 * reflection, caching it in constructorRef. toJson writes all fifteen names in the order of
 * options and delegates nested images, merchants and maps to adapters Moshi supplies.
 */
package com.ralrivio.core.marketplace.data.model.feature

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Feature>() {
    /**
     * Looked up only on the first decode that leaves a default in use; a race can look it up
     * twice, but every stored value is an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Feature>? = null

    /**
     * Each name's index in this list is its branch number in the when in fromJson; reordering
     * names without reordering branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "title",
            "excerpt",
            "featureImage",
            "featureImageMedium",
            "featureImageThumbnail",
            "description",
            "promoCode",
            "for",
            "participatingMerchants",
            "deals",
            "validFrom",
            "validTill",
            "termsAndConditions",
        )

    /**
     * Shared by id, title and excerpt, all of which reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    private val featureTypeAdapter: JsonAdapter<FeatureType> =
        moshi.adapter(
            FeatureType::class.java,
            emptySet<Annotation>(),
            "type",
        )

    /**
     * One adapter serves all three image sizes; each may be absent or null, and then null is
     * passed on.
     */
    private val nullableFeatureImageAdapter: JsonAdapter<FeatureImage?> =
        moshi.adapter(
            FeatureImage::class.java,
            emptySet<Annotation>(),
            "featureImage",
        )

    /**
     * Map<String, Any> is built with Types.newParameterizedType because Kotlin's generic type
     * arguments are erased at run time.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet<Annotation>(),
            "descriptionMap",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "promoCode")
    private val featureForAdapter: JsonAdapter<FeatureFor> =
        moshi.adapter(FeatureFor::class.java, emptySet<Annotation>(), "featureFor")

    private val listOfMarketplaceMerchantAdapter: JsonAdapter<List<MarketplaceMerchant>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MarketplaceMerchant::class.java),
            emptySet<Annotation>(),
            "participatingMerchants",
        )

    /**
     * Same Map<String, Any> type as the description adapter, but typed as nullable, so a JSON null
     * for termsAndConditions is kept rather than rejected.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet<Annotation>(),
            "termsAndConditionsMap",
        )

    /**
     * 29 is the exact length: 21 characters for the prefix, 7 for Feature and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Feature").append(')')
    }

    override fun fromJson(reader: JsonReader): Feature {
        var id: String? = null
        var type: FeatureType? = null
        var title: String? = null
        var excerpt: String? = null
        var featureImage: FeatureImage? = null
        var featureImageMedium: FeatureImage? = null
        var featureImageThumbnail: FeatureImage? = null
        var descriptionMap: Map<String, Any>? = null
        var promoCode: String? = null
        var featureFor: FeatureFor? = null
        var participatingMerchants: List<MarketplaceMerchant>? = null
        var deals: List<MarketplaceMerchant>? = null
        var validFrom: String? = null
        var validTill: String? = null
        var termsAndConditionsMap: Map<String, Any>? = null
        // Each defaulted property read from the JSON clears its bit; a set bit means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                // For required fields, a JSON null fails here with unexpectedNull, which names
                // both the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = featureTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )

                2 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                3 -> excerpt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "excerpt",
                    "excerpt",
                    reader,
                )

                // The image fields treat a JSON null and an absent key alike as null, and neither
                // touches the mask.
                4 -> featureImage = nullableFeatureImageAdapter.fromJson(reader)
                5 -> featureImageMedium = nullableFeatureImageAdapter.fromJson(reader)
                6 -> featureImageThumbnail = nullableFeatureImageAdapter.fromJson(reader)
                // The JSON key is description, but the value lands in descriptionMap; null is
                // rejected.
                7 -> descriptionMap = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "descriptionMap",
                    "description",
                    reader,
                )

                // Bit 8 marks promoCode; clearing it records that the JSON gave a value, even if
                // that value was null.
                8 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> featureFor = featureForAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "featureFor",
                    "for",
                    reader,
                )

                // The mask bit is cleared only after the null check passes, so a cleared bit 10 or
                // 11 always means a non-null list.
                10 -> {
                    participatingMerchants = listOfMarketplaceMerchantAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "participatingMerchants",
                            "participatingMerchants",
                            reader,
                        )
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    deals = listOfMarketplaceMerchantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deals",
                        "deals",
                        reader,
                    )
                    mask0 = mask0 and 0x800.inv()
                }

                // validFrom and validTill are kept as raw strings; their content is not parsed.
                12 -> {
                    validFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    validTill = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                // Bit 14 is the highest bit used; terms may be null even when the key is present.
                14 -> {
                    termsAndConditionsMap = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // The six bits that can be cleared sum to 0x7D00, which is 32000, so mask0 is -32001
        // exactly when every defaulted property appeared. In that case the two list casts hold,
        // because their bits are cleared only after a non-null read.
        if (mask0 == -32001) {
            return Feature(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                excerpt = excerpt ?: throw Util.missingProperty("excerpt", "excerpt", reader),
                featureImage = featureImage,
                featureImageMedium = featureImageMedium,
                featureImageThumbnail = featureImageThumbnail,
                descriptionMap =
                descriptionMap ?: throw Util.missingProperty(
                    "descriptionMap",
                    "description",
                    reader,
                ),
                promoCode = promoCode,
                featureFor = featureFor ?: throw Util.missingProperty("featureFor", "for", reader),
                participatingMerchants = participatingMerchants as List<MarketplaceMerchant>,
                deals = deals as List<MarketplaceMerchant>,
                validFrom = validFrom,
                validTill = validTill,
                termsAndConditionsMap = termsAndConditionsMap,
            )
        }
        // Some defaulted properties were absent: call the synthetic defaults constructor.
        val localConstructor: Constructor<Feature> = this.constructorRef
            ?: Feature::class.java.getDeclaredConstructor(
                String::class.java,
                FeatureType::class.java,
                String::class.java,
                String::class.java,
                FeatureImage::class.java,
                FeatureImage::class.java,
                FeatureImage::class.java,
                Map::class.java,
                String::class.java,
                FeatureFor::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Values follow the declared parameter order, then the mask, then null for the marker. An
        // absent participatingMerchants passes null here, and its set bit 10 makes the constructor
        // use the default instead. For example, JSON missing only promoCode leaves mask0 at -32001
        // plus 256, which is -31745.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            excerpt ?: throw Util.missingProperty("excerpt", "excerpt", reader),
            featureImage,
            featureImageMedium,
            featureImageThumbnail,
            descriptionMap ?: throw Util.missingProperty("descriptionMap", "description", reader),
            promoCode,
            featureFor ?: throw Util.missingProperty("featureFor", "for", reader),
            participatingMerchants,
            deals,
            validFrom,
            validTill,
            termsAndConditionsMap,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, feature: Feature?) {
        // Null is rejected; wrapping this adapter with nullSafe() allows null values.
        if (feature == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the order of options; null values go out as JSON null, subject to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, feature.id)
        writer.name("type")
        featureTypeAdapter.toJson(writer, feature.type)
        writer.name("title")
        stringAdapter.toJson(writer, feature.title)
        writer.name("excerpt")
        stringAdapter.toJson(writer, feature.excerpt)
        writer.name("featureImage")
        nullableFeatureImageAdapter.toJson(writer, feature.featureImage)
        writer.name("featureImageMedium")
        nullableFeatureImageAdapter.toJson(writer, feature.featureImageMedium)
        writer.name("featureImageThumbnail")
        nullableFeatureImageAdapter.toJson(writer, feature.featureImageThumbnail)
        // The property descriptionMap is written back under the key description, matching what
        // fromJson reads.
        writer.name("description")
        mapOfStringAnyAdapter.toJson(writer, feature.descriptionMap)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, feature.promoCode)
        // featureFor is written under the key for, the same key fromJson reads.
        writer.name("for")
        featureForAdapter.toJson(writer, feature.featureFor)
        writer.name("participatingMerchants")
        listOfMarketplaceMerchantAdapter.toJson(writer, feature.participatingMerchants)
        writer.name("deals")
        listOfMarketplaceMerchantAdapter.toJson(writer, feature.deals)
        writer.name("validFrom")
        nullableStringAdapter.toJson(writer, feature.validFrom)
        writer.name("validTill")
        nullableStringAdapter.toJson(writer, feature.validTill)
        writer.name("termsAndConditions")
        nullableMapOfStringAnyAdapter.toJson(writer, feature.termsAndConditionsMap)
        writer.endObject()
    }
}
