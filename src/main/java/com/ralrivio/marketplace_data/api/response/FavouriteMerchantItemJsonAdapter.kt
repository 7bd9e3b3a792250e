/*
 * Converts FavouriteMerchantItem to and from JSON by streaming through JsonReader and JsonWriter.
 * fromJson reads keys into local variables, one per property, and picks one of four delegate
 * adapters by the key's position in options. It calls the constructor once, at the end. toJson
 * writes all thirteen keys in a fixed order whatever their values. The key list in options,
 * fromJson's branches, toJson's names and the @Json names on the data class must stay in step with
 * each other.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavouriteMerchantItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavouriteMerchantItem>() {
    /**
     * Index order matters: "metadata" is 0 and "cuisine" is 12, matching the branches in fromJson;
     * adding a key means appending it here and adding a branch with the new index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "source", "address", "distance", "prepTime", "name", "icon", "merchantID", "userID", "long", "lat", "updatedAt", "cuisine")
    private val nullableMetadataItemAdapter: JsonAdapter<MetadataItem?> = moshi.adapter(MetadataItem::class.java, kotlin.collections.emptySet(), "metadata")
    private val merchantSourceAdapter: JsonAdapter<MerchantSource> = moshi.adapter(MerchantSource::class.java, kotlin.collections.emptySet(), "sourceFavourite")
    /**
     * One string adapter serves all ten string fields, since they share both type and nullability.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "address")
    private val nullableListOfCuisineCategoryItemAdapter: JsonAdapter<List<CuisineCategoryItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CuisineCategoryItem::class.java), kotlin.collections.emptySet(), "categoryItem")

    /**
     * 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("FavouriteMerchantItem").append(')')
        }

    override fun fromJson(reader: JsonReader): FavouriteMerchantItem {
        var metadata: MetadataItem? = null
        // Kept nullable even though the property is not, so that null after the loop means the
        // "source" key never appeared.
        var sourceFavourite: MerchantSource? = null
        var address: String? = null
        var distance: String? = null
        var prepTime: String? = null
        var name: String? = null
        var icon: String? = null
        var id: String? = null
        var userID: String? = null
        var long: String? = null
        var lat: String? = null
        var updatedAt: String? = null
        var categoryItem: List<CuisineCategoryItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each match assigns its local variable; a key seen twice is assigned twice, so the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> metadata = nullableMetadataItemAdapter.fromJson(reader)
                // An explicit "source": null throws, whereas an absent key falls back to Chope
                // below; for example {"source": null} fails but {} succeeds.
                1 -> sourceFavourite = merchantSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceFavourite", "source", reader)
                2 -> address = nullableStringAdapter.fromJson(reader)
                3 -> distance = nullableStringAdapter.fromJson(reader)
                4 -> prepTime = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> icon = nullableStringAdapter.fromJson(reader)
                7 -> id = nullableStringAdapter.fromJson(reader)
                8 -> userID = nullableStringAdapter.fromJson(reader)
                9 -> long = nullableStringAdapter.fromJson(reader)
                10 -> lat = nullableStringAdapter.fromJson(reader)
                11 -> updatedAt = nullableStringAdapter.fromJson(reader)
                12 -> categoryItem = nullableListOfCuisineCategoryItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Chope fallback repeats the data class default rather than using it, so changing one
        // default without the other makes JSON reads and direct construction disagree.
        return FavouriteMerchantItem(
            metadata = metadata,
            sourceFavourite = sourceFavourite ?: MerchantSource.Chope,
            address = address,
            distance = distance,
            prepTime = prepTime,
            name = name,
            icon = icon,
            id = id,
            userID = userID,
            long = long,
            lat = lat,
            updatedAt = updatedAt,
            categoryItem = categoryItem,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavouriteMerchantItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null or not; whether the null ones appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("metadata")
        nullableMetadataItemAdapter.toJson(writer, value_.metadata)
        writer.name("source")
        merchantSourceAdapter.toJson(writer, value_.sourceFavourite)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)
        writer.name("prepTime")
        nullableStringAdapter.toJson(writer, value_.prepTime)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("merchantID")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("userID")
        nullableStringAdapter.toJson(writer, value_.userID)
        writer.name("long")
        nullableStringAdapter.toJson(writer, value_.long)
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value_.lat)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("cuisine")
        nullableListOfCuisineCategoryItemAdapter.toJson(writer, value_.categoryItem)
        writer.endObject()
    }
}
