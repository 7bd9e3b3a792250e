/*
 * Converts BrandedContent to and from JSON objects keyed color, brightElements and logo, passing
 * each value to Moshi adapters for nullable String and Boolean that are obtained once at
 * construction. fromJson walks the object's keys and records in a bit mask which of the three
 * fields appeared. It then builds the instance directly, or through the cached synthetic defaults
 * constructor so that missing keys take the data class defaults. toJson always writes all three
 * keys, in the same order as the options.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
@OptIn(ExperimentalStdlibApi::class)
public class BrandedContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandedContent>() {
    /**
     * The indexes 0, 1 and 2 match the when branches in fromJson, and selectName returns -1 for
     * any other key, so reordering this list means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "brightElements",
            "logo")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "color")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "brightElements")

    @Volatile
    private var constructorRef: Constructor<BrandedContent>? = null

    /**
     * The capacity of 36 equals the result's length: 21 characters for the prefix, 14 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BrandedContent").append(')')
    }

    override fun fromJson(reader: JsonReader): BrandedContent {
        var color: String? = null
        var brightElements: Boolean? = null
        var logo: String? = null
        // Starts with every bit set; clearing bit 0, 1 or 2 marks color, brightElements or logo as
        // present, and set bits tell the synthetic constructor to use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // color
                    color = nullableStringAdapter.fromJson(reader)
                    // 1.inv() has every bit set except bit 0, so from -1 this step gives -2, which
                    // clears only the color bit.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                     // brightElements
                    brightElements = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                     // logo
                    logo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // including when that value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so it matches only when all three keys
        // were seen. If only color appeared, mask0 is -2 and the reflective path runs. A repeated
        // key clears the same bit again, and the last value wins.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BrandedContent(
                color = color,
                brightElements = brightElements,
                logo = logo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, reusing the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    BrandedContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                .also { this.constructorRef = it }
            // The arguments are the three values, then the mask, then null in the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                color,
                brightElements,
                logo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrandedContent?) {
        // Moshi's nullSafe() wrapper writes JSON null instead of reaching this throw.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("brightElements")
        nullableBooleanAdapter.toJson(writer, value.brightElements)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.endObject()
    }
}
