/*
 * Reads and writes WhatsNewMediaFile as a JSON object with the keys url, fileName and contentType,
 * all through one shared String adapter. fromJson records which keys appeared in a bit mask. It
 * builds the object with the plain constructor when all three appeared, and otherwise with the
 * defaults constructor cached in constructorRef. toJson writes all three keys in order and throws
 * on a null value.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WhatsNewMediaFileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WhatsNewMediaFile>() {

    /**
     * The indexes 0 to 2 that selectName returns map to the when branches and mask bits in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url", "fileName", "contentType",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "url",
    )

    @Volatile
    private var constructorRef: Constructor<WhatsNewMediaFile>? = null

    override fun fromJson(reader: JsonReader): WhatsNewMediaFile? {
        reader.beginObject()
        var url: String? = null
        var fileName: String? = null
        var contentType: String? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { url = stringAdapter.fromJson(reader); mask = mask and (1 shl 0).inv() }
                1 -> { fileName = stringAdapter.fromJson(reader); mask = mask and (1 shl 1).inv() }
                2 -> { contentType = stringAdapter.fromJson(reader); mask = mask and (1 shl 2).inv() }
            }
        }
        reader.endObject()
        // 0.inv() shl 3 is -8, with the low three bits clear, so only a body carrying all three
        // keys matches; because every declared default is null and unread locals are also null,
        // both branches build equal objects.
        if (mask == 0.inv() shl 3) {
            return WhatsNewMediaFile(url = url, fileName = fileName, contentType = contentType)
        } else {
            // Some fields were absent: go through the synthetic defaults constructor
            val constructor = constructorRef
                ?: WhatsNewMediaFile::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // The mask's set bits mark absent parameters for the defaults constructor; for
            // example, with only url present, bits 1 and 2 stay set and the mask is -2.
            return constructor.newInstance(url, fileName, contentType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WhatsNewMediaFile?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url"); stringAdapter.toJson(writer, value_.url)
        writer.name("fileName"); stringAdapter.toJson(writer, value_.fileName)
        writer.name("contentType"); stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("WhatsNewMediaFile").append(')') }
}
