/*
 * Converts RewardResponse to and from JSON for Moshi, which looks up an adapter with this name in
 * the same package as a type marked @JsonClass(generateAdapter = true). fromJson streams the
 * object's keys into local variables through per-type delegate adapters and builds the data class
 * at the end. toJson writes the fields back under the same JSON key names, so the two directions
 * mirror each other. The options list, the when branches and the toJson sequence share one key
 * order and must be edited together.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi passes itself in here, and it is used only to look up the delegate adapters below.
 */
class RewardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardResponse>() {
    /**
     * selectName returns a matched key's index in this list, or -1 for any other key. For example,
     * "image" yields 4, which fromJson stores in imageUrl, so inserting a key shifts every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rewardId", "title", "description", "tnc", "image", "instruction", "inStoreInstruction", "validity", "points", "rewardType", "voucherLink", "expiryDate", "status", "friendlyExpiryDate", "friendlyExpiryDateTime", "usedOn", "discountCode", "enableClaim", "friendlyUsedOn")

    /**
     * Used only for rewardId; fromJson throws when it reads null, which keeps id non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Shared by the sixteen optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Decodes the nested points object, which may be null or absent.
     */
    private val nullablePointsResponseAdapter: JsonAdapter<PointsResponse?> =
        moshi.adapter(PointsResponse::class.java, emptySet(), "points")

    // Boxed Boolean so that a JSON null is accepted
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableClaim")

    /**
     * Returns a fixed label for debugging; 36 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("RewardResponse").append(')') }

    /**
     * Every local starts null, so a key missing from the input leaves its field null. A key that
     * appears twice keeps its last value, since each branch simply overwrites.
     */
    override fun fromJson(reader: JsonReader): RewardResponse {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var tnc: String? = null
        var imageUrl: String? = null
        var instruction: String? = null
        var inStoreInstruction: String? = null
        var validity: String? = null
        var points: PointsResponse? = null
        var rewardType: String? = null
        var voucherLink: String? = null
        var expiryDate: String? = null
        var status: String? = null
        var friendlyExpiryDate: String? = null
        var friendlyExpiryDateTime: String? = null
        var usedOn: String? = null
        var discountCode: String? = null
        var enableClaim: Boolean? = null
        var friendlyUsedOn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for rewardId is rejected at once with an error naming both id and
                // rewardId, rather than at construction.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "rewardId", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> tnc = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> instruction = nullableStringAdapter.fromJson(reader)
                6 -> inStoreInstruction = nullableStringAdapter.fromJson(reader)
                7 -> validity = nullableStringAdapter.fromJson(reader)
                8 -> points = nullablePointsResponseAdapter.fromJson(reader)
                9 -> rewardType = nullableStringAdapter.fromJson(reader)
                10 -> voucherLink = nullableStringAdapter.fromJson(reader)
                11 -> expiryDate = nullableStringAdapter.fromJson(reader)
                12 -> status = nullableStringAdapter.fromJson(reader)
                13 -> friendlyExpiryDate = nullableStringAdapter.fromJson(reader)
                14 -> friendlyExpiryDateTime = nullableStringAdapter.fromJson(reader)
                15 -> usedOn = nullableStringAdapter.fromJson(reader)
                16 -> discountCode = nullableStringAdapter.fromJson(reader)
                17 -> enableClaim = nullableBooleanAdapter.fromJson(reader)
                18 -> friendlyUsedOn = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If rewardId never appeared, id is still null here and missingProperty throws; all other
        // fields pass through as read.
        return RewardResponse(
            id = id ?: throw Util.missingProperty("id", "rewardId", reader),
            title = title,
            description = description,
            tnc = tnc,
            imageUrl = imageUrl,
            instruction = instruction,
            inStoreInstruction = inStoreInstruction,
            validity = validity,
            points = points,
            rewardType = rewardType,
            voucherLink = voucherLink,
            expiryDate = expiryDate,
            status = status,
            friendlyExpiryDate = friendlyExpiryDate,
            friendlyExpiryDateTime = friendlyExpiryDateTime,
            usedOn = usedOn,
            discountCode = discountCode,
            enableClaim = enableClaim,
            friendlyUsedOn = friendlyUsedOn
        )
    }

    /**
     * Writes all nineteen keys in the same order that fromJson's options use. Whether null fields
     * appear in the output is left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RewardResponse?) {
        // Rejecting null here lets every field access below use value_ without checks.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields go out under their JSON names, so id is written as rewardId and imageUrl as
        // image, matching what fromJson reads back.
        writer.name("rewardId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("tnc")
        nullableStringAdapter.toJson(writer, value_.tnc)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("instruction")
        nullableStringAdapter.toJson(writer, value_.instruction)
        writer.name("inStoreInstruction")
        nullableStringAdapter.toJson(writer, value_.inStoreInstruction)
        writer.name("validity")
        nullableStringAdapter.toJson(writer, value_.validity)
        writer.name("points")
        nullablePointsResponseAdapter.toJson(writer, value_.points)
        writer.name("rewardType")
        nullableStringAdapter.toJson(writer, value_.rewardType)
        writer.name("voucherLink")
        nullableStringAdapter.toJson(writer, value_.voucherLink)
        writer.name("expiryDate")
        nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("friendlyExpiryDate")
        nullableStringAdapter.toJson(writer, value_.friendlyExpiryDate)
        writer.name("friendlyExpiryDateTime")
        nullableStringAdapter.toJson(writer, value_.friendlyExpiryDateTime)
        writer.name("usedOn")
        nullableStringAdapter.toJson(writer, value_.usedOn)
        writer.name("discountCode")
        nullableStringAdapter.toJson(writer, value_.discountCode)
        writer.name("enableClaim")
        nullableBooleanAdapter.toJson(writer, value_.enableClaim)
        writer.name("friendlyUsedOn")
        nullableStringAdapter.toJson(writer, value_.friendlyUsedOn)
        writer.endObject()
    }
}
