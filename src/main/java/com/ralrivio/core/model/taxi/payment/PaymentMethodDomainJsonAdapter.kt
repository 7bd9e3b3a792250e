/*
 * Reads and writes PaymentMethodDomain as a JSON object with Moshi, mapping fifteen keys to
 * constructor arguments. fromJson walks the object once and sends each recognised key, by its
 * index in options, to a per-type delegate adapter. Along the way it records in mask0 which of the
 * seven optional properties, imageResource through paymentDomain, appeared. If all seven appeared
 * it calls the primary constructor; otherwise it calls the Kotlin default-arguments constructor,
 * which it finds by reflection once and caches in constructorRef, so absent properties take the
 * class's own defaults. toJson emits all fifteen keys in a fixed order and keeps no presence
 * state.
 */
package com.ralrivio.core.model.taxi.payment

import com.ralrivio.core.domain.PaymentMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built from a Moshi instance, so PaymentMode and PaymentDomain are resolved through whatever
 * adapters that instance has registered.
 */
class PaymentMethodDomainJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodDomain>() {
    /**
     * The position of each name is the value selectName returns and the branch number in fromJson.
     * For the optional names (positions 8 to 14) it is also the bit cleared in mask0, so
     * reordering this list without changing both breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodCode",
        "paymentMethodDescription", "paymentMethodFlag", "paymentMethod", "default",
        "count", "defaultAccount", "isDefault", "imageResource", "expireYear", "expireMonth",
        "suggestion", "cardType", "maskedCardNo", "paymentDomain")

    /**
     * The third argument is only the property name Moshi uses when it reports that it could not
     * build this adapter.
     */
    private val paymentModeAdapter: JsonAdapter<PaymentMode> =
            moshi.adapter(PaymentMode::class.java, emptySet(), "paymentMethodCode")

    /**
     * Shared by the four required String properties; any null it returns is rejected in fromJson
     * with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "paymentMethodDescription")

    /**
     * Shared by paymentMethodFlag and count, both required; a null result is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "paymentMethodFlag")

    /**
     * Uses the boxed Boolean type so that default can hold null; it is the only nullable property
     * without a bit in mask0.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "default")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "imageResource")

    /**
     * Shared by the five optional String properties expireYear through maskedCardNo; a null value
     * is accepted and stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "expireYear")

    private val nullablePaymentDomainAdapter: JsonAdapter<PaymentDomain?> =
            moshi.adapter(PaymentDomain::class.java, emptySet(), "paymentDomain")

    /**
     * Filled lazily with the default-arguments constructor and volatile, so a reference stored by
     * one thread is seen by others. Two threads may both look it up on first use, and each then
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodDomain>? = null

    /**
     * A capacity of 41 is exactly the length of GeneratedJsonAdapter(PaymentMethodDomain).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentMethodDomain").append(')')
    }


    /**
     * Required properties are tracked only through their local being non-null. A JSON null throws
     * unexpectedNull at once, and a key never seen throws missingProperty when the object is
     * built. A repeated key overwrites the earlier value and, for optional keys, clears the same
     * bit again.
     */
    override fun fromJson(reader: JsonReader): PaymentMethodDomain {
        var paymentMethodCode: PaymentMode? = null
        var paymentMethodDescription: String? = null
        var paymentMethodFlag: Int? = null
        var paymentMethod: String? = null
        var default: Boolean? = null
        var count: Int? = null
        var defaultAccount: String? = null
        var isDefault: Boolean? = null
        var imageResource: Int? = null
        var expireYear: String? = null
        var expireMonth: String? = null
        var suggestion: String? = null
        var cardType: String? = null
        var maskedCardNo: String? = null
        var paymentDomain: PaymentDomain? = null
        // Bits of optional properties that were present are cleared; passed to the default-args constructor
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentMethodCode = paymentModeAdapter.fromJson(reader)
                    if (paymentMethodCode == null) {
                        throw Util.unexpectedNull("paymentMethodCode", "paymentMethodCode", reader)
                    }
                }
                1 -> {
                    paymentMethodDescription = stringAdapter.fromJson(reader)
                    if (paymentMethodDescription == null) {
                        throw Util.unexpectedNull("paymentMethodDescription",
                                "paymentMethodDescription", reader)
                    }
                }
                2 -> {
                    paymentMethodFlag = intAdapter.fromJson(reader)
                    if (paymentMethodFlag == null) {
                        throw Util.unexpectedNull("paymentMethodFlag", "paymentMethodFlag", reader)
                    }
                }
                3 -> {
                    paymentMethod = stringAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                    }
                }
                // Both a JSON null and an absent key leave default as null, so the two cases are
                // not told apart for this property.
                4 -> default = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                6 -> {
                    defaultAccount = stringAdapter.fromJson(reader)
                    if (defaultAccount == null) {
                        throw Util.unexpectedNull("defaultAccount", "defaultAccount", reader)
                    }
                }
                7 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    if (isDefault == null) {
                        throw Util.unexpectedNull("isDefault", "isDefault", reader)
                    }
                }
                8 -> {
                    imageResource = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 8 marks imageResource as present even when its value is JSON
                    // null, so null is passed in place of the class default.
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    expireYear = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    expireMonth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    suggestion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    cardType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    maskedCardNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    paymentDomain = nullablePaymentDomainAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
            }
        }
        reader.endObject()
        // -32513 is -1 with bits 8 to 14 (0x7F00 = 32512) cleared, so it matches only when all
        // seven optional keys were seen. For example, if only expireYear (0x200) and cardType
        // (0x1000) appear, mask0 is -1 - 0x1200 = -4609 and the else branch runs.
        return if (mask0 == -32_513) {
            PaymentMethodDomain(
                paymentMethodCode = paymentMethodCode ?: throw Util.missingProperty("paymentMethodCode",
                        "paymentMethodCode", reader),
                paymentMethodDescription = paymentMethodDescription ?: throw Util.missingProperty(
                        "paymentMethodDescription", "paymentMethodDescription", reader),
                paymentMethodFlag = paymentMethodFlag ?: throw Util.missingProperty("paymentMethodFlag",
                        "paymentMethodFlag", reader),
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
                default = default,
                count = count ?: throw Util.missingProperty("count", "count", reader),
                defaultAccount = defaultAccount ?: throw Util.missingProperty("defaultAccount",
                        "defaultAccount", reader),
                isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
                imageResource = imageResource,
                expireYear = expireYear,
                expireMonth = expireMonth,
                suggestion = suggestion,
                cardType = cardType,
                maskedCardNo = maskedCardNo,
                paymentDomain = paymentDomain
            )
        } else {
            // The parameter types mirror the fifteen properties, followed by the Int bit mask and
            // the DefaultConstructorMarker that Kotlin adds to a default-arguments constructor.
            // Primitive and boxed types must match the declared Kotlin types, or the lookup fails.
            val localConstructorRef = this.constructorRef ?:
            @Suppress("UNCHECKED_CAST")
            PaymentMethodDomain::class.java.getDeclaredConstructor(
                    PaymentMode::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, PaymentDomain::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // A set bit in mask0 tells this constructor to ignore the passed argument and use the
            // declared default. In the example above, imageResource, expireMonth, suggestion,
            // maskedCardNo and paymentDomain get their defaults, and the nulls passed for them are
            // discarded. The trailing null fills the marker parameter.
            localConstructorRef.newInstance(
                    paymentMethodCode ?: throw Util.missingProperty("paymentMethodCode", "paymentMethodCode",
                    reader),
                    paymentMethodDescription ?: throw Util.missingProperty("paymentMethodDescription",
                    "paymentMethodDescription", reader),
                    paymentMethodFlag ?: throw Util.missingProperty("paymentMethodFlag", "paymentMethodFlag",
                    reader),
                    paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
                    default,
                    count ?: throw Util.missingProperty("count", "count", reader),
                    defaultAccount ?: throw Util.missingProperty("defaultAccount", "defaultAccount", reader),
                    isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
                    imageResource,
                    expireYear,
                    expireMonth,
                    suggestion,
                    cardType,
                    maskedCardNo,
                    paymentDomain,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every key, the optional ones included, in the order of options. Nullable values go
     * through the nullable adapters, and whether a null shows in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentMethodDomain?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethodCode")
        paymentModeAdapter.toJson(writer, value_.paymentMethodCode)
        writer.name("paymentMethodDescription")
        stringAdapter.toJson(writer, value_.paymentMethodDescription)
        writer.name("paymentMethodFlag")
        intAdapter.toJson(writer, value_.paymentMethodFlag)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.default)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("defaultAccount")
        stringAdapter.toJson(writer, value_.defaultAccount)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("imageResource")
        nullableIntAdapter.toJson(writer, value_.imageResource)
        writer.name("expireYear")
        nullableStringAdapter.toJson(writer, value_.expireYear)
        writer.name("expireMonth")
        nullableStringAdapter.toJson(writer, value_.expireMonth)
        writer.name("suggestion")
        nullableStringAdapter.toJson(writer, value_.suggestion)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value_.cardType)
        writer.name("maskedCardNo")
        nullableStringAdapter.toJson(writer, value_.maskedCardNo)
        writer.name("paymentDomain")
        nullablePaymentDomainAdapter.toJson(writer, value_.paymentDomain)
        writer.endObject()
    }


}
