/*
 * Reads and writes PromoRecommendationRequest as a JSON object with nine string properties using
 * Moshi. fromJson matches each name against the options table by index, collects values into
 * locals, and records in a bitmask which optional properties appeared. It then builds the object
 * directly when all of them appeared, or otherwise through a reflectively looked-up
 * default-argument constructor that receives the mask. toJson writes the same nine names in table
 * order. The reflected constructor is cached in a field shared across calls.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoRecommendationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoRecommendationRequest>() {
    /**
     * Name positions here are the branch numbers in fromJson's when, so reordering entries changes
     * which local each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobType",
        "advPickupTime", "bookingChannel", "paymentAppCode", "pickupAddrRef", "destAddrRef",
        "intermediateAddrRef", "maskedCardNo", "cardRegRef")

    /**
     * Used for jobType, bookingChannel and paymentAppCode; fromJson treats a null result from it
     * as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "jobType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "advPickupTime")

    /**
     * Caches the synthetic constructor after its first lookup; volatile so a value written by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PromoRecommendationRequest>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PromoRecommendationRequest").append(')') }

    override fun fromJson(reader: JsonReader): PromoRecommendationRequest {
        var jobType: String? = null
        var advPickupTime: String? = null
        var bookingChannel: String? = null
        var paymentAppCode: String? = null
        var pickupAddrRef: String? = null
        var destAddrRef: String? = null
        var intermediateAddrRef: String? = null
        var maskedCardNo: String? = null
        var cardRegRef: String? = null
        // One bit per parameter position, all set initially; a bit is cleared when its optional
        // property is read, even if its JSON value is null, so an explicit null is passed instead
        // of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required: an explicit JSON null fails here, while an absent name fails later
                    // with missingProperty.
                    jobType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("jobType", "jobType", reader)
                }
                1 -> {
                    advPickupTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    bookingChannel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookingChannel", "bookingChannel", reader)
                }
                3 -> {
                    paymentAppCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("paymentAppCode", "paymentAppCode", reader)
                }
                4 -> {
                    pickupAddrRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    destAddrRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    intermediateAddrRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    maskedCardNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    cardRegRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used.
        if (mask0 == -499) {
            return PromoRecommendationRequest(
                jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
                advPickupTime = advPickupTime,
                bookingChannel = bookingChannel ?: throw Util.missingProperty("bookingChannel", "bookingChannel", reader),
                paymentAppCode = paymentAppCode ?: throw Util.missingProperty("paymentAppCode", "paymentAppCode", reader),
                pickupAddrRef = pickupAddrRef,
                destAddrRef = destAddrRef,
                intermediateAddrRef = intermediateAddrRef,
                maskedCardNo =  maskedCardNo,
                cardRegRef = cardRegRef)
        } else {
            // Uses Kotlin's synthetic default-argument constructor: nine Strings, the mask whose
            // set bits mark parameters left to their defaults, and a marker argument passed as
            // null.
            val localConstructorRef = this.constructorRef ?: PromoRecommendationRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }

            // Example: if only jobType, bookingChannel and paymentAppCode were read, mask0 stays
            // -1, so all six optional parameters take their defaults.
            return localConstructorRef.newInstance(
                jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
                advPickupTime,
                bookingChannel ?: throw Util.missingProperty("bookingChannel", "bookingChannel", reader),
                paymentAppCode ?: throw Util.missingProperty("paymentAppCode", "paymentAppCode", reader),
                pickupAddrRef, destAddrRef, intermediateAddrRef, maskedCardNo, cardRegRef, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PromoRecommendationRequest?) {
        // Null input is rejected; callers needing null output wrap this adapter with nullSafe.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("jobType")
        stringAdapter.toJson(writer, value_.jobType)
        writer.name("advPickupTime")
        // Optional values go through the nullable adapter; whether a null is emitted depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.advPickupTime)
        writer.name("bookingChannel")
        stringAdapter.toJson(writer, value_.bookingChannel)
        writer.name("paymentAppCode")
        stringAdapter.toJson(writer, value_.paymentAppCode)
        writer.name("pickupAddrRef")
        nullableStringAdapter.toJson(writer, value_.pickupAddrRef)
        writer.name("destAddrRef")
        nullableStringAdapter.toJson(writer, value_.destAddrRef)
        writer.name("intermediateAddrRef")
        nullableStringAdapter.toJson(writer, value_.intermediateAddrRef)
        writer.name("maskedCardNo")
        nullableStringAdapter.toJson(writer, value_.maskedCardNo)
        writer.name("cardRegRef")
        nullableStringAdapter.toJson(writer, value_.cardRegRef)
        writer.endObject()
    }
}
