/*
 * Converts CustomCheckbox to and from a JSON object keyed id, name, checked_by_default, required,
 * context and alert_message. String and boolean values go through adapters taken from the Moshi
 * instance, and the nullable string adapter serves only alert_message. fromJson accepts keys in
 * any order, keeps values in local nullables, and then calls the constructor directly because the
 * class declares no defaults.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CustomCheckboxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomCheckbox>() {
    /**
     * selectName returns 0 to 5 in this order, and those indices select the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "checked_by_default", "required", "context", "alert_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Shared by isChecked and isRequired, so a JSON null for either is rejected by the
     * unexpectedNull checks in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isChecked")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "alertMessage")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CustomCheckbox").append(')')
    }

    /**
     * All six keys are written in a fixed order; a null checkbox throws rather than writing JSON
     * null.
     */
    public override fun toJson(writer: JsonWriter, value_: CustomCheckbox?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("checked_by_default")
        booleanAdapter.toJson(writer, value_.isChecked)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.isRequired)
        writer.name("context")
        stringAdapter.toJson(writer, value_.context)
        writer.name("alert_message")
        nullableStringAdapter.toJson(writer, value_.alertMessage)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): CustomCheckbox? {
        var id: String? = null
        var name: String? = null
        var isChecked: Boolean? = null
        var isRequired: Boolean? = null
        var context: String? = null
        var alertMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1 and is skipped along with its value, so extra fields do
            // not stop decoding; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    isChecked = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isChecked", "checked_by_default", reader)
                }
                3 -> {
                    isRequired = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isRequired", "required", reader)
                }
                4 -> {
                    context = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context", reader)
                }
                // Unlike the other fields, alert_message accepts an explicit null, and a missing
                // key also leaves alertMessage null.
                5 -> alertMessage = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared, and missingProperty
        // names both the property and its JSON key; an object without checked_by_default, for
        // example, is reported as isChecked.
        return CustomCheckbox(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isChecked = isChecked ?: throw Util.missingProperty("isChecked", "checked_by_default", reader),
            isRequired = isRequired ?: throw Util.missingProperty("isRequired", "required", reader),
            context = context ?: throw Util.missingProperty("context", "context", reader),
            alertMessage = alertMessage
        )
    }
}
