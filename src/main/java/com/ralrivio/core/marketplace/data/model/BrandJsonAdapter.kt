/*
 * Turns JSON objects into Brand values and back with Moshi, checking each field as it is read.
 * fromJson matches keys against options by position, reads each value with one of three shared
 * adapters, and records in mask0 which of imageId and defaultImageId actually appeared. After the
 * object closes, that mask decides between calling Brand's constructor directly and calling its
 * Kotlin defaults constructor through reflection, whose handle is cached in constructorRef. toJson
 * writes all nine properties in the same order as options.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class BrandJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Brand>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brandId",
      "imageId", "defaultImageId", "name", "enableCredits", "enableDelivery", "enableLoyalty",
      "enableReservation", "enableOnMap")

  /**
   * Shared by brandId and name, so a JSON null for either is rejected rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brandId")

  /**
   * Shared by imageId and defaultImageId, the only two properties allowed to be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageId")

  /**
   * Uses the primitive boolean type, and all five enable flags share it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enableCredits")

  /**
   * Looked up on first use and cached; if two threads race, each may look it up and the later
   * write replaces the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<Brand>? = null

  /**
   * The capacity of 27 is the length of the result: 21 characters for the prefix, 5 for Brand and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Brand").append(')') }

  override fun fromJson(reader: JsonReader): Brand {
    // Starts with every bit set; bit 1 stands for imageId and bit 2 for defaultImageId, and a bit
    // stays set while that key is absent.
    var mask0 = -1
    reader.beginObject()
    var brandId: String? = null
    var imageId: String? = null
    var defaultImageId: String? = null
    var name: String? = null
    var enableCredits: Boolean? = null
    var enableDelivery: Boolean? = null
    var enableLoyalty: Boolean? = null
    var enableReservation: Boolean? = null
    var enableOnMap: Boolean? = null
    while (reader.hasNext()) {
      // Returns the index of the name in options, or -1 for any other key; a repeated key simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value are consumed, so unknown nested objects or arrays do
          // not break the loop.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required property throws at once, before the object has
          // been fully read.
          brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brandId",
              reader)
        }
        1 -> {
          imageId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so "imageId": null gives Brand a
          // null instead of its default.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          defaultImageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        4 -> {
          enableCredits = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableCredits",
              "enableCredits", reader)
        }
        5 -> {
          enableDelivery = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableDelivery",
              "enableDelivery", reader)
        }
        6 -> {
          enableLoyalty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableLoyalty",
              "enableLoyalty", reader)
        }
        7 -> {
          enableReservation = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enableReservation", "enableReservation", reader)
        }
        8 -> {
          enableOnMap = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableOnMap",
              "enableOnMap", reader)
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, so it matches only when both optional keys were
    // present; if imageId is missing, mask0 is 0xFFFFFFFB and the reflective path runs.
    if (mask0 == 0xFFFFFFF9.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return Brand(
        brandId = brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
        imageId = imageId,
        defaultImageId = defaultImageId,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        enableCredits = enableCredits ?:
            throw Util.missingProperty("enableCredits", "enableCredits", reader),
        enableDelivery = enableDelivery ?:
            throw Util.missingProperty("enableDelivery", "enableDelivery", reader),
        enableLoyalty = enableLoyalty ?:
            throw Util.missingProperty("enableLoyalty", "enableLoyalty", reader),
        enableReservation = enableReservation ?:
            throw Util.missingProperty("enableReservation", "enableReservation", reader),
        enableOnMap = enableOnMap ?: throw Util.missingProperty("enableOnMap", "enableOnMap", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Brand::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required properties are checked here in the same way, and mask0 is passed so that Kotlin
      // uses the default for every parameter whose bit is still set.
      return localConstructor.newInstance(
          brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
          imageId,
          defaultImageId,
          name ?: throw Util.missingProperty("name", "name", reader),
          enableCredits ?: throw Util.missingProperty("enableCredits", "enableCredits", reader),
          enableDelivery ?: throw Util.missingProperty("enableDelivery", "enableDelivery", reader),
          enableLoyalty ?: throw Util.missingProperty("enableLoyalty", "enableLoyalty", reader),
          enableReservation ?:
              throw Util.missingProperty("enableReservation", "enableReservation", reader),
          enableOnMap ?: throw Util.missingProperty("enableOnMap", "enableOnMap", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Brand?) {
    if (value_ == null) {
      // Nulls are rejected here; wrapping the adapter with nullSafe() handles a null Brand before
      // this method is called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandId")
    stringAdapter.toJson(writer, value_.brandId)
    writer.name("imageId")
    nullableStringAdapter.toJson(writer, value_.imageId)
    writer.name("defaultImageId")
    nullableStringAdapter.toJson(writer, value_.defaultImageId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enableCredits")
    booleanAdapter.toJson(writer, value_.enableCredits)
    writer.name("enableDelivery")
    booleanAdapter.toJson(writer, value_.enableDelivery)
    writer.name("enableLoyalty")
    booleanAdapter.toJson(writer, value_.enableLoyalty)
    writer.name("enableReservation")
    booleanAdapter.toJson(writer, value_.enableReservation)
    writer.name("enableOnMap")
    booleanAdapter.toJson(writer, value_.enableOnMap)
    writer.endObject()
  }
}
