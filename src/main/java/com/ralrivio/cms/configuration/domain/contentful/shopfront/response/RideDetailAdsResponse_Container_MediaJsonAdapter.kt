/*
 * Maps RideDetailAdsResponse.Container.Media to and from a JSON object with a nullable string
 * title and a list of File under the key file. fromJson records in mask0 which of the two keys
 * appeared. It builds the object directly when both did, and through a cached reflective defaults
 * constructor otherwise. toJson writes both keys in that order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideDetailAdsResponse_Container_MediaJsonAdapter(moshi: Moshi) :
  JsonAdapter<RideDetailAdsResponse.Container.Media>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "file")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfFileAdapter: JsonAdapter<List<RideDetailAdsResponse.Container.Media.File>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RideDetailAdsResponse.Container.Media.File::class.java), emptySet(), "file")

  @Volatile
  private var constructorRef: Constructor<RideDetailAdsResponse.Container.Media>? = null

  override fun toString(): String {
      return buildString(59) {
          append("GeneratedJsonAdapter(").append("RideDetailAdsResponse.Container.Media")
              .append(')')
      }
  }

  override fun fromJson(reader: JsonReader): RideDetailAdsResponse.Container.Media {
    var title: String? = null
    var `file`: List<RideDetailAdsResponse.Container.Media.File>? = null
    // Bit 1 marks title as seen and bit 2 marks file.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null for file is an error, whereas title accepts null.
          `file` = listOfFileAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("file_", "file", reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 1 and 2 cleared; a body holding only file leaves mask0 at
    // 0xfffffffe, which takes the reflective branch so title gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RideDetailAdsResponse.Container.Media(
        title = title,
        `file` = `file` as List<RideDetailAdsResponse.Container.Media.File>,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RideDetailAdsResponse.Container.Media> =
          this.constructorRef ?:
          RideDetailAdsResponse.Container.Media::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The bits still set in mask0 select which parameters the synthetic constructor defaults;
      // the null fills its marker parameter.
      localConstructor.newInstance(
        title,
        `file`,
        mask0,
        /* DefaultConstructorMarker */ null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RideDetailAdsResponse.Container.Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, title first.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("file")
    listOfFileAdapter.toJson(writer, value_.`file`)
    writer.endObject()
  }
}
