/*
 * Reads and writes LatLngAddress as a JSON object whose keys lat, lng and addressDomain are all
 * required. fromJson gathers values in any key order and skips unknown keys. Only after the object
 * closes does it check that each key was present, then it calls the constructor. toJson writes the
 * three keys in order.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatLngAddressJsonAdapter(moshi: Moshi) : JsonAdapter<LatLngAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "addressDomain")

    /**
     * One Double adapter serves both lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    private val addressDomainAdapter: JsonAdapter<AddressDomain> = moshi.adapter(AddressDomain::class.java,
      emptySet(), "addressDomain")

    override fun fromJson(reader: JsonReader): LatLngAddress {
        var lat: Double? = null
        var lng: Double? = null
        var addressDomain: AddressDomain? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index into options, or -1 for an unlisted key, which is skipped together with its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once; a missing key is caught after
                    // endObject instead.
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                }
                2 -> {
                    addressDomain = addressDomainAdapter.fromJson(reader)
                    if (addressDomain == null) {
                        throw Util.unexpectedNull("addressDomain", "addressDomain", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absent keys are reported by name; once all three checks pass, smart casts allow the
        // non-null constructor call.
        if (lat == null) {
            throw Util.missingProperty("lat", "lat", reader)
        }
        if (lng == null) {
            throw Util.missingProperty("lng", "lng", reader)
        }
        if (addressDomain == null) {
            throw Util.missingProperty("addressDomain", "addressDomain", reader)
        }
        return LatLngAddress(lat, lng, addressDomain)
    }

    override fun toJson(writer: JsonWriter, value_: LatLngAddress?) {
        // A null value throws instead of being written as JSON null; callers that need null output
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("addressDomain")
        addressDomainAdapter.toJson(writer, value_.addressDomain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LatLngAddress)"
}
