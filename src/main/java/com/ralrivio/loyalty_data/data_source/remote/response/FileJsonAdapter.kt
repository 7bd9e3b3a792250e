/*
 * Converts File objects to and from JSON objects with the keys fileName, details, contentType and
 * url. One nullable String adapter handles the three string keys, and a nullable Details adapter
 * from the same Moshi handles details. fromJson clears one mask bit per key it meets, then chooses
 * between the plain constructor and a cached reflective default-argument constructor. toJson
 * writes all four keys in a fixed order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<File>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fileName", "details",
        "contentType", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "fileName")

    private val nullableDetailsAdapter: JsonAdapter<Details?> = moshi.adapter<Details?>(Details::class.java,
        emptySet(), "details")

    @Volatile
    private var constructorRef: Constructor<File>? = null

    /**
     * Capacity 26 is the exact length: 21 characters of prefix, 4 for File and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("File").append(')') }

    override fun fromJson(reader: JsonReader): File {
        var fileName: String? = null
        var details: Details? = null
        var contentType: String? = null
        var url: String? = null
        // Bits 0 to 3 track fileName, details, contentType and url in that order. A repeated key
        // overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fileName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    details = nullableDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only fileName and url present, the mask is -1 & ~1 & ~8, which is
        // 0xFFFFFFF6. That fails this test, so the reflective path runs and details and
        // contentType get their null defaults.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return File(
                fileName = fileName,
                details = details,
                contentType = contentType,
                url = url
            )
        }
        // Concurrent first calls may each look the constructor up. Whichever one is stored is
        // equivalent, and @Volatile makes the stored reference visible to other threads.
        val localConstructor = constructorRef ?:
        (File::class.java.getDeclaredConstructor(String::class.java, Details::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
        return localConstructor.newInstance(
            fileName,
            details,
            contentType,
            url,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: File?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, value_.fileName)
        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value_.details)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
