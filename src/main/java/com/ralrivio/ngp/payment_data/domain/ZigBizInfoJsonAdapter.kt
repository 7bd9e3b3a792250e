/*
 * Converts ZigBizInfo to and from JSON objects for Moshi. Reading walks the object's keys and
 * matches each one against a fixed list of nine names. It fills one local variable per field and
 * builds the object only after the reader has closed the JSON object. Writing emits all nine keys
 * in that same order. One delegate adapter is shared by the eight string fields, and a second
 * handles the Boolean.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ZigBizInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZigBizInfo>() {
    /**
     * selectName returns positions in this list as indices, so reordering it means changing the
     * matching branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "source",
            "userId",
            "companyId",
            "companyName",
            "name",
            "parentGroupName",
            "groupId",
            "paymentType",
            "isDefaultGroup",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
     * the way a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefaultGroup")

    override fun toString(): String = "GeneratedJsonAdapter(ZigBizInfo)"

    override fun fromJson(reader: JsonReader): ZigBizInfo {
        // Every field starts as null, so any key absent from the JSON stays null in the result.
        var source: String? = null
        var userId: String? = null
        var companyId: String? = null
        var companyName: String? = null
        var name: String? = null
        var parentGroupName: String? = null
        var groupId: String? = null
        var paymentType: String? = null
        var isDefaultGroup: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value. A result of -1 means the name is not in
            // options, and the code then skips both the name and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> source = nullableStringAdapter.fromJson(reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> companyId = nullableStringAdapter.fromJson(reader)
                3 -> companyName = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> parentGroupName = nullableStringAdapter.fromJson(reader)
                6 -> groupId = nullableStringAdapter.fromJson(reader)
                7 -> paymentType = nullableStringAdapter.fromJson(reader)
                8 -> isDefaultGroup = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // For example, {"userId":"u1","extra":5,"isDefaultGroup":true} yields userId u1 and
        // isDefaultGroup true; extra is skipped and the other seven fields are null.
        return ZigBizInfo(
            source = source,
            userId = userId,
            companyId = companyId,
            companyName = companyName,
            name = name,
            parentGroupName = parentGroupName,
            groupId = groupId,
            paymentType = paymentType,
            isDefaultGroup = isDefaultGroup
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ZigBizInfo?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // All nine keys are written even when a value is null, and the writer's serializeNulls
        // setting decides whether those nulls appear.
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)

        writer.name("companyId")
        nullableStringAdapter.toJson(writer, value.companyId)

        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value.companyName)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("parentGroupName")
        nullableStringAdapter.toJson(writer, value.parentGroupName)

        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value.groupId)

        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value.paymentType)

        writer.name("isDefaultGroup")
        nullableBooleanAdapter.toJson(writer, value.isDefaultGroup)

        writer.endObject()
    }
}
