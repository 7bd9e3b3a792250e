/*
 * Reads and writes MediaFile JSON through Moshi. fromJson fills four locals and tracks which keys
 * it has seen in a bit mask. If all four keys appeared, it builds the object with the primary
 * constructor. Otherwise it uses the reflective defaults constructor, which is cached in
 * constructorRef. toJson emits the four keys in options order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaFile>() {
  /**
   * selectName returns the position in this list, and that position picks the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileName",
      "details", "contentType", "url")

  /**
   * One String adapter is shared by fileName, contentType and url, since all three have the same
   * type and no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fileName")

  /**
   * Uses the parameterized type List<Details> so Moshi resolves a list adapter that decodes each
   * element as Details.
   */
  private val detailsAdapter: JsonAdapter<List<Details?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Details::class.java), emptySet(),
      "details")

  @Volatile
  private var constructorRef: Constructor<MediaFile>? = null

  public override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("MediaFile").append(')') }

  public override fun fromJson(reader: JsonReader): MediaFile {
    var fileName: String? = null
    var details: List<Details?>? = null
    var contentType: String? = null
    var url: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fileName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          details = detailsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          contentType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 means bits 0 to 3 are all cleared. For example, an object with only url and fileName
    // leaves mask0 at -10, with bits 1 and 2 still set, so details and contentType take their
    // defaults.
    if (mask0 == -16) {
      return MediaFile(
          fileName = fileName,
          details = details,
          contentType = contentType,
          url = url
      )
    }
    // Missing fields are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<MediaFile> = this.constructorRef
        ?: MediaFile::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Absent fields are passed as their null locals alongside the mask, and the constructor
    // replaces the ones whose bits are set with defaults.
    return localConstructor.newInstance(
        fileName,
        details,
        contentType,
        url,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Rejects a null MediaFile and writes the keys in the order fileName, details, contentType, url.
   */
  public override fun toJson(writer: JsonWriter, file: MediaFile?) {
    if (file == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, file.fileName)
    writer.name("details")
    detailsAdapter.toJson(writer, file.details)
    writer.name("contentType")
    stringAdapter.toJson(writer, file.contentType)
    writer.name("url")
    stringAdapter.toJson(writer, file.url)
    writer.endObject()
  }
}
