/*
 * Converts PkceSessionParameters to and from JSON through Moshi, with one delegate adapter per
 * field type. fromJson reads each recognized key into a local and records in mask0 which of the
 * four nullable strings appeared. It then builds the object through either the plain constructor
 * or a reflectively found constructor that takes the mask, and copies the two booleans onto it
 * afterwards. toJson writes all seven keys in a fixed order, and the cached constructor reference
 * is the only shared mutable state.
 */
package com.ralrivio.taxi_data.api.response.singpass.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PkceSessionParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PkceSessionParameters>() {
    /**
     * Positions of these names are the indexes matched by the when cases in fromJson, so names and
     * cases must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codeVerifier", "code_challenge",
        "code_challenge_method", "nonce", "state", "isMyInfo", "requirePkce")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "codeVerifier")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "code_challenge")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isMyInfo")

    /**
     * Set on first use of the reflective branch and reused after that; volatile so a stored
     * reference is visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PkceSessionParameters>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"PkceSessionParameters"})"

    override fun fromJson(reader: JsonReader): PkceSessionParameters {
        var codeVerifier: String? = null
        var code_challenge: String? = null
        var code_challenge_method: String? = null
        var nonce: String? = null
        var state: String? = null
        var isMyInfo: Boolean? = null
        var requirePkce: Boolean? = null
        // Starts with every bit set; reading code_challenge, code_challenge_method, nonce or state
        // clears bit 1, 2, 3 or 4, so a bit still set marks a property left to its default.
        var mask0 = -1
        reader.b()
        while (reader.f()) {
            when (reader.G(options)) {
                -1 -> {
                    reader.O()
                    reader.P()
                }
                0 -> {
                    codeVerifier = stringAdapter.fromJson(reader)
                    // A JSON null for the required verifier fails here at once, while an absent
                    // key is only caught when the object is built.
                    if (codeVerifier == null) {
                        throw Util.unexpectedNull("codeVerifier", "codeVerifier", reader)
                    }
                }
                1 -> {
                    code_challenge = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    code_challenge_method = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nonce = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isMyInfo = booleanAdapter.fromJson(reader)
                    // An explicit null is rejected; an absent key leaves the local null, so the
                    // instance keeps its own value below.
                    if (isMyInfo == null) {
                        throw Util.unexpectedNull("isMyInfo", "isMyInfo", reader)
                    }
                }
                6 -> {
                    requirePkce = booleanAdapter.fromJson(reader)
                    if (requirePkce == null) {
                        throw Util.unexpectedNull("requirePkce", "requirePkce", reader)
                    }
                }
            }
        }
        reader.d()
        // 0xffffffe1 is the mask with bits 1 to 4 cleared, meaning all four nullable strings were
        // present. Example: only code_challenge and nonce present gives 0xfffffff5, so the
        // reflective branch runs with bits 2 and 4 still set.
        if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PkceSessionParameters(
                codeVerifier = codeVerifier ?: throw Util.missingProperty("codeVerifier", "codeVerifier", reader),
                code_challenge = code_challenge,
                code_challenge_method = code_challenge_method,
                nonce = nonce,
                state = state
            ).apply {
                // The booleans are not constructor arguments; they are assigned afterwards,
                // keeping the instance's value when the key was missing.
                this.isMyInfo = isMyInfo ?: this.isMyInfo
                this.requirePkce = requirePkce ?: this.requirePkce
            }
        } else {
            // Reflectively invoke the synthetic constructor, ensuring defaults are used
            val localConstructor: Constructor<PkceSessionParameters> = this.constructorRef ?:
            PkceSessionParameters::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the looked-up parameter types: five strings, then mask0, then null
            // for the marker parameter.
            return localConstructor.newInstance(
                codeVerifier ?: throw Util.missingProperty("codeVerifier", "codeVerifier", reader),
                code_challenge,
                code_challenge_method,
                nonce,
                state,
                mask0,
                null
            ).apply {
                this.isMyInfo = isMyInfo ?: this.isMyInfo
                this.requirePkce = requirePkce ?: this.requirePkce
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PkceSessionParameters?) {
        // A null value is refused rather than written as JSON null; callers needing that wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.q("codeVerifier")
        stringAdapter.toJson(writer, value.codeVerifier)
        writer.q("code_challenge")
        nullableStringAdapter.toJson(writer, value.code_challenge)
        writer.q("code_challenge_method")
        nullableStringAdapter.toJson(writer, value.code_challenge_method)
        writer.q("nonce")
        nullableStringAdapter.toJson(writer, value.nonce)
        writer.q("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.q("isMyInfo")
        booleanAdapter.toJson(writer, value.isMyInfo)
        writer.q("requirePkce")
        booleanAdapter.toJson(writer, value.requirePkce)
        writer.m()
    }
}
