/*
 * Converts ImageFile to and from a JSON object with the single key url. A bit mask records whether
 * url was read, and fromJson uses it to choose between the plain constructor and a cached
 * default-argument constructor found by reflection.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class ImageFileJsonAdapter(moshi: Moshi) : JsonAdapter<ImageFile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ImageFile").append(')') }

  @Volatile
  private var constructorRef: Constructor<ImageFile>? = null

  public override fun fromJson(reader: JsonReader): ImageFile {
    reader.beginObject()
    var url: String? = null
    // Bit 0 is cleared whenever url is read, even when its value is JSON null.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          url = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }}
    }
    reader.endObject()
    // Only reading url clears bit 0 and gives -2. An object with no url keeps -1, and the
    // default-argument constructor then sets url to null.
    return if (mask == -2) {
      ImageFile(
        url = url
      )
    } else {
      val localConstructor: Constructor<ImageFile> = this.constructorRef ?:
          ImageFile::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          url,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ImageFile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
