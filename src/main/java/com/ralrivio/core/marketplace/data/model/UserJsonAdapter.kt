/*
 * Converts User to and from a JSON object with five string keys, all required and non-null,
 * through one shared String adapter. Reading collects each value into a local and builds the User
 * only after the object closes, so a missing value can be reported per field. Writing emits the
 * keys in the same fixed order.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson, from 0 for
     * countryCode through 4 for email.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("countryCode", "mobile", "name", "salutation", "email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun toString(): String = "GeneratedJsonAdapter(${"User"})"

    override fun fromJson(reader: JsonReader): User {
        var countryCode: String? = null
        var mobile: String? = null
        var name: String? = null
        var salutation: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws unexpectedNull when its key is present with a JSON null
                // value.
                0 -> countryCode =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "countryCode", "countryCode", reader)

                1 -> mobile = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("mobile", "mobile", reader)

                2 -> name = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("name", "name", reader)

                3 -> salutation =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "salutation", "salutation", reader)

                4 -> email = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("email", "email", reader)

                -1 -> {
                    // Keys outside the five are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen leaves its local null and throws missingProperty. The checks
        // run in parameter order, so when both mobile and email are absent the error names mobile.
        return User(
            countryCode = countryCode ?: throw missingProperty("countryCode",
                "countryCode", reader),
            mobile = mobile ?: throw missingProperty("mobile", "mobile", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            salutation = salutation ?: throw missingProperty("salutation", "salutation", reader),
            email = email ?: throw missingProperty("email", "email", reader)
        )
    }

    /**
     * A null User is rejected; callers that need JSON null must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // userName is not written; only the five constructor values are.
        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("salutation")
        stringAdapter.toJson(writer, value.salutation)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
