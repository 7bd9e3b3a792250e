/*
 * Converts VerifyThisDeviceRequest.PayloadRequest to and from a JSON object with the keys pinCode
 * and otpSessionToken, both nullable strings handled by one shared string adapter. While reading,
 * a bit mask records which keys were present. When both appear, the object is built with its
 * normal constructor. Otherwise Kotlin's defaults constructor is found by reflection, so missing
 * keys take the class's own default values, and that constructor is cached in a field after its
 * first lookup. Writing names both keys in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("UNUSED_PARAMETER")
public class VerifyThisDeviceRequest_PayloadRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyThisDeviceRequest.PayloadRequest>() {
    /**
     * The order sets what selectName returns: 0 for pinCode and 1 for otpSessionToken, and the
     * when branches in fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pinCode", "otpSessionToken")

    /**
     * Serves both fields even though it is requested under the name pinCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "pinCode")

    @Volatile
    private var constructorRef: Constructor<VerifyThisDeviceRequest.PayloadRequest>? = null

    override fun toString(): String = buildString(capacity = 60) {
            append("GeneratedJsonAdapter(").append("VerifyThisDeviceRequest.PayloadRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): VerifyThisDeviceRequest.PayloadRequest {
        var pinCode: String? = null
        var otpSessionToken: String? = null
        // Starts with every bit set. Each key found clears its bit, bit 0 for pinCode and bit 1
        // for otpSessionToken, and a bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pinCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    otpSessionToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were read. Example: input with only pinCode leaves
        // mask0 at 0xfffffffe, which fails this test, so bit 1 sends otpSessionToken to its
        // default. An explicit JSON null still clears the bit and passes null rather than the
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VerifyThisDeviceRequest.PayloadRequest(
                pinCode = pinCode,
                otpSessionToken = otpSessionToken
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VerifyThisDeviceRequest.PayloadRequest> =
                this.constructorRef ?:
                    VerifyThisDeviceRequest.PayloadRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).apply {
                    this@VerifyThisDeviceRequest_PayloadRequestJsonAdapter.constructorRef = this
                }
            // The trailing null fills the marker parameter of the defaults constructor.
            return localConstructor.newInstance(pinCode, otpSessionToken, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VerifyThisDeviceRequest.PayloadRequest?) {
        // Null values are rejected rather than written as JSON null.
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pinCode")
        nullableStringAdapter.toJson(writer, value.pinCode)
        writer.name("otpSessionToken")
        nullableStringAdapter.toJson(writer, value.otpSessionToken)
        writer.endObject()
    }
}
