/*
 * Converts UserProfile to and from a JSON object with the keys _id, taxi and virta, handing each
 * value to an adapter taken from the shared Moshi instance. While reading, it collects fields into
 * locals and tracks in a bitmask which optional constructor arguments were seen. It then builds
 * the object through either the plain constructor or Kotlin's default-argument constructor, so
 * unseen fields keep their declared defaults. The transient user property is never read or
 * written; a user key in the input falls into the unknown-key branch.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
  /**
   * Index positions here match the when branches in fromJson: 0 for _id, 1 for taxi, 2 for virta.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id",
      "taxi",
      "virta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableTaxiAdapter: JsonAdapter<Taxi?> = moshi.adapter(Taxi::class.java,
      emptySet(), "taxi")

  private val nullableVirtaAdapter: JsonAdapter<Virta?> = moshi.adapter(Virta::class.java,
      emptySet(), "virta")

  /**
   * The default-argument constructor is found by reflection on first need and reused by later
   * calls.
   */
  @Volatile
  private var constructorRef: Constructor<UserProfile>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UserProfile"})"

  override fun fromJson(reader: JsonReader): UserProfile {
    var id: String? = null
    var taxi: Taxi? = null
    var virta: Virta? = null
    // Bit n stands for constructor parameter n (id, user, taxi, virta); a set bit makes the
    // constructor use that parameter's default, so every bit starts set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A present _id with a JSON null value fails here, while an absent _id fails only after
          // the loop.
          if (id == null) {
            throw Util.unexpectedNull("id", "_id", reader)
          }
        }
        1 -> {
          taxi = nullableTaxiAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        2 -> {
          virta = nullableVirtaAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when both taxi (bit 2) and virta (bit 3) were cleared; user's bit 1 stays
    // set, matching the plain call below, which leaves user at its default. With only taxi present
    // the mask is 0xFFFFFFFB and the reflective path runs, so virta takes its default null.
    if (mask0 == 0xFFFFFFF3.toInt()) {
      return UserProfile(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        taxi = taxi,
        virta = virta
      )
    } else {
      val localConstructor: Constructor<UserProfile> = this.constructorRef ?:
          UserProfile::class.java.getDeclaredConstructor(String::class.java, User::class.java,
          Taxi::class.java, Virta::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "_id", reader),
        null,
        taxi,
        virta,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all three keys in a fixed order; whether a null taxi or virta appears depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("taxi")
    nullableTaxiAdapter.toJson(writer, value_.taxi)
    writer.name("virta")
    nullableVirtaAdapter.toJson(writer, value_.virta)
    writer.endObject()
  }
}
