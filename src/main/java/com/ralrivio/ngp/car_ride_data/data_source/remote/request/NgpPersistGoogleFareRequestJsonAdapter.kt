/*
 * Converts an NgpPersistGoogleFareRequest to and from a JSON object with thirteen keys. One Moshi
 * string adapter handles the seven text fields and one double adapter handles the six numeric
 * ones. fromJson matches each key to an index in options, puts the value in a nullable local, and
 * builds the request only after the whole object is read. As a result every key must be present
 * with a non-null value. toJson writes all thirteen keys in the same order as options.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpPersistGoogleFareRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NgpPersistGoogleFareRequest>() {
  /**
   * selectName returns a key's position in this list, or -1 for an unknown key, so reordering
   * these names changes which branch of the when in fromJson gets each value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "etaSeconds",
      "fareCurrency", "fareLow", "fareHigh", "fareMultiplier", "productId", "pickupAddrLat",
      "pickupAddrLng", "destAddrLat", "destAddrLng", "pickupAddrRef", "destAddrRef")

  /**
   * This adapter is shared by clientId, etaSeconds, fareCurrency, productId, pickupAddrRef and
   * destAddrRef; etaSeconds is therefore read and written as text, not as a number.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * Asking for the primitive double type gives a non-null Double adapter, which is shared by the
   * fare and coordinate fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "fareLow")

  override fun fromJson(reader: JsonReader): NgpPersistGoogleFareRequest {
    // Each local starts as null so that, after the loop, a key that never appeared can be told
    // apart from one that was read.
    var clientId: String? = null
    var etaSeconds: String? = null
    var fareCurrency: String? = null
    var fareLow: Double? = null
    var fareHigh: Double? = null
    var fareMultiplier: Double? = null
    var productId: String? = null
    var pickupAddrLat: Double? = null
    var pickupAddrLng: Double? = null
    var destAddrLat: Double? = null
    var destAddrLng: Double? = null
    var pickupAddrRef: String? = null
    var destAddrRef: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, key "fareLow" gives index 3 and sets fareLow; if a key repeats, the later
      // value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with unexpectedNull, before the
        // missing-property check after the loop.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> etaSeconds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("etaSeconds",
            "etaSeconds", reader)
        2 -> fareCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareCurrency",
            "fareCurrency", reader)
        3 -> fareLow = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareLow",
            "fareLow", reader)
        4 -> fareHigh = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareHigh",
            "fareHigh", reader)
        5 -> fareMultiplier = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareMultiplier",
            "fareMultiplier", reader)
        6 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        7 -> pickupAddrLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddrLat",
            "pickupAddrLat", reader)
        8 -> pickupAddrLng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddrLng",
            "pickupAddrLng", reader)
        9 -> destAddrLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destAddrLat",
            "destAddrLat", reader)
        10 -> destAddrLng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destAddrLng",
            "destAddrLng", reader)
        11 -> pickupAddrRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddrRef",
            "pickupAddrRef", reader)
        12 -> destAddrRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destAddrRef",
            "destAddrRef", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the
          // reader is positioned at the next key.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so missing-property errors are raised only
    // after the entire object has been read.
    reader.endObject()
    // Checks run in argument order, so the first null field is the one reported: if both fareHigh
    // and productId are absent, the error names fareHigh.
    return NgpPersistGoogleFareRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        etaSeconds = etaSeconds ?: throw Util.missingProperty("etaSeconds", "etaSeconds", reader),
        fareCurrency = fareCurrency ?: throw Util.missingProperty("fareCurrency", "fareCurrency",
            reader),
        fareLow = fareLow ?: throw Util.missingProperty("fareLow", "fareLow", reader),
        fareHigh = fareHigh ?: throw Util.missingProperty("fareHigh", "fareHigh", reader),
        fareMultiplier = fareMultiplier ?: throw Util.missingProperty("fareMultiplier",
            "fareMultiplier", reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        pickupAddrLat = pickupAddrLat ?: throw Util.missingProperty("pickupAddrLat", "pickupAddrLat",
            reader),
        pickupAddrLng = pickupAddrLng ?: throw Util.missingProperty("pickupAddrLng", "pickupAddrLng",
            reader),
        destAddrLat = destAddrLat ?: throw Util.missingProperty("destAddrLat", "destAddrLat",
            reader),
        destAddrLng = destAddrLng ?: throw Util.missingProperty("destAddrLng", "destAddrLng",
            reader),
        pickupAddrRef = pickupAddrRef ?: throw Util.missingProperty("pickupAddrRef", "pickupAddrRef",
            reader),
        destAddrRef = destAddrRef ?: throw Util.missingProperty("destAddrRef", "destAddrRef",
            reader),
    )
  }

  /**
   * A null value_ is rejected here; Moshi's nullSafe() wrapper writes JSON null for it instead.
   */
  override fun toJson(writer: JsonWriter, value_: NgpPersistGoogleFareRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is always written, in the same order as options, so output read back by fromJson
    // passes all of its presence checks.
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("etaSeconds")
    stringAdapter.toJson(writer, value_.etaSeconds)
    writer.name("fareCurrency")
    stringAdapter.toJson(writer, value_.fareCurrency)
    writer.name("fareLow")
    doubleAdapter.toJson(writer, value_.fareLow)
    writer.name("fareHigh")
    doubleAdapter.toJson(writer, value_.fareHigh)
    writer.name("fareMultiplier")
    doubleAdapter.toJson(writer, value_.fareMultiplier)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("pickupAddrLat")
    doubleAdapter.toJson(writer, value_.pickupAddrLat)
    writer.name("pickupAddrLng")
    doubleAdapter.toJson(writer, value_.pickupAddrLng)
    writer.name("destAddrLat")
    doubleAdapter.toJson(writer, value_.destAddrLat)
    writer.name("destAddrLng")
    doubleAdapter.toJson(writer, value_.destAddrLng)
    writer.name("pickupAddrRef")
    stringAdapter.toJson(writer, value_.pickupAddrRef)
    writer.name("destAddrRef")
    stringAdapter.toJson(writer, value_.destAddrRef)
    writer.endObject()
  }

  /**
   * The label "GeneratedJsonAdapter(NgpPersistGoogleFareRequest)" is 21 + 27 + 1 = 49 characters,
   * which matches the builder's initial capacity.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NgpPersistGoogleFareRequest").append(')')
    }
}
