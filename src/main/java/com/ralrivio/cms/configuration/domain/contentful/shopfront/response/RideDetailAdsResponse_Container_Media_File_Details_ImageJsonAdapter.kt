/*
 * Reads and writes the Image part of RideDetailAdsResponse with Moshi, where both "width" and
 * "height" must be present as non-null integers. fromJson collects each into a nullable local,
 * then checks after the object closes that both arrived. toJson writes both keys in order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RideDetailAdsResponse_Container_Media_File_Details_ImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<RideDetailAdsResponse.Container.Media.File.Details.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "width", "height"
    )
    /**
     * One Int adapter serves both keys, since both are plain integers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("RideDetailAdsResponse.Container.Media.File.Details.Image").append(')')
    }

    override fun fromJson(reader: JsonReader): RideDetailAdsResponse.Container.Media.File.Details.Image {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit null fails here with
                // unexpectedNull rather than later.
                0 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                1 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after endObject, so {"width":300} fails with
        // missingProperty for height.
        return RideDetailAdsResponse.Container.Media.File.Details.Image(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RideDetailAdsResponse.Container.Media.File.Details.Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
