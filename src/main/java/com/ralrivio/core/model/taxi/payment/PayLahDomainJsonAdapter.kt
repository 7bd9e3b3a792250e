/*
 * Reads and writes `PayLahDomain` as a JSON object through Moshi. `fromJson` matches each key to
 * an index in `options`, skips unknown keys, and throws on an explicit null for any field. It
 * records in a bit mask which of the three defaulted parameters appeared. If all three appeared,
 * it calls the constructor directly. If not, it uses the Kotlin defaults constructor, found by
 * reflection once and cached in `constructorRef`, and that constructor fills in the missing
 * defaults. `toJson` always writes all six keys in a fixed order.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayLahDomainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayLahDomain>() {

    /**
     * The order of names fixes the index that `selectName` returns, so the cases 0 to 5 in
     * `fromJson` depend on it.
     */
    private val options = JsonReader.Options.of(
        "phoneNumber", "unitId", "dateAdded", "default", "selected", "displayName"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "default")
    
    /**
     * Volatile lets a constructor looked up on one thread be seen by others; if two threads race,
     * the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PayLahDomain>? = null

    override fun fromJson(reader: JsonReader): PayLahDomain {
        var phoneNumber: String? = null
        var unitId: String? = null
        var dateAdded: String? = null
        var default: Boolean = false
        var selected: Boolean = false
        var displayName: String? = null
        // All bits start set. Bits 3, 4 and 5 (0x08, 0x10, 0x20) match the parameters at positions
        // 3 to 5, which have defaults. Clearing a bit means that value was given explicitly.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }
                }
                1 -> {
                    unitId = stringAdapter.fromJson(reader)
                    if (unitId == null) {
                        throw Util.unexpectedNull("unitId", "unitId", reader)
                    }
                }
                2 -> {
                    dateAdded = stringAdapter.fromJson(reader)
                    if (dateAdded == null) {
                        throw Util.unexpectedNull("dateAdded", "dateAdded", reader)
                    }
                }
                3 -> {
                    default = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("default", "default", reader)
                    // Once bit 3 is cleared, the defaults constructor keeps this parsed value
                    // instead of putting back false.
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    selected = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull("displayName", "displayName", reader)
                    }
                    // This bit is cleared only after the null check, so when it is clear,
                    // `displayName` is known to be non-null.
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // A key not in `options` is dropped along with its value, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: if `displayName` is absent, mask = -1 & ~0x08 & ~0x10 = 0xFFFFFFE7 = -25, not
        // -57, so control goes to the reflective path and "" is used.
        if (mask == -57) { // 0xFFFFFFC7 - every field with a default value was present
            // The three fields without defaults have no mask bit, so `missingProperty` is their
            // only presence check; the cast of `displayName` holds because bit 5 is clear.
            return PayLahDomain(
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                unitId = unitId ?: throw Util.missingProperty("unitId", "unitId", reader),
                dateAdded = dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
                default = default,
                selected = selected,
                displayName = displayName as String
            )
        }

        // The signature is the six parameters plus the int mask and the default-constructor
        // marker; it is looked up only on the first partial object.
        val localConstructor: Constructor<PayLahDomain> = this.constructorRef ?: PayLahDomain::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // `displayName` may still be null here. Its set mask bit makes the constructor put "" in
        // its place, and in the same way the `false` locals are replaced for any flag that was
        // absent. The marker argument is passed as null.
        return localConstructor.newInstance(
            phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            unitId ?: throw Util.missingProperty("unitId", "unitId", reader),
            dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
            default,
            selected,
            displayName,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PayLahDomain?) {
        // A null value is rejected; callers who need null must wrap this adapter with
        // `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written too, so the output always has all six keys.
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("unitId")
        stringAdapter.toJson(writer, value.unitId)
        writer.name("dateAdded")
        stringAdapter.toJson(writer, value.dateAdded)
        writer.name("default")
        booleanAdapter.toJson(writer, value.default)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PayLahDomain)"
}
