/*
 * Reads and writes GooglePayRequestResponse, whose single chargeAmount field has a default value.
 * fromJson records in a bitmask whether the key was seen and picks the constructor from that.
 * toJson always writes the key.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GooglePayRequestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GooglePayRequestResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chargeAmount")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "chargeAmount")

  @Volatile
  private var constructorRef: Constructor<GooglePayRequestResponse>? = null

  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("GooglePayRequestResponse").append(')') }

  override fun fromJson(reader: JsonReader): GooglePayRequestResponse {
    var chargeAmount: Double? = null
    // A set bit 0 means chargeAmount was not seen and its default should apply; -1 has every bit
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chargeAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -2, which is -1 with only bit 0 cleared. {"chargeAmount":12.5} reaches this
    // direct call, while {} leaves mask0 at -1 and goes through the default-argument constructor,
    // which yields null.
    if (mask0 == 0xfffffffe.toInt()) {
      return GooglePayRequestResponse(chargeAmount)
    }
    // Kotlin's default-argument constructor takes the values, the mask and a marker; it is looked
    // up reflectively once and cached in the volatile field.
    val localConstructor: Constructor<GooglePayRequestResponse> = this.constructorRef ?:
        GooglePayRequestResponse::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(chargeAmount, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: GooglePayRequestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chargeAmount")
    nullableDoubleAdapter.toJson(writer, value_.chargeAmount)
    writer.endObject()
  }
}
