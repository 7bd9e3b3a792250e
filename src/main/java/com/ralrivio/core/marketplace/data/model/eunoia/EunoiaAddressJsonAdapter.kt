/*
 * Reads and writes EunoiaAddress as a JSON object in which every key is optional and nullable,
 * renaming postal_code and string to postalCode and addressString. fromJson records in a bit mask
 * which keys were present. If all six were present, it calls the public constructor. Otherwise it
 * reflectively calls the constructor that also takes the mask and fills the absent properties with
 * their defaults; that constructor is cached in constructorRef after its first lookup. toJson
 * writes every key, nulls included, in a fixed order.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class EunoiaAddressJsonAdapter(
  moshi: com.squareup.moshi.Moshi
): com.squareup.moshi.JsonAdapter<EunoiaAddress>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("line1", "line2", "city", "countryCode",
      "postal_code", "string")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "line1")

  @Volatile
  private var constructorRef: Constructor<EunoiaAddress>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EunoiaAddress").append(')') }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): EunoiaAddress {
    var line1: String? = null
    var line2: String? = null
    var city: String? = null
    var countryCode: String? = null
    var postalCode: String? = null
    var addressString: String? = null
    // All bits start set, and each key read clears its own bit (bit 0 for line1 through bit 5 for
    // addressString). A bit still set means that argument was absent and takes its default. An
    // explicit JSON null still clears the bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          line1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          line2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          addressString = nullableStringAdapter.fromJson(reader)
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
    // Six cleared low bits give 0xffffffc0. For example, input {"city":"X"} leaves mask0 at
    // 0xfffffffb, so the else branch runs with bits 0, 1, 3, 4 and 5 set, and those five
    // properties take their defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      return EunoiaAddress(
          line1 = line1,
          line2 = line2,
          city = city,
          countryCode = countryCode,
          postalCode = postalCode,
          addressString = addressString
      )
    } else {
      // The parameter types must match the constructor taking six Strings, an int mask and the
      // default-constructor marker. The @Volatile field makes a cached value visible to other
      // threads, and a race only repeats the lookup.
      val localConstructor: Constructor<EunoiaAddress> = this.constructorRef
          ?: EunoiaAddress::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          line1,
          line2,
          city,
          countryCode,
          postalCode,
          addressString,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties are written as JSON null rather than omitted.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: EunoiaAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("line1")
    nullableStringAdapter.toJson(writer, value_.line1)
    writer.name("line2")
    nullableStringAdapter.toJson(writer, value_.line2)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("string")
    nullableStringAdapter.toJson(writer, value_.addressString)
    writer.endObject()
  }
}
