/*
 * Converts NgpNOFFundResponse to and from JSON with Moshi. It matches six keys by their position
 * in options and hands each value to a nullable Int, String or List<String> adapter. fromJson
 * records in a bit mask which of the last four fields appeared, then calls either the plain
 * constructor or a cached reflective one that lets absent fields take defaults. toJson writes the
 * same six keys back in a fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpNOFFundResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpNOFFundResponse>() {
    /**
     * The index of each name is the case number selectName returns in fromJson, so reordering this
     * list breaks the when branches; "host_rc" is the wire name read into hostRC.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseCode", "message", "fareInCents", "host_rc", "info",
            "additionalFeeInCents")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "responseCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Entries stay as the strings sent; no numeric parsing happens here despite the field name.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "additionalFeeInCents")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NgpNOFFundResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NgpNOFFundResponse {
        var responseCode: Int? = null
        var message: String? = null
        var fareInCents: String? = null
        var hostRC: String? = null
        var info: String? = null
        var additionalFeeInCents: List<String>? = null
        // Starts with all 32 bits set; reading fareInCents, hostRC, info or additionalFeeInCents
        // clears bit 2, 3, 4 or 5. A key present with a JSON null still clears its bit, so null is
        // passed rather than a default.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> responseCode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> {
                    fareInCents = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    hostRC = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    additionalFeeInCents = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 2 to 5 from -1 leaves 0xffffffc3, so equality means all four keys arrived.
        // If info was missing, bit 4 stays set, the mask is 0xffffffd3 and the else branch runs.
        return if (mask0 == 0xffffffc3.toInt()) {
            NgpNOFFundResponse(
                responseCode = responseCode,
                message = message,
                fareInCents = fareInCents,
                hostRC = hostRC,
                info = info,
                additionalFeeInCents = additionalFeeInCents
            )
        } else {
            // The constructor taking the six fields, an int mask and a marker is looked up by
            // reflection and cached in constructorRef, so later reads with missing keys skip the
            // search.
            val localConstructor: Constructor<NgpNOFFundResponse> =
                this.constructorRef ?: NgpNOFFundResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set mask bits mark which arguments the constructor replaces with defaults; bits 0
            // and 1 are never cleared, so responseCode and message are passed as read. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(responseCode, message, fareInCents, hostRC, info,
                additionalFeeInCents, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NgpNOFFundResponse?,
    ) {
        if (value_ == null) {
            // A null object is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("fareInCents")
        nullableStringAdapter.toJson(writer, value_.fareInCents)
        writer.name("host_rc")
        nullableStringAdapter.toJson(writer, value_.hostRC)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value_.info)
        writer.name("additionalFeeInCents")
        nullableListOfStringAdapter.toJson(writer, value_.additionalFeeInCents)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others using the same adapter.
     */
    @Volatile
    private var constructorRef: Constructor<NgpNOFFundResponse>? = null
}
