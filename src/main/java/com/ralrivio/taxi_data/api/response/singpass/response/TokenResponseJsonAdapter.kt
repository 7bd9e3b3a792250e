/*
 * Converts TokenResponse to and from JSON with Moshi, handing each field to a String, nullable
 * String or nullable Int adapter taken from the supplied Moshi. fromJson matches keys against a
 * fixed name table and records in a bit mask which optional fields it read. When all four optional
 * fields were read it calls the primary constructor. Otherwise it calls a reflected defaults
 * constructor, cached after the first lookup. toJson writes all six keys in a fixed order.
 */
package com.ralrivio.taxi_data.api.response.singpass.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class TokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenResponse>() {
  /**
   * Volatile, so a constructor found on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TokenResponse>? = null

  /**
   * The position of each name here is what selectName returns, so this order must match the when
   * branches 0 to 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "id_token", "refresh_token", "scope", "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idToken")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresIn")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): TokenResponse {
    var accessToken: String? = null
    var tokenType: String? = null
    var idToken: String? = null
    var refreshToken: String? = null
    var scope: String? = null
    var expiresIn: Int? = null
    // Each cleared bit marks an optional property that was read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, while a missing field fails only
        // after the object ends.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "access_token", reader)
        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        2 -> {
          // An explicit null still clears the bit, so null and absent both leave idToken null.
          idToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          scope = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          expiresIn = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 and 1 are never cleared, so -61 means bits 2 to 5 are cleared: -1 and not 60
    // (4+8+16+32) gives -61.
    if (mask0 == -61) {
      // All optional properties were present, call the constructor directly
      return TokenResponse(
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
          tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
          idToken = idToken,
          refresh_token = refreshToken,
          scope = scope,
          expiresIn = expiresIn
      )
    }
    // Otherwise use the synthetic constructor that fills in the defaults
    val localConstructor: Constructor<TokenResponse> = this.constructorRef
        ?: TokenResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set mask bits tell Kotlin's defaults constructor which parameters to replace with their
    // defaults, e.g. reading only id_token leaves mask -5, so refresh token, scope and expiry take
    // null.
    return localConstructor.newInstance(
        accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        idToken,
        refreshToken,
        scope,
        expiresIn,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenResponse?) {
    if (value == null) {
      // A null value is refused here, so callers that may pass null must wrap the adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.name("id_token")
    nullableStringAdapter.toJson(writer, value.idToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refresh_token)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value.scope)
    writer.name("expires_in")
    nullableIntAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }
}
