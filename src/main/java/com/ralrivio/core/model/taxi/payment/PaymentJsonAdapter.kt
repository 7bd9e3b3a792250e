/*
 * Converts Payment objects to and from JSON objects with fourteen named properties, each read and
 * written through a boxed, nullable adapter. fromJson matches each key against the options table
 * by position, reads its value with one of four adapters shared across properties, and clears a
 * bit in a mask for each property seen. If every property appeared, the primary constructor is
 * called directly. Otherwise a synthetic constructor is found once by reflection, cached, and
 * given the mask so that absent properties take their Kotlin defaults. toJson writes the fourteen
 * names in a fixed order.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {

    /**
     * selectName returns the index of the matched name in this list, and that index picks the
     * branch in fromJson's when, so reordering or inserting names means renumbering those branches
     * and their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("number", "trackingId", "transactionId", "amount", "type", "status", "paidTime", "redeemPoints", "remarks", "creditCardToken", "cardType", "accountKey", "ipgType", "refusalReason")

    /**
     * One String adapter serves all eleven string properties; the property name passed here is
     * only the field name Moshi was asked for, not a filter.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "number")

    /**
     * The boxed Double type is requested so that a JSON null yields a null amount instead of
     * failing as a primitive would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableLongAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "paidTime")

    private val nullableIntAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "redeemPoints")

    /**
     * Filled on the first fromJson call that is missing a property; Volatile makes one thread's
     * lookup visible to others, and threads that race each store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Payment)"

    override fun fromJson(reader: JsonReader): Payment {
        var number: String? = null
        var trackingId: String? = null
        var transactionId: String? = null
        var amount: Double? = null
        var type: String? = null
        var status: String? = null
        var paidTime: Long? = null
        var redeemPoints: Int? = null
        var remarks: String? = null
        var creditCardToken: String? = null
        var cardType: String? = null
        var accountKey: String? = null
        var ipgType: String? = null
        var refusalReason: String? = null

        reader.beginObject()
        // Each read property clears its bit; when all are cleared the primary constructor is used
        var mask0 = -1
        // Example: mask0 starts as -1 (all bits set); reading "amount" clears bit 0x8, and a key
        // sent with an explicit null still clears its bit, so null replaces the default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    trackingId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    transactionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    paidTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    redeemPoints = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    remarks = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    creditCardToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    cardType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    accountKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    ipgType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    refusalReason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with the low fourteen bits cleared, so this holds only when every known
        // property was read. If "remarks" was absent, bit 0x100 stays set, mask0 is -16128, and
        // control falls through to the defaults constructor.
        if (mask0 == -16384) {
            return (Payment(number, trackingId, transactionId, amount, type, status, paidTime, redeemPoints, remarks, creditCardToken, cardType, accountKey, ipgType, refusalReason,))
        }

        // The parameter types must match the synthetic constructor exactly: the fourteen boxed
        // property types, then the primitive Int mask and the marker class, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Payment> = constructorRef ?: Payment::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // mask0 tells the constructor which parameters to replace with their defaults; the marker
        // slot is passed as null.
        return localConstructor.newInstance(
            number,
            trackingId,
            transactionId,
            amount,
            type,
            status,
            paidTime,
            redeemPoints,
            remarks,
            creditCardToken,
            cardType,
            accountKey,
            ipgType,
            refusalReason,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Payment?,
    ) {
        // A null Payment is rejected rather than written as JSON null; callers needing nulls wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is emitted on each call, whether or not its value is null; the
        // writer's own null settings decide how null values appear.
        writer.beginObject()
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("trackingId")
        nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("paidTime")
        nullableLongAdapter.toJson(writer, value_.paidTime)
        writer.name("redeemPoints")
        nullableIntAdapter.toJson(writer, value_.redeemPoints)
        writer.name("remarks")
        nullableStringAdapter.toJson(writer, value_.remarks)
        writer.name("creditCardToken")
        nullableStringAdapter.toJson(writer, value_.creditCardToken)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value_.cardType)
        writer.name("accountKey")
        nullableStringAdapter.toJson(writer, value_.accountKey)
        writer.name("ipgType")
        nullableStringAdapter.toJson(writer, value_.ipgType)
        writer.name("refusalReason")
        nullableStringAdapter.toJson(writer, value_.refusalReason)
        writer.endObject()
    }
}
