/*
 * Converts BookingRatingRequest to and from JSON with Moshi while honouring the Kotlin defaults of
 * comments and categoryIdsSelected. fromJson records in a bit mask which defaulted fields were
 * present. When both are present it calls the primary constructor directly. Otherwise it
 * reflectively calls the constructor that takes the mask plus a marker argument, so omitted
 * parameters get their defaults. toJson always writes all four fields.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookingRatingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingRatingRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refId", "feedback", "comments",
      "categoryIdsSelected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "feedback")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categoryIdsSelected")

  /**
   * The reflective constructor is looked up once and reused; Volatile publishes it to other
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BookingRatingRequest>? = null

  public override fun fromJson(reader: JsonReader): BookingRatingRequest {
    var refId: String? = null
    var feedback: Int? = null
    var comments: String? = null
    var categoryIdsSelected: List<String>? = null
    // Starts as -1 (all bits set); bit 2 (0x4) is cleared when comments is read and bit 3 (0x8)
    // when categoryIdsSelected is read, matching their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> refId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refId", "refId",
            reader)
        1 -> feedback = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback",
            "feedback", reader)
        2 -> {
          // An explicit JSON null for comments is an error, whereas a missing comments key falls
          // back to the default.
          comments = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
              "comments", reader)
          // $mask is inverted
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          categoryIdsSelected = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categoryIdsSelected", "categoryIdsSelected", reader)
          // $mask is inverted
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF3 is -1 with bits 2 and 3 cleared, so both fields were read and the casts below
    // cannot fail. If only comments was read, the mask is 0xFFFFFFFB, and the reflective path
    // defaults categoryIdsSelected.
    if (mask0 == 0xFFFFFFF3.toInt()) {
      // We know the constructor signature, use it.
      return BookingRatingRequest(
          refId = refId ?: throw Util.missingProperty("refId", "refId", reader),
          feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
          comments = comments as String,
          categoryIdsSelected = categoryIdsSelected as List<String>
      )
    }
    // $mask is inverted
    val ctor: Constructor<BookingRatingRequest> = this.constructorRef ?:
        BookingRatingRequest::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it}
    // Arguments whose mask bit is still set are replaced by defaults, so a null passed for an
    // absent field is never used; the final null fills the marker parameter.
    return ctor.newInstance(
        refId ?: throw Util.missingProperty("refId", "refId", reader),
        feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
        comments,
        categoryIdsSelected,
        mask0,
        null
    )
  }

  /**
   * Default values get no special handling: an empty comments string and an empty list are written
   * like any other value.
   */
  public override fun toJson(writer: JsonWriter, value_: BookingRatingRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refId")
    stringAdapter.toJson(writer, value_.refId)
    writer.name("feedback")
    intAdapter.toJson(writer, value_.feedback)
    writer.name("comments")
    stringAdapter.toJson(writer, value_.comments)
    writer.name("categoryIdsSelected")
    listOfStringAdapter.toJson(writer, value_.categoryIdsSelected)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BookingRatingRequest").append(')') }
}
