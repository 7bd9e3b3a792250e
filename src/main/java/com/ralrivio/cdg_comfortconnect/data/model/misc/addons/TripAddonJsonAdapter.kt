/*
 * Reads and writes a TripAddon as a JSON object keyed "AddonId", "AddonType" and "Name". An int
 * adapter and one shared String adapter are taken from Moshi when the adapter is built. fromJson
 * fills nullable locals as the keys arrive in any order and ignores unknown keys. It rejects
 * explicit nulls at once and rejects absent keys after endObject. toJson writes all three keys in
 * a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripAddonJsonAdapter(moshi: Moshi) : JsonAdapter<TripAddon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AddonId", "AddonType", "Name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "addonId")

  /**
   * This single String adapter serves both addonType and name, so both fields are read and written
   * by the same instance.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "addonType")

  /**
   * 31 is the exact length: a 21-character prefix, 9 for "TripAddon" and 1 for ")".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TripAddon").append(')')
  }

  override fun fromJson(reader: JsonReader): TripAddon {
    var addonId: Int? = null
    var addonType: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> addonId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addonId", "AddonId",
            reader)
        1 -> addonType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addonType",
            "AddonType", reader)
        // If "Name" appears twice, the later value wins, since each match simply reassigns the
        // local.
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"AddonId":3,"Name":"x"} arrives here with addonType still null, so
    // missingProperty throws for addonType/"AddonType".
    return TripAddon(
        addonId = addonId ?: throw Util.missingProperty("addonId", "AddonId", reader),
        addonType = addonType ?: throw Util.missingProperty("addonType", "AddonType", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader)
    )
  }

  /**
   * A null addon throws NullPointerException instead of writing JSON null, so nullable use needs
   * the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, addon: TripAddon?) {
    if (addon == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AddonId")
    intAdapter.toJson(writer, addon.addonId)
    writer.name("AddonType")
    stringAdapter.toJson(writer, addon.addonType)
    writer.name("Name")
    stringAdapter.toJson(writer, addon.name)
    writer.endObject()
  }
}
