/*
 * Converts BannerStoreType to and from a JSON object with the keys featureType and forType. Each
 * field goes through an adapter taken from the Moshi instance at construction. Reading gathers the
 * fields into local nullable variables, skips unknown keys and then builds the object, failing if
 * featureType never arrived. Writing always emits both keys, including forType when it is null.
 */
package com.ralrivio.core.marketplace.data.store

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.FeatureType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerStoreTypeJsonAdapter(moshi: Moshi): JsonAdapter<BannerStoreType>() {
  /**
   * selectName returns the index of a matching key in this list, 0 for featureType and 1 for
   * forType, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "forType")

  private val featureTypeAdapter: JsonAdapter<FeatureType> =
      moshi.adapter<FeatureType>(FeatureType::class.java, emptySet(), "featureType")

  private val nullableForTypeAdapter: JsonAdapter<ForType?> =
      moshi.adapter<ForType?>(ForType::class.java, emptySet(), "forType")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BannerStoreType").append(')')
  }

  public override fun fromJson(reader: JsonReader): BannerStoreType {
    var featureType: FeatureType? = null
    var forType: ForType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for featureType throws unexpectedNull at once, while an absent key
        // is caught after the loop by missingProperty.
        0 -> featureType = featureTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("featureType", "featureType", reader)
        1 -> forType = nullableForTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
     return BannerStoreType(
        featureType = featureType ?: throw Util.missingProperty("featureType", "featureType",
            reader),
        forType = forType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BannerStoreType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureType")
    featureTypeAdapter.toJson(writer, value_.featureType)
    writer.name("forType")
    nullableForTypeAdapter.toJson(writer, value_.forType)
    writer.endObject()
  }
}
