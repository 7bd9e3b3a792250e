/*
 * Maps the Details part of RideDetailAdsResponse, a JSON object with one optional "image" key, to
 * and from objects using Moshi. fromJson passes "image" to the Image adapter and notes in a
 * one-bit mask whether it was seen. It then builds the result directly or through a cached
 * reflective constructor that fills defaults. toJson always writes the "image" key, passing a null
 * image on to the nullable adapter.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideDetailAdsResponse_Container_Media_File_DetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RideDetailAdsResponse.Container.Media.File.Details>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image"
    )
    /**
     * Nullable, so an explicit JSON null for image is accepted and stored as null, unlike a
     * missing key, which leaves the default.
     */
    private val nullableImageAdapter: JsonAdapter<RideDetailAdsResponse.Container.Media.File.Details.Image?> = moshi.adapter(RideDetailAdsResponse.Container.Media.File.Details.Image::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<RideDetailAdsResponse.Container.Media.File.Details>? = null

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("RideDetailAdsResponse.Container.Media.File.Details").append(')')
    }

    override fun fromJson(reader: JsonReader): RideDetailAdsResponse.Container.Media.File.Details {
        var image: RideDetailAdsResponse.Container.Media.File.Details.Image? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown keys such as "alt" are consumed whole, nested objects included, so
                    // the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1.inv() is -2, reached only when "image" appeared. An object like {} keeps mask0 at -1
        // and goes to the constructor lookup below.
        if (mask0 == 0x1.inv()) {
            return RideDetailAdsResponse.Container.Media.File.Details(
                image = image,
            )
        } else {
            val localConstructor: Constructor<RideDetailAdsResponse.Container.Media.File.Details> =
                this.constructorRef ?: RideDetailAdsResponse.Container.Media.File.Details::class.java.getDeclaredConstructor(
                    RideDetailAdsResponse.Container.Media.File.Details.Image::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask -1 the defaults constructor ignores the passed image, which is null, and
            // uses the declared default instead.
            return localConstructor.newInstance(image, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RideDetailAdsResponse.Container.Media.File.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
