/*
 * Reads and writes NgpCheckMigrationResponse as a JSON object whose only recognised key is total.
 * fromJson skips every other key and leaves total null when it is absent or given as JSON null.
 * toJson throws on a null value and otherwise writes the single total field.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
public class NgpCheckMigrationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpCheckMigrationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total")

    /**
     * The boxed Integer type makes this adapter nullable. A number that is not a whole int, such
     * as 2.5, fails during reading rather than being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "total")

    override fun toString(): String = buildString(capacity = 47) {
            append("GeneratedJsonAdapter(").append("NgpCheckMigrationResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): NgpCheckMigrationResponse {
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NgpCheckMigrationResponse(
            total = total
        )
    }

    override fun toJson(writer: JsonWriter, value: NgpCheckMigrationResponse?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
