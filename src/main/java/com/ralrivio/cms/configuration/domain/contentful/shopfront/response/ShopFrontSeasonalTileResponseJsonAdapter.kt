package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ShopFrontSeasonalTileResponse, whose only property is the data list of
 * SeasonalTileItem, using a Moshi list adapter for the values. fromJson skips every unknown key
 * and records in bit 0 whether data was seen. It uses the primary constructor when data was seen,
 * and the cached synthetic default constructor when it was not.
 */
class ShopFrontSeasonalTileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShopFrontSeasonalTileResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableListOfNullableSeasonalTileItemAdapter: JsonAdapter<List<SeasonalTileItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SeasonalTileItem::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ShopFrontSeasonalTileResponse>? = null

    override fun fromJson(reader: JsonReader): ShopFrontSeasonalTileResponse {
        var data: List<SeasonalTileItem>? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableListOfNullableSeasonalTileItemAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
            }
        }
        reader.endObject()

        // (1 shl 0).inv() is -2. A body without a data key leaves the mask at -1, so the default
        // constructor supplies data = null.
        return if (mask0 == (1 shl 0).inv()) {
            ShopFrontSeasonalTileResponse(data = data)
        } else {
            val local = constructorRef ?: ShopFrontSeasonalTileResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, which only serves to make
            // the synthetic constructor's signature distinct.
            local.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShopFrontSeasonalTileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfNullableSeasonalTileItemAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ShopFrontSeasonalTileResponse").append(')')
    }
}
