/*
 * Converts PocScreenData to and from a JSON object with Moshi. Three delegate adapters, built once
 * from the given Moshi, handle required strings, nullable strings and the contact list. The
 * options table maps the six known names to indexes 0 to 5, and fromJson switches on those
 * indexes. fromJson collects each field into a local and builds the object only after the whole
 * JSON object is read. toJson writes every field in one fixed order.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.poc

import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PocScreenDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PocScreenData>() {
  /**
   * Each name's position here is the index selectName returns, so reordering this list requires
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tripType", "date",
      "bookingStatus", "pickUp", "dropOff", "pointOfContacts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bookingStatus")

  private val listOfContactFormAdapter: JsonAdapter<List<ContactForm>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactForm::class.java),
      emptySet(), "pointOfContacts")

  override fun fromJson(reader: JsonReader): PocScreenData {
    var tripType: String? = null
    var date: String? = null
    var bookingStatus: String? = null
    var pickUp: String? = null
    var dropOff: String? = null
    var pointOfContacts: List<ContactForm>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside options yields -1; for {"date":"d","extra":1}, "extra" is skipped and not
      // rejected.
      when (reader.selectName(options)) {
        0 -> tripType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tripType",
            "tripType", reader)
        1 -> date = stringAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date",
            reader)
        // Optional fields accept an explicit JSON null and also stay null when their key is
        // absent.
        2 -> bookingStatus = nullableStringAdapter.fromJson(reader)
        3 -> pickUp = nullableStringAdapter.fromJson(reader)
        4 -> dropOff = nullableStringAdapter.fromJson(reader)
        5 -> pointOfContacts = listOfContactFormAdapter.fromJson(reader) ?: throw
            unexpectedNull("pointOfContacts", "pointOfContacts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after the whole object is read; a repeated key keeps
    // its last value, so {"date":"a","date":"b"} yields date "b".
    return PocScreenData(
        tripType = tripType ?: throw missingProperty("tripType", "tripType", reader),
        date = date ?: throw missingProperty("date", "date", reader),
        bookingStatus = bookingStatus,
        pickUp = pickUp,
        dropOff = dropOff,
        pointOfContacts = pointOfContacts ?: throw missingProperty("pointOfContacts",
            "pointOfContacts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PocScreenData?) {
    // A null value is rejected here and is never written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tripType")
    stringAdapter.toJson(writer, value.tripType)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("bookingStatus")
    // Null optional fields still go to the delegate; whether the name then appears depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.bookingStatus)
    writer.name("pickUp")
    nullableStringAdapter.toJson(writer, value.pickUp)
    writer.name("dropOff")
    nullableStringAdapter.toJson(writer, value.dropOff)
    writer.name("pointOfContacts")
    listOfContactFormAdapter.toJson(writer, value.pointOfContacts)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PocScreenData").append(')') }
}
