/*
 * Reads and writes NetsInfo as a flat six-key JSON object through Moshi. fromJson collects each
 * recognised key into a local, skips unknown ones, and builds NetsInfo after the closing brace;
 * toJson emits the keys in option order. Five fields share one nullable String adapter and
 * isRegistered uses a nullable Boolean adapter.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetsInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetsInfo>() {
  /**
   * selectName returns the position in this list, so expiredMonth is 0 and netsData is 5, matching
   * the when branches; reordering keys requires renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiredMonth", "expiredYear",
      "isRegistered", "maskedCard", "bankName", "netsData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "expiredMonth")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isRegistered")

  /**
   * Capacity 30 fits GeneratedJsonAdapter(NetsInfo) exactly: 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NetsInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): NetsInfo {
    // Absent keys leave these null, which NetsInfo accepts since all its properties are nullable;
    // a duplicated key keeps the last value read.
    var expiredMonth: String? = null
    var expiredYear: String? = null
    var isRegistered: Boolean? = null
    var maskedCard: String? = null
    var bankName: String? = null
    var netsData: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key outside options yields -1; its name and full value are skipped so reading
          // continues at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> expiredMonth = nullableStringAdapter.fromJson(reader)
        1 -> expiredYear = nullableStringAdapter.fromJson(reader)
        2 -> isRegistered = nullableBooleanAdapter.fromJson(reader)
        3 -> maskedCard = nullableStringAdapter.fromJson(reader)
        4 -> bankName = nullableStringAdapter.fromJson(reader)
        5 -> netsData = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return NetsInfo(
        expiredMonth = expiredMonth,
        expiredYear = expiredYear,
        isRegistered = isRegistered,
        maskedCard = maskedCard,
        bankName = bankName,
        netsData = netsData
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetsInfo?) {
    if (value_ == null) {
      // Throws rather than writing JSON null; wrap with nullSafe() for that.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiredMonth")
    nullableStringAdapter.toJson(writer, value_.expiredMonth)
    writer.name("expiredYear")
    nullableStringAdapter.toJson(writer, value_.expiredYear)
    writer.name("isRegistered")
    nullableBooleanAdapter.toJson(writer, value_.isRegistered)
    writer.name("maskedCard")
    nullableStringAdapter.toJson(writer, value_.maskedCard)
    writer.name("bankName")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.name("netsData")
    nullableStringAdapter.toJson(writer, value_.netsData)
    writer.endObject()
  }
}
