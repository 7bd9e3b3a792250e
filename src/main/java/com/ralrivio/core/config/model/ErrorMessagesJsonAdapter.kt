/*
 * Converts ErrorMessages to and from a JSON object with five string keys. fromJson reads each
 * known key into its own slot, clears one mask bit per key and skips unknown keys. If all five
 * keys were seen, it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor, so absent keys keep their empty-string defaults. That constructor is fetched by
 * reflection once and reused through constructorRef, and toJson always writes all five keys in the
 * same order as options.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorMessagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorMessages>() {
    /**
     * Order matters: selectName returns the position here, and both the when branches and mask
     * bits 0 to 4 rely on it. JSON keys differ from the Kotlin names; for example,
     * date_response_empty feeds dataResponseEmpty.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "general",
        "no_connection",
        "data_parsing_failed",
        "date_response_empty",
        "server_error",
    )

    /**
     * One adapter is shared by all five fields; the checks below turn a null it returns into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "general",
    )

    /**
     * Volatile so that a constructor stored by one call is seen by calls on other threads; it
     * stays null until some input lacks a key.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorMessages>? = null

    override fun fromJson(reader: JsonReader): ErrorMessages {
        var result1: String?
        var result2: String?
        var result3: String?
        var result4: String?
        var result5: String?
        var mask = -0x1

        reader.beginObject()
        // Slots stay null for absent keys; the defaults constructor ignores them because their
        // mask bits are still set.
        result1 = null
        result2 = null
        result3 = null
        result4 = null
        result5 = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val nullableResult1 = stringAdapter.fromJson(reader)
                    result1 = nullableResult1 ?: run {
                        // A JSON null is rejected rather than treated as absent; the error names
                        // the Kotlin property, the JSON key and the reader's position.
                        throw Util.unexpectedNull("general", "general", reader)
                    }
                    // A repeated key overwrites the slot, and clearing the bit again changes
                    // nothing.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    val nullableResult2 = stringAdapter.fromJson(reader)
                    result2 = nullableResult2 ?: run {
                        throw Util.unexpectedNull("noConnection", "no_connection", reader)
                    }
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    val nullableResult3 = stringAdapter.fromJson(reader)
                    result3 = nullableResult3 ?: run {
                        throw Util.unexpectedNull("dataParsingFailed", "data_parsing_failed", reader)
                    }
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    val nullableResult4 = stringAdapter.fromJson(reader)
                    result4 = nullableResult4 ?: run {
                        throw Util.unexpectedNull(
                            "dataResponseEmpty",
                            "date_response_empty",
                            reader
                        )
                    }
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    val nullableResult5 = stringAdapter.fromJson(reader)
                    result5 = nullableResult5 ?: run {
                        throw Util.unexpectedNull("serverError", "server_error", reader)
                    }
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all cleared. Example: a body with only general and
        // server_error leaves the mask at 0xffffffee, so the reflective branch runs and the other
        // three fields get empty strings.
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ErrorMessages(
                general = result1 as String,
                noConnection = result2 as String,
                dataParsingFailed = result3 as String,
                dataResponseEmpty = result4 as String,
                serverError = result5 as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ErrorMessages> =
                this.constructorRef ?: ErrorMessages::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter; the mask is passed
            // with its high bits still set.
            localConstructor.newInstance(result1, result2, result3, result4, result5, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorMessages?) {
        // Null is refused; callers who want JSON null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("general")
        stringAdapter.toJson(writer, value_.general)
        writer.name("no_connection")
        stringAdapter.toJson(writer, value_.noConnection)
        writer.name("data_parsing_failed")
        stringAdapter.toJson(writer, value_.dataParsingFailed)
        writer.name("date_response_empty")
        stringAdapter.toJson(writer, value_.dataResponseEmpty)
        writer.name("server_error")
        stringAdapter.toJson(writer, value_.serverError)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the length of the built text, GeneratedJsonAdapter(ErrorMessages).
     */
    override fun toString() = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorMessages").append(')')
    }
}
