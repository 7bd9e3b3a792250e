/*
 * Reads and writes DateInfo as a JSON object with keys status, note and waitlist, handing each
 * value to a Moshi adapter for its type. fromJson gathers values into locals and records in a bit
 * mask which optional keys arrived. It then calls either the plain constructor or a cached
 * reflective one that fills in defaults for the missing ones.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class DateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DateInfo>() {
  /**
   * The position of each name is the case number that selectName returns in fromJson, so
   * reordering these names changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "note", "waitlist")

  private val statusAdapter: JsonAdapter<DateInfo.Status> =
      moshi.adapter(DateInfo.Status::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "waitlist")

  @Volatile
  private var constructorRef: Constructor<DateInfo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DateInfo").append(')') }

  override fun fromJson(reader: JsonReader): DateInfo {
    var status: DateInfo.Status? = null
    var note: String? = null
    var waitlist: Any? = null
    // All bits start set. Reading note clears bit 1 and reading waitlist clears bit 2, while
    // status clears no bit and must be present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          waitlist = anyAdapter.fromJson(reader) ?: throw unexpectedNull("waitlist",
              "waitlist", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 2 from -1 gives -7, so both optional keys were read and no defaults are
    // needed. A missing status still throws.
    if (mask0 == -7) {
      @Suppress("UNCHECKED_CAST")
      return DateInfo(
        status = status ?: throw missingProperty("status", "status", reader),
        note = note,
        waitlist = waitlist as Any
      )
    } else {
      // Any bit still set asks this constructor for that parameter's default. For example, mask -3
      // (only note read) leaves waitlist to its default, and the trailing null fills the marker
      // parameter.
      val localConstructor = constructorRef ?:
          DateInfo::class.java.getDeclaredConstructor(DateInfo.Status::class.java, String::class.java,
          Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      return localConstructor.newInstance(
          status ?: throw missingProperty("status", "status", reader),
          note,
          waitlist,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DateInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("waitlist")
    anyAdapter.toJson(writer, value_.waitlist)
    writer.endObject()
  }
}
