/*
 * Converts FormValidation to and from JSON with Moshi. fromJson reads the three known keys in any
 * order, skips other keys, and records in a bit mask which keys it saw. When all three were
 * present it calls the plain constructor; otherwise it calls the Kotlin default-argument
 * constructor, which it finds by reflection and caches. toJson always writes all three keys, nulls
 * included.
 */
package com.ralrivio.marketplace.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class FormValidationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormValidation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "emailAddress",
      "contactNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<FormValidation>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FormValidation").append(')')
  }

  override fun fromJson(reader: JsonReader): FormValidation {
    var name: String? = null
    var emailAddress: String? = null
    var contactNumber: String? = null
    // Bit i is cleared when key i is read, so after all three keys the mask is 0xfffffff8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          emailAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          contactNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only name leaves the mask at 0xfffffffe, so the reflective path runs and
    // the set bits 1 and 2 tell the constructor to use defaults for emailAddress and
    // contactNumber.
    if (mask0 == 0xfffffff8.toInt()) {
      return FormValidation(
        name,
        emailAddress,
        contactNumber,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          FormValidation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Cached in a volatile field so later calls skip the reflective lookup; two threads
              // may both look it up on first use.
              this.constructorRef = it }
      return constructorRef.newInstance(
      name,
      emailAddress,
      contactNumber,
      mask0,
      null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FormValidation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("emailAddress")
    nullableStringAdapter.toJson(writer, value_.emailAddress)
    writer.name("contactNumber")
    nullableStringAdapter.toJson(writer, value_.contactNumber)
    writer.endObject()
  }
}
