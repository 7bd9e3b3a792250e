/*
 * Reads and writes PolicyResponse as a JSON object with Meta and Response keys. It passes Meta to
 * Moshi's Meta adapter and Response to a List<PolicyDto> adapter. fromJson accepts the keys in any
 * order and keeps the last value seen for a repeated key. It checks for Meta only after the object
 * closes.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.config

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.ralrivio.cdg_comfortconnect.data.model.policy.PolicyDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PolicyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PolicyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(),
      "meta")

  /**
   * Builds the List<PolicyDto> type so that Moshi chooses an adapter that reads each element as
   * PolicyDto.
   */
  private val nullableListOfPolicyDtoAdapter: JsonAdapter<List<PolicyDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PolicyDto::class.java),
      emptySet(), "response")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PolicyResponse").append(')') }

  override fun fromJson(reader: JsonReader): PolicyResponse {
    var meta: Meta? = null
    var response: List<PolicyDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null Meta value fails here with the reader's path, and a missing Meta key fails below
        // through missingProperty.
        0 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta",
            reader)
        1 -> response = nullableListOfPolicyDtoAdapter.fromJson(reader)
        -1 -> {
          // Names outside the options are skipped together with their values, so extra fields from
          // the server do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PolicyResponse(
        meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value_: PolicyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("Response")
    nullableListOfPolicyDtoAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
