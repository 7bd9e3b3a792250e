/*
 * Maps RideDetailAdsResponse.Container to and from a JSON object with fifteen keys: mostly
 * nullable strings, plus one nullable boolean and two lists of Media. fromJson reads keys in any
 * order, skips unknown ones and clears one bit of mask0 for each known key it sees. Every
 * constructor parameter has a bit, so the object is built directly only when all fifteen keys were
 * present. Otherwise a cached reflective constructor applies defaults for the missing ones. toJson
 * writes the same keys in option order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideDetailAdsResponse_ContainerJsonAdapter(moshi: Moshi) :
  JsonAdapter<RideDetailAdsResponse.Container>() {
  /**
   * The key "__typename" at index 12 is read into typename; the when branches and mask bits follow
   * these indices, so reordering this list must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "link", "key", "isDeepLink", "startDate", "endDate", "carTakeoverIcon", "textColor",
      "backgroundColor", "media", "__typename", "createdAt", "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDeepLink")

  /**
   * One adapter serves both carTakeoverIcon and media, since both are lists of Media.
   */
  private val listOfMediaAdapter: JsonAdapter<List<RideDetailAdsResponse.Container.Media>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RideDetailAdsResponse.Container.Media::class.java), emptySet(), "carTakeOverIcon")

  /**
   * Filled on the first read that takes the defaults path and reused after that; being volatile, a
   * value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<RideDetailAdsResponse.Container>? = null

  override fun toString(): String {
      return buildString(53) {
          append("GeneratedJsonAdapter(").append("RideDetailAdsResponse.Container").append(')')
      }
  }

  override fun fromJson(reader: JsonReader): RideDetailAdsResponse.Container {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var link: String? = null
    var key: String? = null
    var isDeepLink: Boolean? = null
    var startDate: String? = null
    var endDate: String? = null
    var carTakeoverIcon: List<RideDetailAdsResponse.Container.Media>? = null
    var textColor: String? = null
    var backgroundColor: String? = null
    var media: List<RideDetailAdsResponse.Container.Media>? = null
    var typename: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // Bit n belongs to option index n; a key whose value is JSON null still clears its bit, so
    // that property ends up null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed, name and value, so the loop can continue with the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isDeepLink = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // The two list fields reject JSON null with an error naming both the property and the
          // key, while the string and boolean fields accept null.
          carTakeoverIcon = listOfMediaAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("carTakeOverIcon", "carTakeoverIcon", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          textColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          backgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          media = listOfMediaAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("media", "media", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 has the low fifteen bits cleared, so this holds only when all fifteen keys
    // appeared; a payload missing just updatedAt leaves bit 0x4000 set and goes to the reflective
    // branch. The list casts below hold because those bits clear only after a non-null value was
    // read.
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RideDetailAdsResponse.Container(
        id = id,
        title = title,
        subtitle = subtitle,
        link = link,
        key = key,
        isDeepLink = isDeepLink,
        startDate = startDate,
        endDate = endDate,
        carTakeOverIcon = carTakeoverIcon as List<RideDetailAdsResponse.Container.Media>,
        textColor = textColor,
        backgroundColor = backgroundColor,
        media = media as List<RideDetailAdsResponse.Container.Media>,
        typename = typename,
        createdAt = createdAt,
        updatedAt = updatedAt,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RideDetailAdsResponse.Container> = this.constructorRef ?:
          RideDetailAdsResponse.Container::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed as the extra int argument, and the trailing null fills the marker
      // parameter that identifies the synthetic constructor.
      return localConstructor.newInstance(
        id,
        title,
        subtitle,
        link,
        key,
        isDeepLink,
        startDate,
        endDate,
        carTakeoverIcon,
        textColor,
        backgroundColor,
        media,
        typename,
        createdAt,
        updatedAt,
        mask0,
        /* DefaultConstructorMarker */ null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RideDetailAdsResponse.Container?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fifteen keys are written in option order, regardless of the order they were read in.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("isDeepLink")
    nullableBooleanAdapter.toJson(writer, value_.isDeepLink)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("carTakeoverIcon")
    listOfMediaAdapter.toJson(writer, value_.carTakeOverIcon)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("media")
    listOfMediaAdapter.toJson(writer, value_.media)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
