/*
 * Reads and writes ReclaimAccountProfileRequest as JSON with Moshi. fromJson records which keys
 * appeared in a bit mask. When all keys are present it calls the primary constructor; otherwise it
 * calls the Kotlin synthetic default constructor, so the declared defaults apply. toJson writes
 * all three keys.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ReclaimAccountProfileRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReclaimAccountProfileRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("salutation", "paxName",
      "birthDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "salutation")

  /**
   * Found by reflection on first use and then cached; Volatile makes a write from one thread
   * visible to others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReclaimAccountProfileRequest>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ReclaimAccountProfileRequest").append(')') }

  override fun fromJson(reader: JsonReader): ReclaimAccountProfileRequest {
    var salutation: String? = null
    var paxName: String? = null
    var birthDate: String? = null
    reader.beginObject()
    // All bits start set; bits 0, 1 and 2 are cleared when salutation, paxName and birthDate are
    // read, so a bit still set marks a parameter to default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          salutation = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          paxName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          birthDate = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys read: -1 with bits 1, 2 and 4 cleared is -8, so no defaults are needed.
    if (mask0 == -8) {
      return ReclaimAccountProfileRequest(salutation, paxName, birthDate)
    }
    val localConstructor: Constructor<ReclaimAccountProfileRequest> = this.constructorRef ?:
        ReclaimAccountProfileRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The trailing null is the marker argument. Example: only paxName present gives mask -3, so
    // salutation and birthDate take their defaults.
    return localConstructor.newInstance(salutation, paxName, birthDate, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ReclaimAccountProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("salutation")
    this.nullableStringAdapter.toJson(writer, value_.salutation)
    writer.name("paxName")
    this.nullableStringAdapter.toJson(writer, value_.paxName)
    writer.name("birthDate")
    this.nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.endObject()
  }
}
