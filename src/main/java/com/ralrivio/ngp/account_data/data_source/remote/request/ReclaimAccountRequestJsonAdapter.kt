package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.Integer as JavaInt
import java.lang.Long as JavaLong

/**
 * Generated code - DO NOT EDIT
 */
internal class ReclaimAccountRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReclaimAccountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restoreUserId",
      "updatedProfile")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "restoreUserId")

  private val nullableReclaimAccountProfileRequestAdapter:
      JsonAdapter<ReclaimAccountProfileRequest?> =
      moshi.adapter(ReclaimAccountProfileRequest::class.java, emptySet(), "updatedProfile")

  @Volatile
  private var constructorRef: Constructor<ReclaimAccountRequest>? = null

  override fun fromJson(reader: JsonReader): ReclaimAccountRequest {
    var localRestoreUserId: Long? = null
    var localUpdatedProfile: ReclaimAccountProfileRequest? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localRestoreUserId = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("restoreUserId", "restoreUserId", reader)
        }
        1 -> {
          localUpdatedProfile = nullableReclaimAccountProfileRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      return ReclaimAccountRequest(
        restoreUserId = localRestoreUserId ?: throw
            Util.missingProperty("restoreUserId", "restoreUserId", reader),
        updatedProfile = localUpdatedProfile
      )
    }

    val constructor = this.constructorRef ?:
        ReclaimAccountRequest::class.java.getDeclaredConstructor(JavaLong.TYPE,
        ReclaimAccountProfileRequest::class.java, JavaInt.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return constructor.newInstance(
        localRestoreUserId ?: throw Util.missingProperty("restoreUserId", "restoreUserId", reader),
        localUpdatedProfile,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReclaimAccountRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("restoreUserId")
    longAdapter.toJson(writer, value_.restoreUserId)
    writer.name("updatedProfile")
    nullableReclaimAccountProfileRequestAdapter.toJson(writer, value_.updatedProfile)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReclaimAccountRequest").append(')') }
}
