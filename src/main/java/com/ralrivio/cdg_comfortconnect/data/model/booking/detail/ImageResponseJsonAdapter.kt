/*
 * Reads and writes ImageResponse as a JSON object with the single key Images, skipping any other
 * key. fromJson records in bit 0 of a mask whether Images appeared. If it did, the plain
 * constructor is called; otherwise a cached reflective constructor lets ImageResponse supply its
 * own default.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ImageResponse>() {
    @Volatile
    private var constructorRef: Constructor<ImageResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("Images")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "images")

    override fun fromJson(reader: JsonReader): ImageResponse {
        var images: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    images = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. Even a JSON null for Images counts as present and is passed
                    // through as null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means Images was seen. An empty object {} leaves mask0 at -1 and takes the
        // reflective path, where the set bit 0 makes images take its declared default, null.
        if (mask0 == 0xfffffffe.toInt()) {
            return ImageResponse(
                images
            )
        }
        // Missing defaulted fields: use the synthetic constructor so ImageResponse applies its defaults
        val localConstructor: Constructor<ImageResponse> = this.constructorRef
            ?: ImageResponse::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // The arguments follow the looked-up signature: images, then mask0 as a primitive int,
        // then null for the DefaultConstructorMarker.
        return localConstructor.newInstance(
            images,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Images")
        nullableStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageResponse)"
    }
}
