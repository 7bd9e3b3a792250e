/*
 * Converts AddressDetailDomain to and from a JSON object whose keys match the property names.
 * fromJson matches each key against a fixed option list and collects values into local nullables,
 * then builds the object after endObject. toJson writes all seven keys in a fixed order and writes
 * geoDistance even when it is null. The six string properties fail both on JSON null and when
 * missing, while geoDistance may be null or absent. When geoDistance is absent, the adapter uses a
 * constructor found by reflection that applies its Kotlin default, and caches that constructor
 * across calls.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class AddressDetailDomainJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressDetailDomain>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches 0 to
   * 6 rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "addressLat",
      "addressLng", "addressRef", "geoDistance", "block", "postCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Uses the boxed Double type so that a JSON null becomes a Kotlin null instead of being rejected
   * as a primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "geoDistance")

  @Volatile
  private var constructorRef: Constructor<AddressDetailDomain>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AddressDetailDomain").append(')') }

  override fun fromJson(reader: JsonReader): AddressDetailDomain {
    var name: String? = null
    var addressLat: String? = null
    var addressLng: String? = null
    var addressRef: String? = null
    var geoDistance: Double? = null
    var block: String? = null
    var postCode: String? = null
    // Holds one bit per constructor parameter, and a set bit means that parameter takes its
    // default. Only bit 4 (0x10, the fifth parameter, geoDistance) is ever cleared, so the mask
    // ends as either -1 or 0xffffffef.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are skipped along with their values, so extra fields in
          // the JSON cause no error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws at once, before the rest of the
          // object is read.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          addressLat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLat",
              "addressLat", reader)
        }
        2 -> {
          addressLng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLng",
              "addressLng", reader)
        }
        3 -> {
          addressRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressRef",
              "addressRef", reader)
        }
        4 -> {
          geoDistance = nullableDoubleAdapter.fromJson(reader)
          // Clear the bit for geoDistance: its value was read, so the default is not used
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          block = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("block", "block",
              reader)
        }
        6 -> {
          postCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postCode",
              "postCode", reader)
        }
      }
    }
    reader.endObject()
    // Equals 0xffffffef only when the geoDistance key appeared. A JSON null for that key still
    // counts as present and gives null.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AddressDetailDomain(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          addressLat = addressLat ?: throw Util.missingProperty("addressLat", "addressLat", reader),
          addressLng = addressLng ?: throw Util.missingProperty("addressLng", "addressLng", reader),
          addressRef = addressRef ?: throw Util.missingProperty("addressRef", "addressRef", reader),
          geoDistance = geoDistance,
          block = block ?: throw Util.missingProperty("block", "block", reader),
          postCode = postCode ?: throw Util.missingProperty("postCode", "postCode", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AddressDetailDomain> = this.constructorRef ?:
          AddressDetailDomain::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Missing required keys still throw missingProperty here. Because mask0 is -1, the
      // constructor substitutes geoDistance's default, so the geoDistance argument passed here is
      // ignored.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          addressLat ?: throw Util.missingProperty("addressLat", "addressLat", reader),
          addressLng ?: throw Util.missingProperty("addressLng", "addressLng", reader),
          addressRef ?: throw Util.missingProperty("addressRef", "addressRef", reader),
          geoDistance,
          block ?: throw Util.missingProperty("block", "block", reader),
          postCode ?: throw Util.missingProperty("postCode", "postCode", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressDetailDomain?) {
    // A null value at this level is refused rather than written as JSON null; handling null is
    // left to a wrapping adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("addressLat")
    stringAdapter.toJson(writer, value_.addressLat)
    writer.name("addressLng")
    stringAdapter.toJson(writer, value_.addressLng)
    writer.name("addressRef")
    stringAdapter.toJson(writer, value_.addressRef)
    writer.name("geoDistance")
    nullableDoubleAdapter.toJson(writer, value_.geoDistance)
    writer.name("block")
    stringAdapter.toJson(writer, value_.block)
    writer.name("postCode")
    stringAdapter.toJson(writer, value_.postCode)
    writer.endObject()
  }
}
