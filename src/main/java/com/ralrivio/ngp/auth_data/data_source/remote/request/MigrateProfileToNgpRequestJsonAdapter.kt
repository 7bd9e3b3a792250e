/*
 * Converts MigrateProfileToNgpRequest to and from a JSON object with nineteen nullable fields,
 * using one shared Moshi adapter per value type. The index of each name in the options table
 * selects the branch in fromJson and the bit cleared in a presence mask. When every name appears,
 * fromJson calls the primary constructor directly. Otherwise it calls a reflected constructor that
 * fills in the absent fields from their declared defaults, and caches that constructor in
 * constructorRef. toJson writes all nineteen names in the same order as the options table.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MigrateProfileToNgpRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MigrateProfileToNgpRequest>() {
  /**
   * Stays null until the first fromJson call that finds a missing name. Volatile lets other
   * threads see the cached constructor. If two threads race, both look it up and store an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MigrateProfileToNgpRequest>? = null

  /**
   * The position of each name is the index that selectName returns. It must match both the when
   * branch and the mask bit in fromJson, so inserting a name shifts all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cn3Token", "customerId",
      "mobile", "email", "extNewsPush", "cdgNewsEmail", "extNewsEmail", "paxName", "birthDate",
      "emailVerified", "extNewsSms", "displayAds", "cdgNewsPush", "cdgNewsSms",
      "emailVerificationSource", "countryCode", "survey", "salutation", "linkedAccts")

  /**
   * One adapter reads and writes all nine string fields. The name argument is only the label for
   * this field in adapter errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cn3Token")

  /**
   * Asks for the boxed Integer type so that customerId can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "customerId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "extNewsPush")

  /**
   * Each list element goes through the SocialAccountRequest adapter, so an element without ssoID
   * or ssoType fails the whole read.
   */
  private val nullableListOfSocialAccountRequestAdapter:
      JsonAdapter<List<SocialAccountRequest>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SocialAccountRequest::class.java), emptySet(), "linkedAccts")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MigrateProfileToNgpRequest").append(')')
    }

  /**
   * Reads one JSON object, records each name it sees, then picks a constructor based on which
   * names were absent.
   */
  override fun fromJson(reader: JsonReader): MigrateProfileToNgpRequest {
    // Each bit still set marks a parameter that was absent and takes its default value.
    var mask = -1
    // Every local starts as null, so only the mask tells an absent name from one given as JSON
    // null.
    var cn3Token: String? = null
    var customerId: Int? = null
    var mobile: String? = null
    var email: String? = null
    var extNewsPush: Boolean? = null
    var cdgNewsEmail: Boolean? = null
    var extNewsEmail: Boolean? = null
    var paxName: String? = null
    var birthDate: String? = null
    var emailVerified: String? = null
    var extNewsSms: Boolean? = null
    var displayAds: Boolean? = null
    var cdgNewsPush: Boolean? = null
    var cdgNewsSms: Boolean? = null
    var emailVerificationSource: String? = null
    var countryCode: String? = null
    var survey: Boolean? = null
    var salutation: String? = null
    var linkedAccts: List<SocialAccountRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, or -1 for a name not in the table. If a name
      // repeats, the later value overwrites the earlier one, and its bit stays cleared.
      when (reader.selectName(options)) {
        0 -> {
          cn3Token = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // present and overrides the default.
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          customerId = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          extNewsPush = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          cdgNewsEmail = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          extNewsEmail = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          paxName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          birthDate = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          emailVerified = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          extNewsSms = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          displayAds = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          cdgNewsPush = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          cdgNewsSms = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 13).inv()
        }
        14 -> {
          emailVerificationSource = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 14).inv()
        }
        15 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 15).inv()
        }
        16 -> {
          survey = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 16).inv()
        }
        17 -> {
          salutation = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 17).inv()
        }
        18 -> {
          linkedAccts = nullableListOfSocialAccountRequestAdapter.fromJson(reader)
          mask = mask and (1 shl 18).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 18 stand for the nineteen fields, and 0xfff80000 is -1 with exactly those bits
    // cleared. For example, if only email is absent, the mask is 0xfff80008, which does not match,
    // so the default path runs.
    if (mask == 0xfff80000.toInt()) {
      // All parameters were present.
      return MigrateProfileToNgpRequest(
          cn3Token = cn3Token,
          customerId = customerId,
          mobile = mobile,
          email = email,
          extNewsPush = extNewsPush,
          cdgNewsEmail = cdgNewsEmail,
          extNewsEmail = extNewsEmail,
          paxName = paxName,
          birthDate = birthDate,
          emailVerified = emailVerified,
          extNewsSms = extNewsSms,
          displayAds = displayAds,
          cdgNewsPush = cdgNewsPush,
          cdgNewsSms = cdgNewsSms,
          emailVerificationSource = emailVerificationSource,
          countryCode = countryCode,
          survey = survey,
          salutation = salutation,
          linkedAccts = linkedAccts,
      )
    }
    // Some parameters were absent: use the synthetic constructor that applies the defaults.
    val localConstructor: Constructor<MigrateProfileToNgpRequest> = this.constructorRef
        ?: MigrateProfileToNgpRequest::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, Boolean::class.javaObjectType, String::class.java,
        List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Takes the nineteen values, then the mask, then a null marker. Kotlin's default-argument
    // constructor uses the declared default for each position whose mask bit is still set and
    // ignores the passed null there.
    return localConstructor.newInstance(
        cn3Token,
        customerId,
        mobile,
        email,
        extNewsPush,
        cdgNewsEmail,
        extNewsEmail,
        paxName,
        birthDate,
        emailVerified,
        extNewsSms,
        displayAds,
        cdgNewsPush,
        cdgNewsSms,
        emailVerificationSource,
        countryCode,
        survey,
        salutation,
        linkedAccts,
        mask,
        null
    )
  }

  /**
   * A null value throws, so callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MigrateProfileToNgpRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, null or not, through its nullable adapter. Whether nulls appear in
    // the output is left to the writer's settings.
    writer.beginObject()
    writer.name("cn3Token")
    nullableStringAdapter.toJson(writer, value.cn3Token)
    writer.name("customerId")
    nullableIntAdapter.toJson(writer, value.customerId)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value.mobile)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("extNewsPush")
    nullableBooleanAdapter.toJson(writer, value.extNewsPush)
    writer.name("cdgNewsEmail")
    nullableBooleanAdapter.toJson(writer, value.cdgNewsEmail)
    writer.name("extNewsEmail")
    nullableBooleanAdapter.toJson(writer, value.extNewsEmail)
    writer.name("paxName")
    nullableStringAdapter.toJson(writer, value.paxName)
    writer.name("birthDate")
    nullableStringAdapter.toJson(writer, value.birthDate)
    writer.name("emailVerified")
    nullableStringAdapter.toJson(writer, value.emailVerified)
    writer.name("extNewsSms")
    nullableBooleanAdapter.toJson(writer, value.extNewsSms)
    writer.name("displayAds")
    nullableBooleanAdapter.toJson(writer, value.displayAds)
    writer.name("cdgNewsPush")
    nullableBooleanAdapter.toJson(writer, value.cdgNewsPush)
    writer.name("cdgNewsSms")
    nullableBooleanAdapter.toJson(writer, value.cdgNewsSms)
    writer.name("emailVerificationSource")
    nullableStringAdapter.toJson(writer, value.emailVerificationSource)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value.countryCode)
    writer.name("survey")
    nullableBooleanAdapter.toJson(writer, value.survey)
    writer.name("salutation")
    nullableStringAdapter.toJson(writer, value.salutation)
    writer.name("linkedAccts")
    nullableListOfSocialAccountRequestAdapter.toJson(writer, value.linkedAccts)
    writer.endObject()
  }
}
