/*
 * Converts MetaRequest to and from JSON with Moshi, using one shared String adapter for all three
 * fields. Each field has a default, so fromJson clears one mask bit per key it reads. When all
 * three keys are present it calls the plain constructor. Otherwise it passes the mask to Kotlin's
 * defaults constructor, which fills the missing fields. toJson always writes all three keys.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class MetaRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetaRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("RequestDateTime", "TimeZone",
      "Device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestDateTime")

  @Volatile
  private var constructorRef: Constructor<MetaRequest>? = null

  override fun fromJson(reader: JsonReader): MetaRequest {
    var requestDateTime: String? = null
    var timeZone: String? = null
    var device: String? = null
    // The bits map to the constructor positions: RequestDateTime is bit 0 (0x1), TimeZone bit 1
    // (0x2) and Device bit 2 (0x4).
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
          // A JSON null for any of the three keys throws instead of using the default. Only an
          // absent key is defaulted.
          requestDateTime = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("requestDateTime", "RequestDateTime", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timeZone = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeZone", "TimeZone", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          device = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("device", "Device", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with all three keys read, -1 with bits 0 to 2 cleared gives 0xfffffff8. Each cast
    // holds because a bit is cleared only after its variable gets a non-null value.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MetaRequest(
          requestDateTime = requestDateTime as String,
          timeZone = timeZone as String,
          device = device as String
      )
    }
    // The reflective lookup happens once and is then kept in the volatile field.
    val localConstructor: Constructor<MetaRequest> = this.constructorRef ?:
        MetaRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: if only TimeZone was read, mask0 is 0xfffffffd. Bits 0 and 2 stay set, so Device
    // becomes "Android" and RequestDateTime takes the Singapore time at the moment of parsing.
    return localConstructor.newInstance(
        requestDateTime,
        timeZone,
        device,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MetaRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RequestDateTime")
    stringAdapter.toJson(writer, value_.requestDateTime)
    writer.name("TimeZone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.name("Device")
    stringAdapter.toJson(writer, value_.device)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MetaRequest").append(')') }
}
