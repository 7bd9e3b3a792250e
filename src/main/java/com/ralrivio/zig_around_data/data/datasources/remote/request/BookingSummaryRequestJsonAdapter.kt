/*
 * Converts BookingSummaryRequest to and from a JSON object with Data and Meta keys, handing each
 * value to the Moshi adapter for its type. Meta has a Kotlin default, so reading records in a bit
 * mask whether it arrived. When it did, the primary constructor is called directly. When it did
 * not, Kotlin's default-argument constructor is looked up by reflection and cached, and that
 * constructor supplies MetaRequest().
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSummaryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookingSummaryRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Data", "Meta")

    private val bookingSummaryDataRequestAdapter: JsonAdapter<BookingSummaryDataRequest> =
        moshi.adapter(BookingSummaryDataRequest::class.java, emptySet(), "dataRequest")

    private val metaRequestAdapter: JsonAdapter<MetaRequest> =
        moshi.adapter(MetaRequest::class.java, emptySet(), "metaRequest")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<BookingSummaryRequest>? = null

    override fun fromJson(reader: JsonReader): BookingSummaryRequest {
        var dataRequest: BookingSummaryDataRequest? = null
        var metaRequest: MetaRequest? = null
        // All bits set means every defaultable parameter still needs its default; bit 1 (value 2)
        // stands for metaRequest, the second constructor parameter.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataRequest =
                        bookingSummaryDataRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dataRequest", "Data", reader
                        )
                }
                1 -> {
                    metaRequest =
                        metaRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "metaRequest", "Meta", reader
                        )
                    // Clearing bit 1 marks Meta as supplied, turning -1 into 0xfffffffd.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: JSON with both keys leaves mask1 at 0xfffffffd, so the plain constructor runs
        // and the cast of metaRequest cannot fail; with Meta absent, mask1 stays -1 and the
        // reflective path is taken.
        return if (mask1 == 0xfffffffd.toInt()) {
            BookingSummaryRequest(
                dataRequest
                    ?: throw Util.missingProperty("dataRequest", "Data", reader),
                metaRequest as MetaRequest
            )
        } else {
            // The reflective lookup happens once and is kept in constructorRef; if two first calls
            // race, the lookup is only repeated, and both store the same constructor.
            val localConstructor: Constructor<BookingSummaryRequest> =
                this.constructorRef ?: BookingSummaryRequest::class.java.getDeclaredConstructor(
                    BookingSummaryDataRequest::class.java, MetaRequest::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it; }
            // The trailing arguments are the mask, which tells Kotlin which parameters to default,
            // and null for the marker parameter; metaRequest may be null here and is then replaced
            // by MetaRequest().
            localConstructor.newInstance(
                dataRequest
                    ?: throw Util.missingProperty("dataRequest", "Data", reader), metaRequest,
                mask1, null
            )
        }
    }

    /**
     * Writing always emits Meta, even when it holds the default MetaRequest().
     */
    override fun toJson(writer: JsonWriter, value_: BookingSummaryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        bookingSummaryDataRequestAdapter.toJson(writer, value_.dataRequest)
        writer.name("Meta")
        metaRequestAdapter.toJson(writer, value_.metaRequest)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BookingSummaryRequest").append(')')
    }
}
