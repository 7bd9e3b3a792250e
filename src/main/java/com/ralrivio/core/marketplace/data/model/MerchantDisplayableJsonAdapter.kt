/*
 * Reads and writes MerchantDisplayable as a JSON object with seven keys. fromJson reads each known
 * key through a shared Moshi string or nullable-Double adapter and skips any other key. It also
 * records in a bit mask which optional keys appeared. When all five optional keys appeared it
 * calls the primary constructor; otherwise it calls Kotlin's default-arguments constructor, found
 * by reflection and cached. toJson writes all seven names in a fixed order on every call.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection", "DEPRECATION")
class MerchantDisplayableJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantDisplayable>() {
    /**
     * The key order here sets the index that selectName returns, so the when branches and the mask
     * bits must follow it; each optional key's bit value is 1 shl its index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "imageURL", "duration", "distance", "cuisines")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")

    /**
     * Set by the first reflective lookup and reused afterwards; being volatile, a reference
     * written by one thread is seen by others, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MerchantDisplayable>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerchantDisplayable)"
    }

    override fun fromJson(reader: JsonReader): MerchantDisplayable {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var imageURL: String? = null
        var duration: String? = null
        var distance: Double? = null
        var cuisines: String? = null
        // Starts with every bit set; each optional key that is read clears its bit, so description
        // clears 4 and cuisines clears 64.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id or title throws here, while an absent key is reported
                    // only after the whole object has been read.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    imageURL = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    distance = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    cuisines = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    // Keys not in options return -1 and are skipped together with their value, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -125 is -1 with bits 4, 8, 16, 32 and 64 cleared, meaning all five optional keys were
        // present, even if some held null, so every argument is known and no defaults are needed.
        if (mask == -125) {
            return MerchantDisplayable(id ?: throw Util.missingProperty("id", "id", reader), title ?: throw Util.missingProperty("title", "title", reader), description, imageURL, duration, distance, cuisines)
        } else {
            // The trailing Int and marker parameters match Kotlin's default-arguments constructor,
            // where a set mask bit makes that parameter take its declared default. Example: JSON
            // with only id, title and distance leaves mask at -33, so description, imageURL,
            // duration and cuisines fall back to their defaults and the nulls passed for them are
            // ignored.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: MerchantDisplayable::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // id and title are checked for absence on this path too, so a missing required key
            // still throws.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description,
                imageURL,
                duration,
                distance,
                cuisines,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MerchantDisplayable?) {
        if (value_ == null) {
            // A null value is refused here; wrapping the adapter with nullSafe() writes a JSON
            // null instead.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("cuisines")
        nullableStringAdapter.toJson(writer, value_.cuisines)
        writer.endObject()
    }
}
