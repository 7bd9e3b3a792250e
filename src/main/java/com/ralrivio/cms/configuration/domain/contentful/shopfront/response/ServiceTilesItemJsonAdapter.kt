/*
 * Converts ServiceTilesItem to and from a JSON object for Moshi. Reading matches each key against
 * a fixed name table and decodes its value with a per-type delegate adapter. It records in a bit
 * mask which of the twelve fields were seen, and the mask decides whether the primary constructor
 * or the Kotlin default-argument constructor builds the result. That second constructor is found
 * by reflection once and kept in a shared field. Writing emits all twelve names in declaration
 * order through the same delegates.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi serialization and deserialization support for the class [ServiceTilesItem].
 */
@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RedundantVisibilityModifier",
  "UnusedImport",
)
public class ServiceTilesItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceTilesItem>() {
    /**
     * Position in this table is the value selectName returns, so the order must match branches 0
     * to 11 in fromJson; a name not in the table yields -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("createdAt", "service", "enable", "__typename", "width", "index",
            "weight", "id", "title", "key", "height", "updatedAt")
    
    /**
     * One instance serves all six String fields: createdAt, __typename, id, title, key and
     * updatedAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = 
            moshi.adapter(String::class.java, emptySet(), "createdAt")
    
    /**
     * Builds the parameterized type List<ServiceItem> so Moshi supplies a list adapter whose
     * elements are decoded as ServiceItem.
     */
    private val nullableListOfNullableServiceItemAdapter: JsonAdapter<List<ServiceItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ServiceItem::class.java), emptySet(), "service")
    
    /**
     * javaObjectType selects the boxed java.lang.Boolean rather than the primitive, so a JSON null
     * maps to null; the Int adapter below does the same for width, index, weight and height.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = 
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")
    
    private val nullableIntAdapter: JsonAdapter<Int?> = 
            moshi.adapter(Int::class.javaObjectType, emptySet(), "width")
    
    @Volatile
    private var constructorRef: Constructor<ServiceTilesItem>? = null
    
    public override fun toString(): String = "GeneratedJsonAdapter(" + "ServiceTilesItem" + ")"

    public override fun fromJson(reader: JsonReader): ServiceTilesItem {
        var createdAt0: String? = null
        var service0: List<ServiceItem>? = null
        var enable0: Boolean? = null
        var typename0: String? = null
        var width0: Int? = null
        var index0: Int? = null
        var weight0: Int? = null
        var id0: String? = null
        var title0: String? = null
        var key0: String? = null
        var height0: Int? = null
        var updatedAt0: String? = null
        // All 32 bits set; each key read clears its bit (field n uses 1 shl n), so after the loop
        // a bit still set among bits 0 to 11 marks a field that never appeared. A key present with
        // JSON null still clears its bit, and a repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt0 = nullableStringAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 0).inv())
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    service0 = nullableListOfNullableServiceItemAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 1).inv())
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    enable0 = nullableBooleanAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 2).inv())
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    typename0 = nullableStringAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 3).inv())
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    width0 = nullableIntAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 4).inv())
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    index0 = nullableIntAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 5).inv())
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    weight0 = nullableIntAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 6).inv())
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    id0 = nullableStringAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 7).inv())
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    title0 = nullableStringAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 8).inv())
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    key0 = nullableStringAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 9).inv())
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    height0 = nullableIntAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 10).inv())
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    updatedAt0 = nullableStringAdapter.fromJson(reader)
                    // $mask = ($mask and (1 shl 11).inv())
                    mask0 = mask0 and 0x800.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue consumes its whole value,
                    // nested objects or arrays included, so the next hasNext sees the following
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x1000 is -1 with bits 0 to 11 cleared, meaning every field was present, so the primary
        // constructor is called directly without reflection.
        if(mask0 == -0x1000) {
            @Suppress("UNCHECKED_CAST")
            return ServiceTilesItem(createdAt0, service0, enable0, typename0, width0, index0,
                    weight0, id0, title0, key0, height0, updatedAt0)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: run {
                // The parameter list must match the default-argument constructor exactly: the
                // twelve property types in declaration order, boxed where nullable, then a
                // primitive int mask and the marker type; any mismatch makes the lookup throw
                // NoSuchMethodException.
                val constructor = ServiceTilesItem::class.java.getDeclaredConstructor(String::class.java,
                        java.util.List::class.java, Boolean::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                
                this.constructorRef = constructor
                constructor
            }
            // Example: an object holding only id and title clears bits 7 and 8, so mask0 is
            // -0x181; the constructor then applies the null default to the ten fields whose bits
            // are still set and uses the passed id and title.
            return localConstructor.newInstance(createdAt0, service0, enable0, typename0,
                    width0, index0, weight0, id0, title0, key0, height0, updatedAt0,
                    mask0, /*DefaultConstructorMarker=*/ null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ServiceTilesItem?): Unit {
        // A null item is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; under Moshi's default writer settings
        // a null value drops its pending name, so such keys appear only when serializeNulls is on.
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("service")
        nullableListOfNullableServiceItemAdapter.toJson(writer, value_.service)
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, value_.enable)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
