/*
 * Converts FullStoryH5Context to and from a JSON object with Moshi, with eight required string
 * fields. Field names are matched through a fixed options table, and the position of each name in
 * that table is the index that a branch of fromJson handles. One shared string adapter reads and
 * writes every value. Reading collects values into nullable locals and builds the object only
 * after the JSON object closes, so field order in the input does not matter.
 */
package com.obsatix.comfort.webview.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FullStoryH5ContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FullStoryH5Context>() {
  /**
   * The position of each name here is the value selectName returns, so this order must match the 0
   * to 7 branches in fromJson; adding a field means adding both a name here and a branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appVersion",
      "osVersion", "deviceModel", "deviceType", "locationPermissionStatus",
      "pushPermissionStatus", "cameraPermissionStatus", "env")

  /**
   * The last argument only names the property in error messages; the same adapter then serves all
   * eight fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appVersion")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FullStoryH5Context").append(')')
  }

  override fun fromJson(reader: JsonReader): FullStoryH5Context {
    var appVersion: String? = null
    var osVersion: String? = null
    var deviceModel: String? = null
    var deviceType: String? = null
    var locationPermissionStatus: String? = null
    var pushPermissionStatus: String? = null
    var cameraPermissionStatus: String? = null
    var env: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known field throws unexpectedNull at once rather than counting as
      // absent, and a repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "appVersion", reader)

        1 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
            "osVersion", reader)

        2 -> deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
            "deviceModel", reader)

        3 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
            "deviceType", reader)

        4 -> locationPermissionStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("locationPermissionStatus", "locationPermissionStatus",
                reader)

        5 -> pushPermissionStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pushPermissionStatus", "pushPermissionStatus", reader)

        6 -> cameraPermissionStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cameraPermissionStatus", "cameraPermissionStatus", reader)

        7 -> env = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("env", "env", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the reader would be left on the
          // unknown field's value when the next name is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen leaves its local null, so missingProperty throws; for example, an
    // object lacking env fails even when the other seven are present.
    return FullStoryH5Context(
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
        deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
        locationPermissionStatus = locationPermissionStatus ?:
            throw Util.missingProperty("locationPermissionStatus", "locationPermissionStatus",
                    reader),
        pushPermissionStatus = pushPermissionStatus ?:
            throw Util.missingProperty("pushPermissionStatus", "pushPermissionStatus", reader),
        cameraPermissionStatus = cameraPermissionStatus ?:
            throw Util.missingProperty("cameraPermissionStatus", "cameraPermissionStatus", reader),
        env = env ?: throw Util.missingProperty("env", "env", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FullStoryH5Context?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eight fields in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("appVersion")
    stringAdapter.toJson(writer, value.appVersion)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("deviceModel")
    stringAdapter.toJson(writer, value.deviceModel)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value.deviceType)
    writer.name("locationPermissionStatus")
    stringAdapter.toJson(writer, value.locationPermissionStatus)
    writer.name("pushPermissionStatus")
    stringAdapter.toJson(writer, value.pushPermissionStatus)
    writer.name("cameraPermissionStatus")
    stringAdapter.toJson(writer, value.cameraPermissionStatus)
    writer.name("env")
    stringAdapter.toJson(writer, value.env)
    writer.endObject()
  }
}
