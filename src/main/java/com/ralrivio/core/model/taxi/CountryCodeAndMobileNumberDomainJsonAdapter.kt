/*
 * Converts CountryCodeAndMobileNumberDomain to and from a two-key JSON object. Reading matches
 * keys with selectName into local variables, skips unknown keys, then builds the object. It fails
 * if mobileNumber is absent or null. Writing requires a non-null value and emits both keys.
 * Country conversion goes to an adapter taken from the Moshi instance.
 */
package com.ralrivio.core.model.taxi

import com.ralrivio.core.domain.Country
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class CountryCodeAndMobileNumberDomainJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryCodeAndMobileNumberDomain>() {
  /**
   * Key order fixes the selectName indices: 0 is country, 1 is mobileNumber and -1 is any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "mobileNumber")

  private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java,
      emptySet(), "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobileNumber")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CountryCodeAndMobileNumberDomain").append(')') }

  override fun fromJson(reader: JsonReader): CountryCodeAndMobileNumberDomain {
    var country: Country? = null
    var mobileNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null country leaves the field null, which the constructor accepts.
        0 -> country = nullableCountryAdapter.fromJson(reader)
        1 -> mobileNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileNumber",
            "mobileNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, since each read overwrites the local.
    return CountryCodeAndMobileNumberDomain(
        country = country,
        mobileNumber = mobileNumber ?: throw Util.missingProperty("mobileNumber", "mobileNumber",
            reader)
    )
  }

  /**
   * Callers wanting null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: CountryCodeAndMobileNumberDomain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    nullableCountryAdapter.toJson(writer, value_.country)
    writer.name("mobileNumber")
    stringAdapter.toJson(writer, value_.mobileNumber)
    writer.endObject()
  }
}
