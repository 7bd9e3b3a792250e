/*
 * Decodes and encodes ChargingBody with Moshi. fromJson reads the three keys into locals and
 * clears one mask bit for each key it sees. If all three appeared, it calls the normal
 * constructor; otherwise it calls a cached, reflected synthetic constructor that fills the unseen
 * fields with their defaults. toJson writes all three keys.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargingBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChargingBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "evseId", "connectorId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so evseId and connectorId can be
   * read and written as null; connectorId reuses this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "evseId")

  @Volatile
  private var constructorRef: Constructor<ChargingBody>? = null

  override fun fromJson(reader: JsonReader): ChargingBody {
    var action: String? = null
    var evseId: Int? = null
    var connectorId: Int? = null
    // Bits 0, 1 and 2 stand for action, evseId and connectorId, and a set bit means the key was
    // absent and its default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // An explicit null and an absent key give the same result here, because both defaults
          // are null.
          evseId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          connectorId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its low three bits cleared is 0xFFFFFFF8. Example: action STOP with evseId 5 leaves
    // 0xFFFFFFFC, so the synthetic constructor runs and connectorId takes its null default, while
    // a missing action would become the empty string.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChargingBody(
        action = action as String,
        evseId = evseId,
        connectorId = connectorId
      )
    } else {
      val localConstructor: Constructor<ChargingBody> = this.constructorRef ?:
          ChargingBody::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          action,
          evseId,
          connectorId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChargingBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("evseId")
    nullableIntAdapter.toJson(writer, value_.evseId)
    writer.name("connectorId")
    nullableIntAdapter.toJson(writer, value_.connectorId)
    writer.endObject()
  }

  /**
   * 34 is the exact length of GeneratedJsonAdapter(ChargingBody).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChargingBody").append(')') }
}
