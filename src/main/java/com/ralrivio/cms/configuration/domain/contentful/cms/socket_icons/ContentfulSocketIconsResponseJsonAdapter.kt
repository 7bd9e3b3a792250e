/*
 * Converts between JSON objects and ContentfulSocketIconsResponse using Moshi. fromJson reads the
 * object's keys once and matches each against options by index. It hands the data list to a
 * List<SocketItem> adapter and the three counts to an Int adapter, then builds the response only
 * after endObject. Because socketItems has a default, a bit mask records whether data appeared,
 * and that mask chooses between the plain constructor and a default-arguments constructor found by
 * reflection and cached across calls. toJson writes the same four keys in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.socket_icons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentfulSocketIconsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentfulSocketIconsResponse>() {
    /**
     * The order of names here fixes the indices that selectName returns and that the when branches
     * in fromJson match: data 0, limit 1, skip 2, total 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "limit", "skip", "total")

    /**
     * Built once per adapter from the Moshi instance for List<SocketItem>; the last argument is
     * the property name used in Moshi's diagnostics.
     */
    private val nullableListOfSocketItemAdapter: JsonAdapter<List<SocketItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SocketItem::class.java), emptySet(),
            "socketItems")

    /**
     * One primitive Int adapter serves limit, skip and total, even though it is labelled with
     * limit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "limit")

    /**
     * Holds the default-arguments constructor after its first lookup; concurrent first calls may
     * each look it up, and each stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContentfulSocketIconsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ContentfulSocketIconsResponse)"

    override fun fromJson(reader: JsonReader): ContentfulSocketIconsResponse {
        // Bit 0 is cleared once "data" has been read; a set bit means the default value is used
        var mask0 = -1
        // Each holder stays null until its key is read. The Int branches reject a JSON null, so a
        // null Int left after the loop means that key was absent.
        var socketItems: List<SocketItem>? = null
        var limit: Int? = null
        var skip: Int? = null
        var total: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    socketItems = nullableListOfSocketItemAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                // An explicit JSON null for limit, skip or total fails here with unexpectedNull,
                // while a repeated key simply overwrites the earlier value.
                1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                        "limit", reader)
                2 -> skip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skip",
                        "skip", reader)
                3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)
                -1 -> {
                    // Unknown keys are skipped, name and then value, so extra fields do not fail
                    // parsing and the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: mask0 starts at -1, with all 32 bits set. If data is read, -1 and 1.inv() gives
        // 0xfffffffe and the plain constructor runs. If data is absent, mask0 stays -1 and the
        // else branch runs. An explicit "data": null also clears the bit, so null is passed
        // directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return ContentfulSocketIconsResponse(
                socketItems = socketItems,
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                skip = skip ?: throw Util.missingProperty("skip", "skip", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader)
            )
        } else {
            // Defaulted parameters remain, so the synthetic default-arguments constructor is used
            val localConstructor: Constructor<ContentfulSocketIconsResponse> = this.constructorRef ?:
                    ContentfulSocketIconsResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The constructor takes List, limit, skip, total, the mask and the marker. A mask of
            // -1 makes it use the declared default null for socketItems. Missing counts still
            // throw missingProperty before the constructor is called.
            return localConstructor.newInstance(socketItems,
                limit ?: throw Util.missingProperty("limit", "limit", reader),
                skip ?: throw Util.missingProperty("skip", "skip", reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                mask0, null)
        }
    }

    /**
     * Keys are written in the options order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: ContentfulSocketIconsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableListOfSocketItemAdapter.toJson(writer, value.socketItems)
        writer.name("limit")
        this.intAdapter.toJson(writer, value.limit)
        writer.name("skip")
        this.intAdapter.toJson(writer, value.skip)
        writer.name("total")
        this.intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
