/*
 * Reads and writes CN3PlusAddressListResponse as a JSON object with the single key "data".
 * fromJson matches keys against the prebuilt options table, hands the array to a list adapter
 * fetched from Moshi at construction, and skips unknown keys; it checks after the loop that "data"
 * appeared. toJson writes the same shape back and refuses a null value.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CN3PlusAddressListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CN3PlusAddressListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Built once per adapter instance; "data" is the field name that Moshi reports in error
     * messages.
     */
    private val listOfCN3PlusAddressResponseAdapter:
            JsonAdapter<List<CN3PlusAddressResponse>> = moshi.adapter(Types.newParameterizedType(List::
                class.java, CN3PlusAddressResponse::class.java), emptySet(), "data")

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CN3PlusAddressListResponse").append(')') }

    public override fun fromJson(reader: JsonReader): CN3PlusAddressListResponse {
        var data_: List<CN3PlusAddressResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "data" fails here, while a missing key fails after the loop; if
                // the key repeats, the last value wins.
                0 -> data_ = listOfCN3PlusAddressResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CN3PlusAddressListResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CN3PlusAddressListResponse?): Unit {
        // Null is rejected, not written; callers who need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfCN3PlusAddressResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
