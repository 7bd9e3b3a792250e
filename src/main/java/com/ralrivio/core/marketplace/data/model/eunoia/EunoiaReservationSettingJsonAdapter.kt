/*
 * Converts EunoiaReservationSetting to and from a JSON object with the two integer keys minPax and
 * maxPax. fromJson matches each key against the options table and reads its value through the
 * single shared Int adapter. It skips unknown keys and builds the object only after the closing
 * brace, so both keys must have appeared with non-null values. toJson writes the same two keys in
 * a fixed order.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "NAME_SHADOWING",
    "DEPRECATION",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "PropertyName",
    "KotlinRedundantDiagnosticSuppress",
)
public class EunoiaReservationSettingJsonAdapter(moshi: Moshi) :
    JsonAdapter<EunoiaReservationSetting>() {
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("EunoiaReservationSetting").append(')')
    }

  public override fun fromJson(reader: JsonReader): EunoiaReservationSetting {
    reader.beginObject()
    var minPax: Int? = null
    var maxPax: Int? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for minPax, 1 for maxPax) or -1 for any
      // other key, which falls to the else branch.
      when(reader.selectName(options)) {
        0 -> minPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minPax", "minPax", reader)

        1 -> maxPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPax", "maxPax", reader)

        else -> reader.skipName().also { reader.skipValue()}
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so {"minPax":2} throws missingProperty for
    // maxPax; a repeated key keeps its last value.
    return EunoiaReservationSetting(minPax ?: throw Util.missingProperty("minPax", "minPax", reader), maxPax ?:
        throw Util.missingProperty("maxPax", "maxPax", reader))
  }

  public override fun toJson(writer: JsonWriter, value: EunoiaReservationSetting?) {
    if (value == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minPax")
    intAdapter.toJson(writer, value.minPax)
    writer.name("maxPax")
    intAdapter.toJson(writer, value.maxPax)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("minPax","maxPax")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "minPax")
}
