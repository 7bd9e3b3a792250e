/*
 * Converts ShiftsRequest to and from a JSON object keyed "Data" and "Meta", passing each value to
 * its Moshi adapter. Because metaRequest has a default, fromJson tracks in a bit mask whether
 * "Meta" was read. If it was, the primary constructor runs. Otherwise a constructor found by
 * reflection and cached in constructorRef receives the mask and builds the default MetaRequest.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShiftsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShiftsRequest>() {
    /**
     * Index 0 is "Data" and index 1 is "Meta", the reverse of PromoCodeRequestJsonAdapter, so the
     * mask bit differs as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "Meta")

    private val shiftsDataRequestAdapter: JsonAdapter<ShiftsDataRequest> =
        moshi.adapter<ShiftsDataRequest>(ShiftsDataRequest::class.java, emptySet(), "dataRequest")

    private val metaRequestAdapter: JsonAdapter<MetaRequest> =
        moshi.adapter<MetaRequest>(MetaRequest::class.java, emptySet(), "metaRequest")

    @Volatile
    private var constructorRef: Constructor<ShiftsRequest>? = null

    override fun fromJson(reader: JsonReader): ShiftsRequest {
        reader.beginObject()
        var dataRequest: ShiftsDataRequest? = null
        var metaRequest: MetaRequest? = null
        // Bit 1 stands for metaRequest, the second constructor parameter; bit 0 is never cleared
        // because dataRequest has no default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dataRequest = shiftsDataRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataRequest", "Data", reader)
                1 -> {
                    metaRequest = metaRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metaRequest", "Meta", reader)
                    // Example: -1 and ~2 gives -3, the value the fast path below checks for.
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        when (mask) {
            -3 -> {
                // The cast holds because a mask of -3 means "Meta" was read and was not null.
                return ShiftsRequest(dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader), metaRequest as MetaRequest)
            }
            else -> {
                // Default-argument constructor: the mask tells which parameters take their default value
                val localConstructor: Constructor<ShiftsRequest> = this.constructorRef ?:
                ShiftsRequest::class.java.getDeclaredConstructor(
                    ShiftsDataRequest::class.java,
                    MetaRequest::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
                // Passes metaRequest as null with bit 1 set, so the constructor builds its
                // default; a missing "Data" throws before the call.
                return localConstructor.newInstance(dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader), metaRequest, mask, null)
            }
        }
    }

    /**
     * Writes "Data" then "Meta", and always includes "Meta" even when it holds the default.
     */
    override fun toJson(writer: JsonWriter, value: ShiftsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        shiftsDataRequestAdapter.toJson(writer, value.dataRequest)
        writer.name("Meta")
        metaRequestAdapter.toJson(writer, value.metaRequest)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 35 equals the length of the finished string.
        val result = StringBuilder(35)
        result.append("GeneratedJsonAdapter(").append("ShiftsRequest").append(')')
        return result.toString()
    }
}
