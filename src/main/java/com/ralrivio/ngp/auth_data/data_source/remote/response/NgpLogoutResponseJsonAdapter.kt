/*
 * Reads and writes NgpLogoutResponse as a JSON object with one status key. Because status has a
 * default, fromJson records in mask0 whether the key appeared. If it did, fromJson calls the plain
 * constructor; otherwise it calls Kotlin's defaults constructor through reflection so the declared
 * default applies. That constructor is looked up once and kept in constructorRef for later calls.
 * toJson rejects null and writes status through the shared string adapter.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("UNUSED_PARAMETER")
public class NgpLogoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpLogoutResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<NgpLogoutResponse>? = null

    override fun toString(): String = buildString(capacity = 39) {
            append("GeneratedJsonAdapter(").append("NgpLogoutResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): NgpLogoutResponse {
        var status: String? = null
        // -1 has bit 0 set, which means status takes its default unless the key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    // With a single parameter, assigning the cleared mask directly gives the same
                    // result as clearing bit 0.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NgpLogoutResponse(
                status = status
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NgpLogoutResponse> = this.constructorRef ?:
                NgpLogoutResponse::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).apply {
                    this@NgpLogoutResponseJsonAdapter.constructorRef = this
                }
            // Example: {} leaves mask0 at -1, so bit 0 tells the constructor to use the default
            // for status. The trailing null fills the marker parameter.
            return localConstructor.newInstance(status, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NgpLogoutResponse?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
