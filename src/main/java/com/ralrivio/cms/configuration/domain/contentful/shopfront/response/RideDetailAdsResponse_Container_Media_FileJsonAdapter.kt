/*
 * Converts the File part of RideDetailAdsResponse between JSON and objects with Moshi, using the
 * keys "url" and "details". fromJson walks the object once and hands each known key to a delegate
 * adapter. It records in a bitmask which parameters were seen, and that mask picks either the
 * plain constructor or a reflective defaults constructor cached in constructorRef. toJson writes
 * both keys back in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideDetailAdsResponse_Container_Media_FileJsonAdapter(moshi: Moshi) :
    JsonAdapter<RideDetailAdsResponse.Container.Media.File>() {
    /**
     * Index order matters: selectName returns 0 for "url" and 1 for "details", matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url", "details"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    private val listOfDetailsAdapter: JsonAdapter<List<RideDetailAdsResponse.Container.Media.File.Details>> = moshi.adapter(Types.newParameterizedType(List::class.java, RideDetailAdsResponse.Container.Media.File.Details::class.java), emptySet(), "details")

    /**
     * Filled by the first fromJson call that lacks a key. Concurrent first calls may each look it
     * up and store it, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RideDetailAdsResponse.Container.Media.File>? = null

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("RideDetailAdsResponse.Container.Media.File").append(')')
    }

    override fun fromJson(reader: JsonReader): RideDetailAdsResponse.Container.Media.File {
        var url: String? = null
        var details: List<RideDetailAdsResponse.Container.Media.File.Details>? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    details = listOfDetailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("details", "details", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0x3.inv() (-4) only when both bits were cleared, so every argument came
        // from JSON. Example: input with only "url" leaves mask0 at -2, so the else branch runs
        // and details takes its default.
        if (mask0 == 0x3.inv()) {
            @Suppress("UNCHECKED_CAST")
            return RideDetailAdsResponse.Container.Media.File(
                url = url,
                details = details as List<RideDetailAdsResponse.Container.Media.File.Details>
            )
        } else {
            val localConstructor: Constructor<RideDetailAdsResponse.Container.Media.File> =
                this.constructorRef ?: RideDetailAdsResponse.Container.Media.File::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the Kotlin defaults constructor: the field values, then the int
            // mask, then null for the marker parameter.
            return localConstructor.newInstance(url, details, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RideDetailAdsResponse.Container.Media.File?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("details")
        listOfDetailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
