/*
 * Converts PaymentHeaderDomain to and from a JSON object whose only field is the string title.
 * Reading matches key names against prebuilt options, skips unknown keys, and rejects a null or
 * absent title. Writing always emits just that one key.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentHeaderDomainJsonAdapter(moshi: Moshi): JsonAdapter<PaymentHeaderDomain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): PaymentHeaderDomain {
        var title_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key other than title, so extra fields and their values
            // are skipped.
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            // A repeated title key overwrites the earlier value, and a JSON null fails at once.
            title_ = stringAdapter.fromJson(reader)
            if (title_ != null) {
                continue
            }
            throw Util.unexpectedNull("title", "title", reader)
        }
        reader.endObject()
        // If title_ is still null here, the key never appeared.
        return title_?.let { PaymentHeaderDomain(it) }?: throw Util.missingProperty("title", "title", reader)
    }
    override fun toJson(writer: JsonWriter, value: PaymentHeaderDomain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentHeaderDomain").append(')')
    }
}
