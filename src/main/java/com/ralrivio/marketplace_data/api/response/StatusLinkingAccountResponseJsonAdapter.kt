/*
 * Converts StatusLinkingAccountResponse to and from JSON. fromJson matches each key against
 * options by index and decodes its value with one of four delegate adapters. For every key it
 * sees, it clears one bit in a mask. If all ten keys arrived it calls the plain constructor;
 * otherwise it passes the mask to the default-arguments constructor so absent properties take the
 * data class defaults. toJson writes each property under its JSON key, and the reflective
 * constructor is looked up once and cached.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [StatusLinkingAccountResponse].
 * Fields missing from the JSON fall back to the data class defaults
 * through the synthetic default-arguments constructor.
 */
class StatusLinkingAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatusLinkingAccountResponse>() {
    @Volatile
    private var constructorRef: Constructor<StatusLinkingAccountResponse>? = null

    /**
     * Order matters: selectName returns the index of the matched string, and that index picks both
     * the branch and the mask bit in fromJson, e.g. "eligible" is index 4 and clears bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "connectionStatus",
        "joinedQuest",
        "awardedReward",
        "eligible",
        "isJoinedNewQuest",
        "cdgSpending",
        "fpgSpending",
        "cdgTargetSpending",
        "fpgTargetSpending"
    )

    /**
     * Shared by userId and connectionStatus; the last argument only names the property in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")
    /**
     * javaObjectType gives the boxed Boolean, so a JSON null decodes to null instead of failing;
     * used for all four flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "joinedQuest")
    /**
     * Double::class.java is the primitive double, whose adapter rejects a JSON null; only
     * cdgSpending uses it.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "cdgAmount")
    /**
     * Boxed Double that accepts null, used for the three remaining amounts.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "fpgAmount")

    override fun toString(): String = "GeneratedJsonAdapter(StatusLinkingAccountResponse)"

    override fun fromJson(reader: JsonReader): StatusLinkingAccountResponse {
        var userId: String? = null
        var status: String? = null
        var joinedQuest: Boolean? = null
        var awardedReward: Boolean? = null
        var eligible: Boolean? = null
        var isJoinedNewQuest: Boolean? = null
        // An absent cdgSpending still gets the declared default, because its mask bit stays set
        // and the default-arguments path replaces whatever is passed.
        var cdgAmount: Double? = 0.0
        var fpgAmount: Double? = null
        var cdgTargetAmount: Double? = null
        var fpgTargetAmount: Double? = null

        // A cleared bit marks a field that was present in the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key matched none of the ten options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes the unknown key and its entire value, nested content included, so
                    // the next hasNext and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    // Bit i belongs to option index i. A key present with a JSON null still clears
                    // its bit, so the property becomes null instead of its default.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // For {"joinedQuest": null} this stores null and clears 0x4, so the result has
                    // joinedQuest null, not the declared false.
                    joinedQuest = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    awardedReward = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    eligible = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    isJoinedNewQuest = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    // cdgAmount is non-null, so a null result is turned into an exception naming
                    // the property and its JSON key.
                    cdgAmount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cdgAmount", "cdgSpending", reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    fpgAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    cdgTargetAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    fpgTargetAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, meaning each of the ten keys was seen at
        // least once. A repeated key clears the same bit again, and its last value wins.
        if (mask == 0xfffffc00.toInt()) {
            return StatusLinkingAccountResponse(
                userId = userId,
                status = status,
                joinedQuest = joinedQuest,
                awardedReward = awardedReward,
                eligible = eligible,
                isJoinedNewQuest = isJoinedNewQuest,
                cdgAmount = cdgAmount ?: 0.0,
                fpgAmount = fpgAmount,
                cdgTargetAmount = cdgTargetAmount,
                fpgTargetAmount = fpgTargetAmount
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Parameter types must match the data class exactly: primitive double for
                // cdgAmount, boxed types for the nullable properties, then the int mask and the
                // marker.
                localConstructorRef = StatusLinkingAccountResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            }

            // For {"userId":"a"} the mask is 0xfffffffe, so the constructor keeps userId and
            // substitutes defaults for the other nine, e.g. false for joinedQuest and 0.0 for
            // fpgAmount. The trailing null fills the marker slot.
            val localInstanceRef = localConstructorRef.newInstance(
                userId,
                status,
                joinedQuest,
                awardedReward,
                eligible,
                isJoinedNewQuest,
                cdgAmount ?: 0.0,
                fpgAmount,
                cdgTargetAmount,
                fpgTargetAmount,
                mask,
                null
            )
            return localInstanceRef
        }
    }

    /**
     * A null response is rejected here; writing null requires wrapping this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: StatusLinkingAccountResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys follow the same order as options. Whether a null property is emitted depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, response.userId)
        writer.name("connectionStatus")
        nullableStringAdapter.toJson(writer, response.status)
        writer.name("joinedQuest")
        nullableBooleanAdapter.toJson(writer, response.joinedQuest)
        writer.name("awardedReward")
        nullableBooleanAdapter.toJson(writer, response.awardedReward)
        writer.name("eligible")
        nullableBooleanAdapter.toJson(writer, response.eligible)
        writer.name("isJoinedNewQuest")
        nullableBooleanAdapter.toJson(writer, response.isJoinedNewQuest)
        writer.name("cdgSpending")
        doubleAdapter.toJson(writer, response.cdgAmount)
        writer.name("fpgSpending")
        nullableDoubleAdapter.toJson(writer, response.fpgAmount)
        writer.name("cdgTargetSpending")
        nullableDoubleAdapter.toJson(writer, response.cdgTargetAmount)
        writer.name("fpgTargetSpending")
        nullableDoubleAdapter.toJson(writer, response.fpgTargetAmount)
        writer.endObject()
    }

}
