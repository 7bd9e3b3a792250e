/*
 * Reads and writes GenericCtaButtonListItem as a JSON object with seven string keys, all handled
 * by one shared nullable string adapter. fromJson clears one mask bit for each key it meets and
 * ignores unknown keys. If all seven keys were seen, it calls the constructor directly; otherwise
 * it passes the mask to the cached synthetic default-argument constructor, so missing fields take
 * their defaults. toJson writes every key in the same fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class GenericCtaButtonListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericCtaButtonListItem>() {
  /**
   * Indices 0 to 6 follow this list and drive the branches of fromJson, so a new key needs both a
   * branch and a mask bit.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
        "createdAt",
        "__typename",
        "id",
        "ctaLink",
        "ctaLabel",
        "key",
        "updatedAt"
    )
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
        String::class.java, emptySet(),
        "createdAt"
    )

  /**
   * Filled lazily on the first object that lacks a key, then reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<GenericCtaButtonListItem>? = null
  /**
   * 46 is the length of the resulting text: 21 for the prefix, 24 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("GenericCtaButtonListItem").append(')')
  }

  override fun fromJson(reader: JsonReader): GenericCtaButtonListItem {
    var createdAt: String? = null
    var typename: String? = null
    var id: String? = null
    var ctaLink: String? = null
    var ctaLabel: String? = null
    var key: String? = null
    var updatedAt: String? = null
    // Starts with all bits set. A duplicate key clears the same bit again, and its later value
    // wins.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 0))
        }

        1 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 1))
        }

        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 2))
        }

        3 -> {
          ctaLink = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 3))
        }

        4 -> {
          ctaLabel = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 4))
        }

        5 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 5))
        }

        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask = mask and (-1 xor (1 shl 6))
        }

        -1 -> {
          // Unknown keys are skipped whole, name and value, so extra fields in the body do not
          // make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all clear. A body with only id and key leaves the mask at
    // 0xffffffdb and goes to the reflective branch.
    return if (mask == 0xffffff80.toInt()) {
      GenericCtaButtonListItem(
          createdAt = createdAt,
          typename = typename,
          id = id,
          ctaLink = ctaLink,
          ctaLabel = ctaLabel,
          key = key,
          updatedAt = updatedAt
      )
    } else {
      val localConstructor: Constructor<GenericCtaButtonListItem> =
        this.constructorRef ?:
          @Suppress("UNCHECKED_CAST") GenericCtaButtonListItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            kotlin.jvm.internal.DefaultConstructorMarker::class.java,
          ).also {
            this.constructorRef = it
          }
      // The trailing null fills the DefaultConstructorMarker slot of the synthetic constructor.
      localConstructor.newInstance(
          createdAt,
          typename,
          id,
          ctaLink,
          ctaLabel,
          key,
          updatedAt,
          mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericCtaButtonListItem?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("ctaLink")
    nullableStringAdapter.toJson(writer, value_.ctaLink)
    writer.name("ctaLabel")
    nullableStringAdapter.toJson(writer, value_.ctaLabel)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
