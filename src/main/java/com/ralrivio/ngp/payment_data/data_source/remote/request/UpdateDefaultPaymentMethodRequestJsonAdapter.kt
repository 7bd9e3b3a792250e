/*
 * Reads and writes UpdateDefaultPaymentMethodRequest as a JSON object through Moshi, using one
 * adapter per field taken from the Moshi instance at construction. Because isDefault has a default
 * value, fromJson records in a bitmask whether that name appeared. If it did, the constructor is
 * called directly; otherwise a constructor found by reflection applies the default. That
 * reflective constructor is looked up once and cached for later calls. toJson writes all three
 * names in a fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
public class UpdateDefaultPaymentMethodRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateDefaultPaymentMethodRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef", "paymentMethodCode",
      "isDefault")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardRegRef")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "paymentMethodCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  @Volatile
  private var constructorRef: Constructor<UpdateDefaultPaymentMethodRequest>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateDefaultPaymentMethodRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdateDefaultPaymentMethodRequest {
    var cardRegRef: String? = null
    var paymentMethodCode: Int? = null
    // Placeholder only: when isDefault is absent, this false is passed to the reflective
    // constructor, which ignores it and uses the declared default true.
    var isDefault: Boolean = false
    // All bits set means every defaulted parameter still counts as missing; bit 2 stands for
    // isDefault, the third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardRegRef = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null fails here, while a missing key fails later at construction
        // through missingProperty.
        1 -> paymentMethodCode = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentMethodCode", "paymentMethodCode", reader)
        2 -> {
          isDefault = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDefault", "isDefault", reader)
          // $mask is the inverse of the bitmask for the parameter with this name. All other
          // parameters will be their default Java values. (Defaulted parameter Java values are
          // false, 0, null, etc.)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with isDefault in the JSON, mask0 goes from -1 to 0xfffffffb (bit 2 cleared) and
    // this branch runs; without it, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateDefaultPaymentMethodRequest(
          cardRegRef = cardRegRef,
          paymentMethodCode = paymentMethodCode ?: throw
              Util.missingProperty("paymentMethodCode", "paymentMethodCode", reader),
          isDefault = isDefault
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (including the last synthetic
      // DefaultConstructorMarker type arguments)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateDefaultPaymentMethodRequest> =
          this.constructorRef ?: UpdateDefaultPaymentMethodRequest::class.java.getDeclaredConstructor(String::class.java,
              Int::class.java, Boolean::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 with bit 2 still set tells the constructor to replace the passed isDefault with
      // true; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          cardRegRef,
          paymentMethodCode ?: throw Util.missingProperty("paymentMethodCode", "paymentMethodCode",
              reader),
          isDefault,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateDefaultPaymentMethodRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardRegRef")
    nullableStringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("paymentMethodCode")
    intAdapter.toJson(writer, value_.paymentMethodCode)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
