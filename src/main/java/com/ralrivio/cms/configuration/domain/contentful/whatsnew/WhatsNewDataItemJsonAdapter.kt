/*
 * Converts WhatsNewDataItem to and from JSON with Moshi. The constructor gets one adapter per
 * distinct property type. fromJson streams an object's keys, decodes each known value with its
 * adapter and records which keys appeared in a bit mask. It then builds the item through either
 * the plain or the defaults constructor. toJson writes all fourteen keys in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhatsNewDataItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WhatsNewDataItem>() {
  /**
   * The key order fixes the index that selectName returns, which is both the when branch and the
   * bit cleared in mask0; inserting a key in the middle means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "title", "subtitle",
      "ctaButtonLabel", "ctaActionType", "ctaDeeplink", "enable", "targetAppVersion", "items",
      "backgroundImage", "__typename", "createdAt", "updatedAt")

  /**
   * Shared by all eleven String properties; the last argument only labels the property for error
   * reporting.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Uses the boxed Boolean type so a JSON null is read as null rather than rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")

  /**
   * Built from a parameterized List type so Moshi decodes each element with that element type's
   * own adapter.
   */
  private val nullableListOfWhatsNewItemResponseAdapter:
      JsonAdapter<List<WhatsNewItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsNewItemResponse::class.java),
      emptySet(), "items")

  private val nullableListOfWhatsNewMediaResponseAdapter:
      JsonAdapter<List<WhatsNewMediaResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsNewMediaResponse::class.java),
      emptySet(), "backgroundImage")

  @Volatile
  private var constructorRef: Constructor<WhatsNewDataItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "WhatsNewDataItem" + ")"

  override fun fromJson(reader: JsonReader): WhatsNewDataItem {
    var id: String? = null
    var key: String? = null
    var title: String? = null
    var subtitle: String? = null
    var ctaButtonLabel: String? = null
    var ctaActionType: String? = null
    var ctaDeeplink: String? = null
    var enable: Boolean? = null
    var targetAppVersion: String? = null
    var items: List<WhatsNewItemResponse>? = null
    var backgroundImage: List<WhatsNewMediaResponse>? = null
    var typename: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // All bits start set, and reading key i clears bit i, so afterwards a set low bit marks a key
    // that never appeared. Example: an object with only id and title leaves 0xFFFFFFFA. A repeated
    // key overwrites the earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }

        1 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2.inv())
        }

        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x4.inv())
        }

        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x8.inv())
        }

        4 -> {
          ctaButtonLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }

        5 -> {
          ctaActionType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }

        6 -> {
          ctaDeeplink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }

        7 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }

        8 -> {
          targetAppVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x100.inv())
        }

        9 -> {
          items = nullableListOfWhatsNewItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and (0x200.inv())
        }

        10 -> {
          backgroundImage = nullableListOfWhatsNewMediaResponseAdapter.fromJson(reader)
          mask0 = mask0 and (0x400.inv())
        }

        11 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x800.inv())
        }

        12 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1000.inv())
        }

        13 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2000.inv())
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so the name is skipped before its
          // value; unknown keys are ignored, not reported.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFC000 has exactly the low 14 bits clear, which happens only when all 14 keys were
    // present, even with null values. Every default is null, so both branches give the same field
    // values; missing keys only route construction through the mask-taking constructor.
    return if (mask0 == 0xFFFFC000.toInt()) {
      // All parameters have defaults, invoke the constructor directly.
      WhatsNewDataItem(
          id = id,
          key = key,
          title = title,
          subtitle = subtitle,
          ctaButtonLabel = ctaButtonLabel,
          ctaActionType = ctaActionType,
          ctaDeeplink = ctaDeeplink,
          enable = enable,
          targetAppVersion = targetAppVersion,
          items = items,
          backgroundImage = backgroundImage,
          typename = typename,
          createdAt = createdAt,
          updatedAt = updatedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WhatsNewDataItem> = this.constructorRef ?:
          WhatsNewDataItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, List::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The lookup runs on the first call that takes this branch, or again if threads
              // race.
              this.constructorRef = it }
      // mask0 tells the constructor to use the default for each parameter whose bit is set, in
      // place of the passed null; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          id,
          key,
          title,
          subtitle,
          ctaButtonLabel,
          ctaActionType,
          ctaDeeplink,
          enable,
          targetAppVersion,
          items,
          backgroundImage,
          typename,
          createdAt,
          updatedAt,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every property under its JSON key in the same order as options, passing nulls to the
   * nullable adapters; the writer's serializeNulls setting decides whether null entries appear. A
   * null item is refused.
   */
  override fun toJson(writer: JsonWriter, value_: WhatsNewDataItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("ctaButtonLabel")
    nullableStringAdapter.toJson(writer, value_.ctaButtonLabel)
    writer.name("ctaActionType")
    nullableStringAdapter.toJson(writer, value_.ctaActionType)
    writer.name("ctaDeeplink")
    nullableStringAdapter.toJson(writer, value_.ctaDeeplink)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)
    writer.name("targetAppVersion")
    nullableStringAdapter.toJson(writer, value_.targetAppVersion)
    writer.name("items")
    nullableListOfWhatsNewItemResponseAdapter.toJson(writer, value_.items)
    writer.name("backgroundImage")
    nullableListOfWhatsNewMediaResponseAdapter.toJson(writer, value_.backgroundImage)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
