/*
 * Converts NgpCabChargeCardRequest to and from a JSON object with the keys cardRegRef and
 * existingCardRegRef. fromJson reads keys in any order, skips unknown ones, and uses an int mask
 * to track whether existingCardRegRef was seen. That mask picks between the plain constructor and
 * the Kotlin defaults constructor, which is found once by reflection and cached in constructorRef.
 * toJson writes both keys in a fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class NgpCabChargeCardRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NgpCabChargeCardRequest>() {

    /**
     * The order of the keys sets the indexes 0 and 1 that fromJson matches; selectName returns -1
     * for any unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef", "existingCardRegRef")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardRegRef")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "existingCardRegRef")

    @Volatile
    private var constructorRef: Constructor<NgpCabChargeCardRequest>? = null

    override fun fromJson(reader: JsonReader): NgpCabChargeCardRequest {
        reader.beginObject()

        var cardRegRef: String? = null
        var existingCardRegRef: String? = null
        // All bits start set; reading existingCardRegRef clears bit 1 (value 2), which turns -1
        // into -3.
        var mask: Int = -1

        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, while an absent key fails only after
                // the loop, as a missing property.
                0 -> cardRegRef = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardRegRef", "cardRegRef", reader)

                1 -> {
                    existingCardRegRef = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                    continue
                }
            }
        }
        reader.endObject()
        // A mask of -3 means existingCardRegRef was present, so every argument is known and no
        // reflection is needed.
        if (mask == -3) {
            return NgpCabChargeCardRequest(
                cardRegRef = cardRegRef ?: throw Util.missingProperty("cardRegRef", "cardRegRef", reader),
                existingCardRegRef = existingCardRegRef
            )
        } else {
            // Otherwise the mask stays -1, and the defaults constructor (String, String, mask,
            // marker) treats a set bit as a request for that parameter's declared default.
            val localConstructor: Constructor<NgpCabChargeCardRequest> =
                this.constructorRef
                    ?: NgpCabChargeCardRequest::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                cardRegRef ?: throw Util.missingProperty("cardRegRef", "cardRegRef", reader),
                existingCardRegRef,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NgpCabChargeCardRequest?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("cardRegRef")
        stringAdapter.toJson(writer, value.cardRegRef)
        writer.name("existingCardRegRef")
        nullableStringAdapter.toJson(writer, value.existingCardRegRef)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for
        // the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
                .append("NgpCabChargeCardRequest")
                .append(')')
        }
    }
}
