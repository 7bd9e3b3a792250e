/*
 * Parses and writes the add-on list response. It is a JSON object whose "Meta" value goes through
 * a Meta adapter and whose "Response" array goes through a List of Addon adapter, which decodes
 * each element as an Addon. Both fields are optional, unknown keys are skipped, and a later
 * duplicate key overwrites the earlier one.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.addon

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAddOnsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAddOnsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

    private val nullableMetaAdapter: JsonAdapter<Meta?> =
        moshi.adapter(Meta::class.java, emptySet(), "meta")

    /**
     * Types.newParameterizedType keeps Addon as the element type, so every array element is
     * decoded as an Addon.
     */
    private val nullableListOfAddonAdapter: JsonAdapter<List<Addon>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Addon::class.java),
            emptySet(),
            "response",
        )

    /**
     * 39 is 21 for the prefix, plus 17 for "GetAddOnsResponse", plus 1.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("GetAddOnsResponse").append(')') }

    override fun fromJson(reader: JsonReader): GetAddOnsResponse {
        var meta: Meta? = null
        var response: List<Addon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                //@formatter:off
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        1 -> response = nullableListOfAddonAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        //@formatter:on
            }
        }
        reader.endObject()
        return GetAddOnsResponse(
            meta = meta,
            response = response,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetAddOnsResponse?,
    ) {
        // Null input is refused here, and wrapping the adapter with nullSafe() lets a null be
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.name("Response")
        nullableListOfAddonAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
