/*
 * Converts SatisfactionRating to and from a JSON object whose only recognized key is "score", read
 * and written through Moshi's nullable String adapter. Unknown keys are skipped. If "score" was
 * read, its value goes straight to the constructor. If not, a reflective constructor that takes a
 * bit mask builds the object with score's declared null default.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SatisfactionRatingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SatisfactionRating>() {
    public override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SatisfactionRating").append(')')
        }
    }
    private val options: JsonReader.Options = JsonReader.Options.of("score")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "score")
    @Volatile
    private var constructorRef: Constructor<SatisfactionRating>? = null

    public override fun fromJson(reader: JsonReader): SatisfactionRating {
        var score: String? = null
        // Bit 0 is cleared when score is read, even as JSON null. So only an object lacking the
        // key leaves the mask at -1 and reaches the reflective path.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    score = nullableStringAdapter.fromJson(reader)
                    mask = mask and -0x2
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            return SatisfactionRating(score)
        }
        // Looked up once per adapter and cached in the volatile field for later calls.
        var constructor: Constructor<SatisfactionRating>? = this.constructorRef
        if(constructor == null) {
            constructor = SatisfactionRating::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        return constructor!!.newInstance(score, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: SatisfactionRating?) {
        // A null value is rejected rather than written as JSON null. Callers that need null must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        nullableStringAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
