/*
 * Converts RestaurantConfig to and from a JSON object with snake_case keys such as restaurant_id,
 * using Moshi. The constructor builds three delegate adapters from the given Moshi once, and both
 * directions reuse them: a string adapter for the id, name and notes, a primitive int adapter for
 * both party sizes, and a list adapter for the CustomCheckbox items. fromJson gathers values into
 * nullable locals while walking the object and builds the result only after endObject, so keys may
 * arrive in any order. toJson writes all six keys in a fixed order, each through the matching
 * delegate.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RestaurantConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestaurantConfig>() {

    /**
     * selectName returns a key's position in this list, so the branches of the when in fromJson
     * must follow this same order; inserting a key in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "restaurant_id",
        "restaurant_name",
        "max_party_size",
        "min_party_size",
        "special_notes",
        "custom_checkboxes"
    )

    /**
     * This one string adapter is shared by restaurant_id, restaurant_name and special_notes.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This one int adapter serves both max_party_size and min_party_size.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "maxPartySize")
    private val listAdapter: JsonAdapter<List<CustomCheckbox>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CustomCheckbox::class.java),
        emptySet(),
        "customCheckboxes"
    )

    override fun fromJson(reader: JsonReader): RestaurantConfig? {
        var id: String? = null
        var name: String? = null
        var maxPartySize: Int? = null
        var minPartySize: Int? = null
        var specialNotes: String? = null
        var customCheckboxes: List<CustomCheckbox>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the delegate yields null for a key that is present, parsing fails with
                // unexpectedNull, which names both the Kotlin property and the JSON key. If a key
                // appears twice, the later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "restaurant_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "restaurant_name", reader)
                2 -> maxPartySize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPartySize", "max_party_size", reader)
                3 -> minPartySize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minPartySize", "min_party_size", reader)
                4 -> specialNotes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialNotes", "special_notes", reader)
                5 -> customCheckboxes = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customCheckboxes", "custom_checkboxes", reader)
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its whole value must be skipped to reach the next key. For example,
                    // "rating":{"x":1} is dropped, nested object included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property is required, so a key that never appeared leaves its local null and
        // throws missingProperty here. The checks run in argument order, so the first absent key
        // in this list is the one reported.
        return RestaurantConfig(
            id = id ?: throw Util.missingProperty("id", "restaurant_id", reader),
            name = name ?: throw Util.missingProperty("name", "restaurant_name", reader),
            maxPartySize = maxPartySize ?: throw Util.missingProperty("maxPartySize", "max_party_size", reader),
            minPartySize = minPartySize ?: throw Util.missingProperty("minPartySize", "min_party_size", reader),
            specialNotes = specialNotes ?: throw Util.missingProperty("specialNotes", "special_notes", reader),
            customCheckboxes = customCheckboxes ?: throw Util.missingProperty("customCheckboxes", "custom_checkboxes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RestaurantConfig?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with(writer) {
            beginObject()
            name("restaurant_id")
            stringAdapter.toJson(this, value.id)
            name("restaurant_name")
            stringAdapter.toJson(this, value.name)
            name("max_party_size")
            intAdapter.toJson(this, value.maxPartySize)
            name("min_party_size")
            intAdapter.toJson(this, value.minPartySize)
            name("special_notes")
            stringAdapter.toJson(this, value.specialNotes)
            name("custom_checkboxes")
            listAdapter.toJson(this, value.customCheckboxes)
            endObject()
        }
    }

    /**
     * Names this adapter when it is converted to text.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RestaurantConfig)"
}
