/*
 * Converts ZigBizCompany to and from a JSON object. It reads the "_id", "name" and "applicationId"
 * keys into locals by their index in a name table, then writes all three back in the same order
 * with one shared string adapter.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ZigBizCompanyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZigBizCompany>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id", "name", "applicationId"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "_id")

    override fun fromJson(reader: JsonReader): ZigBizCompany {
        var _id: String? = null
        var name: String? = null
        var applicationId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of options. An unknown key returns -1 and is skipped name
            // first, then value; an absent key leaves its field null.
            when (reader.selectName(options)) {
                0 -> _id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> applicationId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ZigBizCompany(_id, name, applicationId)
    }

    override fun toJson(writer: JsonWriter, value_: ZigBizCompany?) {
        // Null is rejected here; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_._id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("applicationId")
        nullableStringAdapter.toJson(writer, value_.applicationId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(")
                .append("ZigBizCompany").append(')')
        }
}
