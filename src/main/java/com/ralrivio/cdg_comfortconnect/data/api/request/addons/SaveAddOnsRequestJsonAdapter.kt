/*
 * Converts SaveAddOnsRequest to and from a JSON object keyed AddonId and SelectedAddonCount, with
 * one Int adapter serving both fields. fromJson stores each field in a nullable local while
 * scanning the keys, then builds the object only once both are present. toJson writes the two keys
 * in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.addons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveAddOnsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaveAddOnsRequest>() {

    /**
     * The index order here must match the when branches in fromJson, so 0 is AddonId and 1 is
     * SelectedAddonCount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AddonId", "SelectedAddonCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "addonId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SaveAddOnsRequest)"
    }

    override fun fromJson(reader: JsonReader): SaveAddOnsRequest {
        var __addonId: Int? = null
        var __selectedAddonCount: Int? = null

        reader.beginObject()
        // A repeated key is accepted and the last value wins, because each match simply overwrites
        // the local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here through unexpectedNull, while
                // a key that is absent altogether is reported after the loop through
                // missingProperty.
                0 -> __addonId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "addonId",
                    "AddonId",
                    reader
                )
                1 -> __selectedAddonCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "selectedAddonCount",
                    "SelectedAddonCount",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return SaveAddOnsRequest(
            addonId = __addonId ?: throw Util.missingProperty("addonId", "AddonId", reader),
            selectedAddonCount = __selectedAddonCount
                ?: throw Util.missingProperty(
                    "selectedAddonCount",
                    "SelectedAddonCount",
                    reader
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SaveAddOnsRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("AddonId")
        intAdapter.toJson(writer, value_.addonId)
        writer.name("SelectedAddonCount")
        intAdapter.toJson(writer, value_.selectedAddonCount)
        writer.endObject()
    }
}
