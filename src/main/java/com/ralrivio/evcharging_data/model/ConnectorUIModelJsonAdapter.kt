/*
 * Reads and writes ConnectorUIModel as a six-field JSON object with Moshi. fromJson walks the
 * object once. It maps each key to an index through the options table and collects values into
 * nullable locals, which are checked only after the object closes. toJson writes every field in
 * one fixed order. Both directions use per-type adapters that are built once in the constructor.
 */
package com.ralrivio.evcharging_data.model

import com.ralrivio.evcharging_data.model.stations.ConnectorType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectorUIModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectorUIModel>() {

    /**
     * The index order here must match the branches in fromJson. selectName returns 0 for "id"
     * through 5 for "status", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "maxKw", "description", "icon", "status")

    /**
     * This one String adapter is shared by id, description and icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val connectorTypeAdapter: JsonAdapter<ConnectorType> =
        moshi.adapter<ConnectorType>(ConnectorType::class.java, emptySet(), "type")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "maxKw")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "status")

    override fun toString(): String {
        // The capacity 38 is the exact length of "GeneratedJsonAdapter(ConnectorUIModel)": 21 plus
        // 16 plus 1 characters.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ConnectorUIModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ConnectorUIModel {
        var id: String? = null
        var type: ConnectorType? = null
        var maxKw: Double? = null
        var description: String? = null
        var icon: String? = null
        var status: Int? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so
                    // {"id":"a","extra":1,...} still parses. If a known key is repeated, its later
                    // value overwrites the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value throws here. An absent key is
                // reported differently, as a missing property after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = connectorTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> maxKw = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxKw", "maxKw", reader)
                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                5 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // Every field is required. Missing fields are checked in constructor argument order, so
        // the first one still null, from id to status, throws.
        return ConnectorUIModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            maxKw = maxKw ?: throw Util.missingProperty("maxKw", "maxKw", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectorUIModel?) {
        // To write nullable values, wrap the adapter with nullSafe(), which handles null before
        // this adapter is reached.
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        connectorTypeAdapter.toJson(writer, value_.type)
        writer.name("maxKw")
        doubleAdapter.toJson(writer, value_.maxKw)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
