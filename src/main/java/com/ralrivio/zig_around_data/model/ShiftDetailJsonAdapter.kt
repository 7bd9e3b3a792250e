/*
 * Converts ShiftDetail to and from a JSON object with six keys, each matched by position through a
 * JsonReader.Options table. Three adapters are shared among the fields: one for the plain ints,
 * one for the two time strings and one nullable int adapter for ConfiguredSeatingCapacity.
 * fromJson stores each value in a local as its key is met and, after the object ends, builds
 * ShiftDetail, failing on any required key that was missing. toJson writes all six names in table
 * order and passes ConfiguredSeatingCapacity to the nullable adapter even when it is null.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ShiftDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShiftDetail>() {
    /**
     * selectName answers with the position in this list, so ShiftId is 0 through WaitTimePax at 5;
     * the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ShiftId",
            "ShiftTime",
            "EstimatedDropOffTime",
            "AvailableSeatingCapacity",
            "ConfiguredSeatingCapacity",
            "WaitTimePax",
        )

    /**
     * The same adapter is reused for ShiftId, AvailableSeatingCapacity and WaitTimePax, though it
     * is looked up under the shiftId name.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "shiftId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "shiftTime",
        )

    /**
     * The boxed Int type lets this adapter return null, which is how a null
     * ConfiguredSeatingCapacity gets through without the unexpectedNull check the other fields
     * have.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "configuredSeatingCapacity",
        )

    override fun toString(): String =
        buildString(33) {
            // 33 is the exact length of the result: 21 characters of prefix, 11 of ShiftDetail and
            // the closing parenthesis.
            append("GeneratedJsonAdapter(").append("ShiftDetail").append(')')
        }

    override fun fromJson(reader: JsonReader): ShiftDetail {
        var shiftId: Int? = null
        var shiftTime: String? = null
        var estimatedDropOffTime: String? = null
        var availableSeatingCapacity: Int? = null
        var configuredSeatingCapacity: Int? = null
        var waitTimePax: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    shiftId =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "shiftId",
                            "ShiftId",
                            reader,
                        )
                1 ->
                    shiftTime =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "shiftTime",
                            "ShiftTime",
                            reader,
                        )
                2 ->
                    estimatedDropOffTime =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "estimatedDropOffTime",
                            "EstimatedDropOffTime",
                            reader,
                        )
                3 ->
                    availableSeatingCapacity =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "availableSeatingCapacity",
                            "AvailableSeatingCapacity",
                            reader,
                        )
                // With no null check here, a JSON null and an absent key end the same way:
                // configuredSeatingCapacity stays null and ShiftDetail receives null.
                4 ->
                    configuredSeatingCapacity =
                        nullableIntAdapter
                            .fromJson(reader)
                5 ->
                    waitTimePax =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "waitTimePax",
                            "WaitTimePax",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with ShiftId 7 and every key but WaitTimePax gets through the loop,
        // then fails here with missingProperty for waitTimePax; a repeated key keeps its last
        // value.
        return ShiftDetail(
            shiftId = shiftId ?: throw missingProperty("shiftId", "ShiftId", reader),
            shiftTime =
                shiftTime
                    ?: throw missingProperty("shiftTime", "ShiftTime", reader),
            estimatedDropOffTime =
                estimatedDropOffTime
                    ?: throw missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader),
            availableSeatingCapacity =
                availableSeatingCapacity
                    ?: throw missingProperty(
                        "availableSeatingCapacity",
                        "AvailableSeatingCapacity",
                        reader,
                    ),
            configuredSeatingCapacity = configuredSeatingCapacity,
            waitTimePax =
                waitTimePax
                    ?: throw missingProperty("waitTimePax", "WaitTimePax", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShiftDetail?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ShiftId")
        intAdapter.toJson(writer, value_.shiftId)
        writer.name("ShiftTime")
        stringAdapter.toJson(writer, value_.shiftTime)
        writer.name("EstimatedDropOffTime")
        stringAdapter.toJson(writer, value_.estimatedDropOffTime)
        writer.name("AvailableSeatingCapacity")
        intAdapter.toJson(writer, value_.availableSeatingCapacity)
        writer.name("ConfiguredSeatingCapacity")
        // The name is written before the value whether or not the capacity is null; whether a null
        // then appears in the output depends on the writer's own null handling.
        nullableIntAdapter.toJson(writer, value_.configuredSeatingCapacity)
        writer.name("WaitTimePax")
        intAdapter.toJson(writer, value_.waitTimePax)
        writer.endObject()
    }
}
