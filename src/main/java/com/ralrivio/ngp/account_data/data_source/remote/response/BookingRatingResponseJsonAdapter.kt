package com.ralrivio.ngp.account_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.Boolean as JavaBoolean
import java.lang.Integer as JavaInteger

/**
 * Generated code - DO NOT EDIT
 */
internal class BookingRatingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookingRatingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "id", "feedback", "comments", "refId", "categoryIdsSelected", "thankYouMsg", "isReportDB")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categoryIdsSelected")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isReportDB")

  @Volatile
  private var constructorRef: Constructor<BookingRatingResponse>? = null

  override fun fromJson(reader: JsonReader): BookingRatingResponse {
    var localResponseCode: Int? = null
    var localMessage: String? = null
    var localId: String? = null
    var localFeedback: Int? = null
    var localComments: String? = null
    var localRefId: String? = null
    var localCategoryIdsSelected: List<String>? = null
    var localThankYouMsg: String? = null
    var localIsReportDB: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localResponseCode = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          localMessage = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          localId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          localFeedback = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          localComments = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          localRefId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          localCategoryIdsSelected = nullableListOfStringAdapter.fromJson(reader)
        }
        7 -> {
          localThankYouMsg = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          localIsReportDB = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffeff.toInt()) {
      return BookingRatingResponse(
        responseCode = localResponseCode,
        message = localMessage,
        id = localId,
        feedback = localFeedback,
        comments = localComments,
        refId = localRefId,
        categoryIdsSelected = localCategoryIdsSelected,
        thankYouMsg = localThankYouMsg,
        isReportDB = localIsReportDB
      )
    }

    val constructor = this.constructorRef ?:
        BookingRatingResponse::class.java.getDeclaredConstructor(JavaInteger::class.java,
        String::class.java, String::class.java, JavaInteger::class.java, String::class.java,
        String::class.java, List::class.java, String::class.java, JavaBoolean::class.java,
        JavaInteger.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(
        localResponseCode,
        localMessage,
        localId,
        localFeedback,
        localComments,
        localRefId,
        localCategoryIdsSelected,
        localThankYouMsg,
        localIsReportDB,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingRatingResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("feedback")
    nullableIntAdapter.toJson(writer, value_.feedback)
    writer.name("comments")
    nullableStringAdapter.toJson(writer, value_.comments)
    writer.name("refId")
    nullableStringAdapter.toJson(writer, value_.refId)
    writer.name("categoryIdsSelected")
    nullableListOfStringAdapter.toJson(writer, value_.categoryIdsSelected)
    writer.name("thankYouMsg")
    nullableStringAdapter.toJson(writer, value_.thankYouMsg)
    writer.name("isReportDB")
    nullableBooleanAdapter.toJson(writer, value_.isReportDB)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BookingRatingResponse").append(')') }
}
