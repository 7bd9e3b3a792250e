/*
 * Converts WhatsNewMediaResponse to and from a JSON object with five keys. Strings go through one
 * shared adapter, and the file array goes through a list adapter that Moshi builds for
 * List<WhatsNewMediaFile>. fromJson matches keys by index, stores values in locals and clears a
 * mask bit for each key it sees. It then uses the plain constructor when all five keys were
 * present, or the reflective defaults constructor cached in constructorRef when any were absent.
 * toJson emits the same five keys in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WhatsNewMediaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WhatsNewMediaResponse>() {

    /**
     * The index of each name is the when branch and the mask bit used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "description", "file", "createdAt", "updatedAt",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title",
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi uses the WhatsNewMediaFile
     * adapter for each array entry instead of treating the entries as untyped values.
     */
    private val fileListAdapter: JsonAdapter<List<WhatsNewMediaFile>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WhatsNewMediaFile::class.java),
        emptySet(),
        "file",
    )

    @Volatile
    private var constructorRef: Constructor<WhatsNewMediaResponse>? = null

    override fun fromJson(reader: JsonReader): WhatsNewMediaResponse? {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var file: List<WhatsNewMediaFile>? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        // Starts with every bit set; reading a key clears its bit even when its value is JSON
        // null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { title = stringAdapter.fromJson(reader); mask = mask and (1 shl 0).inv() }
                1 -> { description = stringAdapter.fromJson(reader); mask = mask and (1 shl 1).inv() }
                2 -> { file = fileListAdapter.fromJson(reader); mask = mask and (1 shl 2).inv() }
                3 -> { createdAt = stringAdapter.fromJson(reader); mask = mask and (1 shl 3).inv() }
                4 -> { updatedAt = stringAdapter.fromJson(reader); mask = mask and (1 shl 4).inv() }
            }
        }
        reader.endObject()
        // 0.inv() shl 5 is -32; for example, a body with title, file and updatedAt clears bits 0,
        // 2 and 4 and leaves the mask at -22, so the defaults constructor fills description and
        // createdAt with null.
        if (mask == 0.inv() shl 5) {
            return WhatsNewMediaResponse(
                title = title, description = description, file = file,
                createdAt = createdAt, updatedAt = updatedAt,
            )
        } else {
            // Some fields were absent: go through the synthetic defaults constructor
            val constructor = constructorRef
                ?: WhatsNewMediaResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java,
                    String::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // Arguments follow the declared property order, then the mask, then null for the
            // marker parameter, matching the getDeclaredConstructor signature above.
            return constructor.newInstance(title, description, file, createdAt, updatedAt, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WhatsNewMediaResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("description"); stringAdapter.toJson(writer, value_.description)
        // Files are written as a JSON array through the list adapter, one WhatsNewMediaFile object
        // per entry.
        writer.name("file"); fileListAdapter.toJson(writer, value_.file)
        writer.name("createdAt"); stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt"); stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(").append("WhatsNewMediaResponse").append(')') }
}
