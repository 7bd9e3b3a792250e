/*
 * Converts PinStatusAndConfigResponse to and from JSON with Moshi. The constructor asks the given
 * Moshi for one delegate adapter per field type, and both directions route each field through its
 * delegate. fromJson reads keys in any order into local variables and builds the object only after
 * the closing brace. toJson always emits the same five keys in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PinStatusAndConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PinStatusAndConfigResponse>() {
  /**
   * The key order here fixes the index selectName returns (isPinSetup is 0 through config at 4),
   * and the when in fromJson relies on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPinSetup", "status", "cooldown",
      "failedAttempts", "config")

  /**
   * Boxed Java types are requested so a JSON null reads as Kotlin null instead of failing as a
   * primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPinSetup")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "cooldown")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "failedAttempts")

  /**
   * The nested config object is parsed by whatever adapter Moshi resolves for PinConfigResponse.
   */
  private val nullablePinConfigResponseAdapter: JsonAdapter<PinConfigResponse?> =
      moshi.adapter(PinConfigResponse::class.java, emptySet(), "config")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PinStatusAndConfigResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): PinStatusAndConfigResponse {
    reader.beginObject()
    var _isPinSetup: Boolean? = null
    var _status: String? = null
    var _cooldown: Long? = null
    var _failedAttempts: Int? = null
    var _config: PinConfigResponse? = null
    // A repeated key keeps its last value, and a key that never appears leaves its field null, so
    // {} yields an object of all nulls.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _isPinSetup = nullableBooleanAdapter.fromJson(reader)
        1 -> _status = nullableStringAdapter.fromJson(reader)
        2 -> _cooldown = nullableLongAdapter.fromJson(reader)
        3 -> _failedAttempts = nullableIntAdapter.fromJson(reader)
        4 -> _config = nullablePinConfigResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value must be skipped to keep the reader positioned at the next key;
          // unknown keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PinStatusAndConfigResponse(
        isPinSetup = _isPinSetup,
        status = _status,
        cooldown = _cooldown,
        failedAttempts = _failedAttempts,
        config = _config
    )
  }

  /**
   * Null fields are passed to the delegates, which emit JSON null; whether the key survives
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PinStatusAndConfigResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPinSetup")
    nullableBooleanAdapter.toJson(writer, value_.isPinSetup)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("cooldown")
    nullableLongAdapter.toJson(writer, value_.cooldown)
    writer.name("failedAttempts")
    nullableIntAdapter.toJson(writer, value_.failedAttempts)
    writer.name("config")
    nullablePinConfigResponseAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
