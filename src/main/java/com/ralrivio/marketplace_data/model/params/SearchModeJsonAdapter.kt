/*
 * Converts SearchMode to and from a JSON object by handing each property to a Moshi adapter for
 * its type. Reading matches names against a fixed option list, rejects explicit nulls, skips
 * unknown names and records in a bitmask which properties arrived. When all three arrived it calls
 * the primary constructor. Otherwise it looks up, once, the constructor that takes a defaults mask
 * and a marker, caches it, and passes the mask so that missing properties get their Kotlin
 * defaults. Writing emits all three names, in a fixed order.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SearchModeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchMode>() {
    /**
     * Option indexes 0, 1 and 2 match the when branches in fromJson, and selectName returns -1 for
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchMode", "keyWord", "origin")
    private val modeAdapter: JsonAdapter<Mode> = moshi.adapter<Mode>(Mode::class.java, emptySet(), "searchMode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "keyWord")
    private val originAdapter: JsonAdapter<Origin> = moshi.adapter<Origin>(Origin::class.java, emptySet(), "origin")

    /**
     * Filled lazily by fromJson; volatile so that a lookup made on one thread is seen by others,
     * though two threads may both do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchMode>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SearchMode").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchMode {
        reader.beginObject()
        // Starts with all bits set; while bits 1, 2 and 4 stay set, searchMode, keyWord and origin
        // are treated as missing and take defaults.
        var i = -1
        var searchMode: Mode? = null
        var keyWord: String? = null
        var origin: Origin? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each present property clears its bit in the defaults mask.
                0 -> {
                    val value = modeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("searchMode", "searchMode", reader)
                    i = i and (1.inv())
                    searchMode = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("keyWord", "keyWord", reader)
                    i = i and (2.inv())
                    keyWord = value
                }
                2 -> {
                    val value = originAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("origin", "origin", reader)
                    i = i and (4.inv())
                    origin = value
                }
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, which is exactly the mask left once
        // all three names have been read.
        if (i == 0xfffffff8.toInt()) {
            // All properties were present, invoke the primary constructor.
            return SearchMode(
                searchMode = searchMode!!,
                keyWord = keyWord!!,
                origin = origin!!
            )
        }

        val localConstructor = constructorRef ?: SearchMode::class.java.getDeclaredConstructor(
            Mode::class.java,
            String::class.java,
            Origin::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Missing fields are passed as null, and the mask tells the constructor which of them to
        // replace, e.g. only keyWord read leaves low bits 101, so searchMode and origin get their
        // defaults.
        return localConstructor.newInstance(searchMode, keyWord, origin, i, null as Array<Any>?)
    }

    override fun toJson(writer: JsonWriter, value: SearchMode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("searchMode")
        modeAdapter.toJson(writer, value.searchMode)
        writer.name("keyWord")
        stringAdapter.toJson(writer, value.keyWord)
        writer.name("origin")
        originAdapter.toJson(writer, value.origin)
        writer.endObject()
    }
}
