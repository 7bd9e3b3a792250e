/*
 * Converts CustomFieldOptionsItem to and from a JSON object with the keys default, raw_name, name,
 * id and value. Reading matches each key against a fixed option list and hands the value to a
 * boxed Boolean, String or Long adapter taken from the Moshi instance. It also records in a bit
 * mask which keys appeared. When any key is missing, that mask drives Kotlin's default-argument
 * constructor, which is looked up by reflection once and then cached. Writing emits the same five
 * keys in the same order through the same adapters.
 */
package com.ralrivio.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CustomFieldOptionsItemJsonAdapter(

    moshi: Moshi

) : JsonAdapter<CustomFieldOptionsItem>() {

    /**
     * Caches the defaults-aware constructor. It is volatile so one thread's lookup is visible to
     * others; a racing second lookup only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<CustomFieldOptionsItem>? = null

    /**
     * The key order sets the index that selectName returns, and the when branches in fromJson rely
     * on it, so reordering these keys breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("default", "raw_name", "name", "id", "value")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "jsonMemberDefault")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rawName")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    override fun toString(): String =
        StringBuilder(44).apply { append("GeneratedJsonAdapter(").append("CustomFieldOptionsItem").append(')') }.toString()

    override fun fromJson(reader: JsonReader): CustomFieldOptionsItem {
        var jsonMemberDefault: Boolean? = null
        var rawName: String? = null
        var name: String? = null
        var id: Long? = null
        var value: String? = null
        // All bits start set, and reading each key clears its bit (default=1, raw_name=2, name=4,
        // id=8, value=16), so the low bits still set mark parameters that need their default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                 }
                 0 ->  {
                     // An explicit JSON null still clears the bit, so the property gets a
                     // deliberate null rather than its default.
                     jsonMemberDefault = nullableBooleanAdapter.fromJson(reader)
                     mask = mask and (1.inv())
                 }
                 1 ->  {
                     rawName = nullableStringAdapter.fromJson(reader)
                     mask = mask and (2.inv())
                 }
                 2 ->  {
                     name = nullableStringAdapter.fromJson(reader)
                     mask = mask and (4.inv())
                 }
                 3 ->  {
                     id = nullableLongAdapter.fromJson(reader)
                     mask = mask and (8.inv())
                 }
                 4 ->  {
                     value = nullableStringAdapter.fromJson(reader)
                     mask = mask and (16.inv())
                 }
             }
        }
        reader.endObject()


        // -32 means every field was present, so no defaults are needed
        return if (mask == -32) {
             CustomFieldOptionsItem(
                jsonMemberDefault = jsonMemberDefault,
                rawName = rawName,
                name = name,
                id = id,
                value = value
            )
        } else {
             // Example: if only name and id are present the mask is -13, which leaves bits 1, 2
             // and 16 set, so default, raw_name and value take their declared defaults.
             val localConstructor: Constructor<CustomFieldOptionsItem> = this.constructorRef
                 ?: CustomFieldOptionsItem::class.java.getDeclaredConstructor(
                     Boolean::class.javaObjectType, String::class.java,
                     String::class.java, Long::class.javaObjectType, String::class.java,
                     Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                 ).also { this.constructorRef = it }
             // The mask and a null marker are the two trailing arguments the defaults-aware
             // constructor expects.
             localConstructor.newInstance(jsonMemberDefault, rawName, name, id, value, mask, null)
         }
     }

    override fun toJson(writer: JsonWriter, value_: CustomFieldOptionsItem?) {

        if (value_ == null) {
            // A null item must go through a null-safe wrapper, because this adapter only writes
            // objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.jsonMemberDefault)
        writer.name("raw_name")
        nullableStringAdapter.toJson(writer, value_.rawName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
