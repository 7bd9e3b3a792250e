/*
 * Converts OrderStore objects to and from JSON with Moshi. fromJson reads each key by its option
 * index into a nullable local and clears one bit of mask0 for each optional property it sees,
 * using bits 1 to 6 for name through storeLocation. When all six appear it calls the plain
 * constructor; otherwise a cached reflected default-argument constructor receives the mask and
 * fills in defaults for the rest. id is the only property that must be present and non-null.
 * toJson writes all seven keys, using "coord" for storeLocation.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OrderStoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderStore>() {
    /**
     * The index of each name here selects the matching when branch in fromJson, so this order and
     * those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "phone", "address",
        "imageId", "coord")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableStoreAddressAdapter: JsonAdapter<StoreAddress?> =
        moshi.adapter(StoreAddress::class.java, emptySet(), "address")

    private val nullableStoreLocationAdapter: JsonAdapter<StoreLocation?> =
        moshi.adapter(StoreLocation::class.java, emptySet(), "storeLocation")

    @Volatile
    private var constructorRef: Constructor<OrderStore>? = null

    /**
     * Capacity 32 fits the result exactly: 21 characters of "GeneratedJsonAdapter(", 10 of
     * "OrderStore" and the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OrderStore").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderStore {
        var id: Int? = null

        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var address: StoreAddress? = null
        var imageId: String? = null
        var storeLocation: StoreLocation? = null

        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id has no default, so a JSON null fails here, and an absent id fails after
                    // the loop with missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // An explicit null still clears the bit, so it replaces the constructor
                    // default for name; the same holds for the five branches below.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    address = nullableStoreAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    imageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    storeLocation = nullableStoreLocationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffff81 is -1 with bits 1 to 6 cleared (0x7e), so the direct constructor runs only
        // when all six optional keys appeared.
        return if (mask0 == 0xffffff81.toInt()) {
            OrderStore(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name,
                email = email,
                phone = phone,
                address = address,
                imageId = imageId,
                storeLocation = storeLocation
            )
        } else {
            // Example: {"id": 5, "name": "A"} clears only bit 1, giving mask0 0xfffffffd, so the
            // reflected constructor keeps "A" for name and uses defaults for the other five.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: OrderStore::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                StoreAddress::class.java, String::class.java, StoreLocation::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            constructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name,
                email,
                phone,
                address,
                imageId,
                storeLocation,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderStore?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)

        writer.name("address")
        nullableStoreAddressAdapter.toJson(writer, value.address)

        writer.name("imageId")
        nullableStringAdapter.toJson(writer, value.imageId)

        // storeLocation is written under "coord", the same key fromJson reads it from.
        writer.name("coord")
        nullableStoreLocationAdapter.toJson(writer, value.storeLocation)

        writer.endObject()
    }
}
