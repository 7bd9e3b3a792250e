/*
 * Converts GenericCtaButtonListItem to and from JSON with Moshi, using one shared string adapter
 * for all seven properties. fromJson reads keys in any order and clears a bit in a mask for each
 * key it sees. It uses the plain constructor when all seven keys appeared and the defaults
 * constructor otherwise. toJson writes every name in declaration order, including __typename for
 * the typename property.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ```
 * class GenericCtaButtonListItem: kotlin.Any {
 *   private final val createdAt: kotlin.String?
 *   private final val typename: kotlin.String?
 *   private final val id: kotlin.String?
 *   private final val ctaLink: kotlin.String?
 *   private final val ctaLabel: kotlin.String?
 *   private final val key: kotlin.String?
 *   private final val updatedAt: kotlin.String?
 * }
 * ```
 */
class GenericCtaButtonListItemJsonAdapter(moshi: Moshi) : JsonAdapter<GenericCtaButtonListItem>() {
  /**
   * The order here sets what selectName returns: createdAt is 0 through updatedAt at 6, and the
   * JSON name __typename maps to index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "__typename", "id",
      "ctaLink", "ctaLabel", "key", "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * Filled the first time the defaults path runs and reused after that. It is volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<GenericCtaButtonListItem>? = null

  /**
   * Capacity 46 matches the text exactly: 21 for the prefix, 24 for the class name and 1 for the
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
    // All bits start set. Bit n is cleared when the key at index n is read, and any bit still set
    // means that property takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // createdAt
            createdAt = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
          }

        1 -> {
            // typename
            typename = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
          }

        2 -> {
            // id
            id = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
          }

        3 -> {
            ctaLink = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
          }

        4 -> {
            // ctaLabel
            ctaLabel = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000010.inv()
          }

        5 -> {
            // key
            key = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000020.inv()
          }

        6 -> {
            // updatedAt
            updatedAt = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000040.inv()
          }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Unknown names return -1. Skipping both the name and the value keeps the reader
            // positioned at the next key.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // -128 is -1 with the seven low bits cleared, so it matches only when every key appeared. A
    // repeated key just overwrites the earlier value, keeping the last one.
    if (mask0 == -128) {
      // All parameters with defaults are set, invoke the constructor directly
      return GenericCtaButtonListItem(
          createdAt = createdAt,
          typename = typename,
          id = id,
          ctaLink = ctaLink,
          ctaLabel = ctaLabel,
          key = key,
          updatedAt = updatedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenericCtaButtonListItem> =
          this.constructorRef ?: GenericCtaButtonListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      // Example: if every key except key is present, the mask is -128 plus 32, which is -96, so
      // only key takes its declared default. The final null fills the marker parameter.
      return localConstructor.newInstance(
          createdAt,
          typename,
          id,
          ctaLink,
          ctaLabel,
          key,
          updatedAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericCtaButtonListItem?) {
    // A null value is rejected here rather than written. Callers that need null output use a
    // null-safe wrapper of this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
