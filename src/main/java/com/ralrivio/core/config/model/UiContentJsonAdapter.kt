/*
 * Maps UiContent to and from a JSON object with five snake_case keys. fromJson skips unknown keys
 * and clears one mask bit per known key it reads. When all five were read it calls the normal
 * constructor; otherwise it hands the mask to the Kotlin defaults constructor, so missing fields
 * become empty strings. toJson writes every field.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UiContentJsonAdapter(moshi: Moshi) : JsonAdapter<UiContent>() {
    /**
     * Position in this list is the index selectName returns, so reordering these names requires
     * reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body_text",
        "primary_cta", "secondary_cta", "tips_footer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Defaults constructor, looked up by reflection on the first partial object and reused
     * afterwards; Volatile publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<UiContent>? = null

    override fun fromJson(reader: JsonReader): UiContent {
        var title: String? = null
        var bodyText: String? = null
        var primaryCta: String? = null
        var secondaryCta: String? = null
        var tipsFooter: String? = null
        // A set bit marks a property that was not read, so its default value applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws instead of falling back to the empty
                    // default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    // Bits 0 to 4 stand for title, bodyText, primaryCta, secondaryCta and
                    // tipsFooter, in declaration order.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    bodyText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bodyText", "body_text", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    primaryCta = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("primaryCta", "primary_cta", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    secondaryCta = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("secondaryCta", "secondary_cta", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    tipsFooter = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tipsFooter", "tips_footer", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is the mask with the five low bits cleared, so every key was present; if only
        // title is missing, bit 0 stays set, the mask is -31, and the defaults path runs.
        if (mask0 == 0xFFFFFFE0.toInt()) {
            return UiContent(
                title = title!!,
                bodyText = bodyText!!,
                primaryCta = primaryCta!!,
                secondaryCta = secondaryCta!!,
                tipsFooter = tipsFooter!!,
            )
        } else {
            val localConstructor: Constructor<UiContent> = this.constructorRef ?:
            UiContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Unread fields are passed as null and the constructor swaps in the default for each
            // set bit; the final null fills the marker parameter.
            return localConstructor.newInstance(
                title,
                bodyText,
                primaryCta,
                secondaryCta,
                tipsFooter,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UiContent?) {
        // The nullable parameter comes from JsonAdapter's signature; writing a null value needs a
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("body_text")
        this.stringAdapter.toJson(writer, value_.bodyText)
        writer.name("primary_cta")
        this.stringAdapter.toJson(writer, value_.primaryCta)
        writer.name("secondary_cta")
        this.stringAdapter.toJson(writer, value_.secondaryCta)
        writer.name("tips_footer")
        this.stringAdapter.toJson(writer, value_.tipsFooter)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("UiContent").append(')').toString()
}
