/*
 * Converts User to and from a JSON object keyed by its six property names. fromJson accepts fields
 * in any order and fails on an explicit null for a text field. After the object closes, it also
 * fails if any text field never appeared. A bit mask records whether status was read, and this
 * decides which constructor builds the result. toJson writes all six names in a fixed order.
 */
package com.ralrivio.core.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson, so it must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "mobile", "name",
      "salutation", "email", "status")

  /**
   * One String adapter is shared by all five text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  private val nullableAccountStatusAdapter: JsonAdapter<AccountStatus?> =
      moshi.adapter(AccountStatus::class.java, emptySet(), "status")

  /**
   * Returns a fixed label for debugging.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
   }

  override fun fromJson(reader: JsonReader): User {
    var countryCode: String? = null
    var mobile: String? = null
    var name: String? = null
    var salutation: String? = null
    var email: String? = null
    var status: AccountStatus? = null
    // Starts with all bits set; bit 5 (0x20) stands for the defaulted status parameter and is
    // cleared only when a status key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          countryCode = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here, while an absent key is caught only after the loop.
          if (countryCode == null) {
            throw Util.unexpectedNull("countryCode", "countryCode", reader)
          }
        }
        1 -> {
          mobile = stringAdapter.fromJson(reader)
          if (mobile == null) {
            throw Util.unexpectedNull("mobile", "mobile", reader)
          }
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        3 -> {
          salutation = stringAdapter.fromJson(reader)
          if (salutation == null) {
            throw Util.unexpectedNull("salutation", "salutation", reader)
          }
        }
        4 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        5 -> {
          status = nullableAccountStatusAdapter.fromJson(reader)
          // An explicit null status still clears the bit, so null is passed as given rather than
          // the default being used.
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -1 with only bit 5 cleared, which means status was present. For example,
    // {"status":null} takes this branch, while a missing status leaves mask0 at -1 and uses the
    // defaulting constructor.
    if (mask0 == 0xffffffdf.toInt()) {
      return User(
          countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
          mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          salutation = salutation ?: throw Util.missingProperty("salutation", "salutation", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          status = status
      )
    } else {
      // The reflective lookup runs once and is then reused; if two threads race, both look it up
      // and the same constructor is stored.
      val localConstructor: Constructor<User> = this.constructorRef ?:
          User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, AccountStatus::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters to replace with their declared defaults;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
          mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          salutation ?: throw Util.missingProperty("salutation", "salutation", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          status,
          mask0,
          null
      )
    }
  }

  /**
   * Volatile so a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toJson(writer: JsonWriter, value: User?) {
    // A null User is rejected; callers must wrap the adapter with nullSafe to write nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("status")
    nullableAccountStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
