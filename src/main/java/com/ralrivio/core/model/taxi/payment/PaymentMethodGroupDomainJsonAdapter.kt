/*
 * Converts PaymentMethodGroupDomain to and from a JSON object with the six keys listed in options,
 * reading each value through one of three delegate adapters taken from the Moshi instance at
 * construction. fromJson walks the object once, keeps each matched value in a local and skips
 * unknown keys. It then builds the object through the primary constructor or through Kotlin's
 * synthetic defaults constructor, chosen by a bit mask recording whether id and paymentMethods
 * were seen. The reflective constructor is looked up once and kept in constructorRef, and toJson
 * writes all six keys in a fixed order.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PaymentMethodGroupDomainJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethodGroupDomain>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, with id at 0 and
     * paymentMethods at 5, so reordering this list means renumbering every when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "announcements", "announcementsFlag", "instructions", "instructionsFlag", "paymentMethods")

    /**
     * Shared by id, announcementsFlag and instructionsFlag; the last argument only names the
     * property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by announcements and instructions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "announcements")

    /**
     * Reads and writes paymentMethods as a JSON array, each element handled by whatever adapter
     * Moshi supplies for PaymentMethodDomain.
     */
    private val listOfPaymentMethodDomainAdapter: JsonAdapter<List<PaymentMethodDomain>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentMethodDomain::class.java,
            ),
            emptySet(),
            "paymentMethods",
        )

    @Volatile
    private var constructorRef: Constructor<PaymentMethodGroupDomain>? = null

    override fun fromJson(reader: JsonReader): PaymentMethodGroupDomain {
        reader.beginObject()
        var announcements: String? = null
        var announcementsFlag: Int? = null
        var instructions: String? = null
        var instructionsFlag: Int? = null
        var paymentMethods: List<PaymentMethodDomain>? = null
        // Starts with every bit set. A cleared bit marks a constructor parameter that was read,
        // and a set bit tells the defaults constructor to use its default; only bit 0 (id) and bit
        // 5 (paymentMethods) are ever cleared.
        var mask1 = -1
        // Placeholder for the primitive id; while bit 0 stays set the defaults constructor ignores
        // it.
        var id0: Int = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for any key throws here rather than falling back, even
                    // for the two defaulted fields.
                    id0 =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                    // Clears bit 0, so -1 becomes 0xFFFFFFFE.
                    mask1 = mask1 and 0x0000001.inv()
                }

                1 -> {
                    // The four fields without a mask bit have no fallback: if their key never
                    // appears, construction below throws missingProperty.
                    announcements =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "announcements",
                                "announcements",
                                reader,
                            )
                }

                2 -> {
                    announcementsFlag =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "announcementsFlag",
                                "announcementsFlag",
                                reader,
                            )
                }

                3 -> {
                    instructions =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "instructions",
                                "instructions",
                                reader,
                            )
                }

                4 -> {
                    instructionsFlag =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "instructionsFlag",
                                "instructionsFlag",
                                reader,
                            )
                }

                5 -> {
                    paymentMethods =
                        listOfPaymentMethodDomainAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "paymentMethods",
                                "paymentMethods",
                                reader,
                            )
                    // Clears bit 5 (value 32); with id also read, the mask becomes 0xFFFFFFDE.
                    mask1 = mask1 and 1.shl(5).inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFDE is -1 with bits 0 and 5 cleared, meaning both id and paymentMethods were
        // present. If only id was read, the mask is 0xFFFFFFFE, so the else branch runs, and the
        // still-set bit 5 makes the synthetic constructor supply the default paymentMethods and
        // ignore the null passed for it.
        if (mask1 == 0xFFFFFFDE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PaymentMethodGroupDomain(
                id = id0,
                announcements = announcements ?: throw Util.missingProperty("announcements", "announcements", reader),
                announcementsFlag = announcementsFlag ?: throw Util.missingProperty("announcementsFlag", "announcementsFlag", reader),
                instructions = instructions ?: throw Util.missingProperty("instructions", "instructions", reader),
                instructionsFlag = instructionsFlag ?: throw Util.missingProperty("instructionsFlag", "instructionsFlag", reader),
                paymentMethods = paymentMethods as List<PaymentMethodDomain>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaymentMethodGroupDomain> =
                this.constructorRef ?:
                PaymentMethodGroupDomain::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter that the synthetic constructor's signature requires.
            return localConstructor.newInstance(
                id0,
                announcements ?: throw Util.missingProperty("announcements", "announcements", reader),
                announcementsFlag ?: throw Util.missingProperty("announcementsFlag", "announcementsFlag", reader),
                instructions ?: throw Util.missingProperty("instructions", "instructions", reader),
                instructionsFlag ?: throw Util.missingProperty("instructionsFlag", "instructionsFlag", reader),
                paymentMethods,
                mask1,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethodGroupDomain?) {
        // Null values are refused; callers must wrap the adapter with nullSafe to write a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is always written, including ones that were defaulted on reading, so a
        // round trip yields an object with all six keys.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("announcements")
        stringAdapter.toJson(writer, value_.announcements)
        writer.name("announcementsFlag")
        intAdapter.toJson(writer, value_.announcementsFlag)
        writer.name("instructions")
        stringAdapter.toJson(writer, value_.instructions)
        writer.name("instructionsFlag")
        intAdapter.toJson(writer, value_.instructionsFlag)
        writer.name("paymentMethods")
        listOfPaymentMethodDomainAdapter.toJson(writer, value_.paymentMethods)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(PaymentMethodGroupDomain); 46 is only the builder's initial
     * capacity.
     */
    override fun toString(): String =
        StringBuilder(46)
            .append("GeneratedJsonAdapter(")
            .append("PaymentMethodGroupDomain")
            .append(')')
            .toString()
}
