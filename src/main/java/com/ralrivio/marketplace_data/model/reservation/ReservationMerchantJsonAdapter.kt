/*
 * Converts ReservationMerchant to and from JSON with Moshi; all six of its properties are nullable
 * and have defaults. fromJson reads each key by its index in options into a local variable and
 * clears one bit of mask0 for each key seen. It then uses the plain constructor if all six keys
 * arrived, and otherwise the cached defaults constructor. toJson writes all six keys in a fixed
 * order.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReservationMerchantJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReservationMerchant>() {
  /**
   * Indices 0 to 5 here match both the when branches and bits 0 to 5 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "long", "address",
      "imageURL", "phone", "name")

  /**
   * The boxed Double type lets lat and long hold a JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  @Volatile
  private var constructorRef: Constructor<ReservationMerchant>? = null

  /**
   * 41 is the length of GeneratedJsonAdapter(ReservationMerchant): 21 + 19 + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReservationMerchant").append(')') }

  public override fun fromJson(reader: JsonReader): ReservationMerchant {
    var lat: Double? = null
    var long: Double? = null
    var address: String? = null
    var imageURL: String? = null
    var phone: String? = null
    var name: String? = null
    // Bits of parameters with defaults that were read; a cleared bit means "value present"
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          // A present key clears its bit even when its value is null, so an explicit null replaces
          // the declared default of 0.0; a repeated key simply overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          long = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, reached only when all six keys were read;
    // with only lat missing, for example, mask0 is 0xffffffc1 and the defaults branch runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReservationMerchant(
          lat = lat,
          long = long,
          address = address,
          imageURL = imageURL,
          phone = phone,
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ReservationMerchant> = this.constructorRef
          ?: ReservationMerchant::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Each set bit of mask0 tells the constructor to use that parameter's default, so a missing
      // lat or long becomes 0.0 and a missing string becomes null.
      return localConstructor.newInstance(
          lat,
          long,
          address,
          imageURL,
          phone,
          name,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ReservationMerchant?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("long")
    nullableDoubleAdapter.toJson(writer, value_.long)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value_.imageURL)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
