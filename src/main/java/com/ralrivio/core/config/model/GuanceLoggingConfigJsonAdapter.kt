/*
 * Converts GuanceLoggingConfig to and from a JSON object. fromJson accepts keys in any order,
 * matches them by their position in options, and records in a bit mask which constructor arguments
 * arrived. The mask then picks either the plain constructor or a reflective defaults constructor
 * that fills the missing fields with their declared defaults. toJson writes all four keys through
 * the same two delegate adapters.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "SpreadOperator", "DEPRECATION")
class GuanceLoggingConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GuanceLoggingConfig>() {

    /**
     * Shared by all calls on this adapter and filled on first need; two threads may both do the
     * lookup before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<GuanceLoggingConfig>? = null
    /**
     * The order here sets the indices that selectName returns, so it must match branches 0 to 3 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "white_listed_tags",
        "error_code_regex",
        "ignored_throwable_class_names",
        "black_listed_keywords"
    )

    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "whiteListedTags"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "errorCodeRegex")

    override fun fromJson(reader: JsonReader): GuanceLoggingConfig {
        var argWhiteListedTags: List<String>? = null
        var argErrorCodeRegex: String? = null
        var argIgnoredThrowableClassNames: List<String>? = null
        var argBlackListedKeywords: List<String>? = null
        // Starts with every bit set, and each field that is read clears its own bit (bit 0 for
        // white_listed_tags up to bit 3 for black_listed_keywords), so a set bit marks an argument
        // to default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    argWhiteListedTags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("whiteListedTags", "white_listed_tags", reader)
                    mask = mask and -2
                }

                1 -> {
                    argErrorCodeRegex = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorCodeRegex", "error_code_regex", reader)
                    mask = mask and -3
                }

                2 -> {
                    argIgnoredThrowableClassNames = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ignoredThrowableClassNames", "ignored_throwable_class_names", reader)
                    mask = mask and -5
                }

                3 -> {
                    argBlackListedKeywords = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("blackListedKeywords", "black_listed_keywords", reader)
                    mask = mask and -9
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all clear, so all four keys were present. If only
        // error_code_regex is present, the mask is -1 and -3 = -3, and the else branch runs with
        // bits 0, 2 and 3 set.
        if (mask == -16) {
            @Suppress("UNCHECKED_CAST")
            return GuanceLoggingConfig(
                argWhiteListedTags as List<String>,
                argErrorCodeRegex as String,
                argIgnoredThrowableClassNames as List<String>,
                argBlackListedKeywords as List<String>,
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor that Kotlin generates for default arguments,
                // which takes the four values plus the mask and a marker.
                localConstructor = GuanceLoggingConfig::class.java.getDeclaredConstructor(
                    List::class.java, String::class.java,
                    List::class.java, List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Null arguments for missing fields serve as placeholders, and the mask bits tell the
            // constructor to replace them with defaults.
            return localConstructor.newInstance(
                argWhiteListedTags,
                argErrorCodeRegex,
                argIgnoredThrowableClassNames,
                argBlackListedKeywords,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GuanceLoggingConfig?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Empty lists and strings are written too, so the output always contains all four keys.
        writer.name("white_listed_tags")
        listOfStringAdapter.toJson(writer, value_.whiteListedTags)

        writer.name("error_code_regex")
        stringAdapter.toJson(writer, value_.errorCodeRegex)

        writer.name("ignored_throwable_class_names")
        listOfStringAdapter.toJson(writer, value_.ignoredThrowableClassNames)

        writer.name("black_listed_keywords")
        listOfStringAdapter.toJson(writer, value_.blackListedKeywords)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37 + 4) {
            append("GeneratedJsonAdapter(").append("GuanceLoggingConfig").append(')')
        }
    }
}
