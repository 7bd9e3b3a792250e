/*
 * Reads and writes OptionsGroup JSON through Moshi, handing strings, ints, booleans and the option
 * list to adapters obtained once from the given Moshi instance. Reading collects each known field
 * into a nullable local and skips unknown names. It then builds the object through the primary
 * constructor, or, when parentVariantId was absent, through the Kotlin default-argument
 * constructor found by reflection and cached. The disabled flag is not a constructor argument, so
 * it is applied to the new object afterwards. Writing emits all ten fields in a fixed order.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsGroupJsonAdapter(moshi: Moshi) : JsonAdapter<OptionsGroup>() {

    /**
     * The order here gives the indices that selectName returns in fromJson, so a name inserted or
     * moved here must be matched in the when branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "minCount",
        "maxCount",
        "sortIndex",
        "name",
        "description",
        "options",
        "isMandatory"
        , "parentVariantId",
        "isTheGroupDisabled"
    )

    /**
     * Shared by id, name, description and parentVariantId; intAdapter and booleanAdapter are
     * likewise shared by their fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "minCount"
    )

    private val mutableListOfOptionsItemAdapter: JsonAdapter<MutableList<OptionsItem>> =
        moshi.adapter<MutableList<OptionsItem>>(
            Types.newParameterizedType(
                MutableList::class.java, OptionsItem::class.java
            ), emptySet(), "options"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "isMandatory"
    )

    /**
     * Lazily cached reflective handle to the default-argument constructor; volatile so a handle
     * stored by one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionsGroup>? = null

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("OptionsGroup")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OptionsGroup {
        var minCount_: Int? = null
        var maxCount_: Int? = null
        var sortIndex_: Int? = null
        var id_: String? = null
        var name_: String? = null
        var description_: String? = null
        var options_: MutableList<OptionsItem>? = null
        var isMandatory_: Boolean? = null
        var parentVariantId_: String? = null
        var isTheGroupDisabled_: Boolean? = null
        // Bitmask of parameters left to their defaults: all bits start set, and bit 8 (0x100)
        // matches parentVariantId, the ninth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped: skipName then skipValue moves past the whole pair
                    // without failing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key holding JSON null fails here with unexpectedNull, whereas an
                // absent key fails later with missingProperty.
                0 -> id_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> minCount_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minCount", "minCount", reader)

                2 -> maxCount_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount", "maxCount", reader)

                3 -> {
                    sortIndex_ = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortIndex", "sortIndex", reader)
                }

                4 -> name_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                5 -> description_ = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                6 -> options_ = this.mutableListOfOptionsItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("options_", "options", reader)

                7 -> isMandatory_ = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMandatory", "isMandatory", reader)

                8 -> {
                    parentVariantId_ = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentVariantId", "parentVariantId", reader)
                    // Clearing bit 8 marks parentVariantId as supplied, so the constructor will
                    // not substitute its default.
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    isTheGroupDisabled_ = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isTheGroupDisabled", "isTheGroupDisabled", reader)
                }

            }
        }
        reader.endObject()

        // -1 with only bit 8 cleared is -257 (0xFFFFFEFF), meaning parentVariantId was read, so
        // the plain constructor is used and the cast cannot fail. Otherwise mask0 stays -1 and the
        // default-argument path fills parentVariantId with its declared default.
        return if (mask0 == -257) {
            OptionsGroup(
                id_ ?: throw Util.missingProperty("id", "id", reader),
                minCount_ ?: throw Util.missingProperty("minCount", "minCount", reader),
                maxCount_ ?: throw Util.missingProperty("maxCount", "maxCount", reader),
                sortIndex_ ?: throw Util.missingProperty("sortIndex", "sortIndex", reader),
                name_ ?: throw Util.missingProperty("name", "name", reader),
                description_ ?: throw Util.missingProperty("description", "description", reader),
                options_ ?: throw Util.missingProperty("options_", "options", reader),
                isMandatory_ ?: throw Util.missingProperty("isMandatory", "isMandatory", reader),
                parentVariantId_ as String,
            ).apply {
                // A JSON value replaces the flag; without one the object keeps its initial false.
                isTheGroupDisabled = isTheGroupDisabled_?: isTheGroupDisabled
            }
        } else {
            // The signature mirrors the Kotlin default-argument constructor: the nine properties,
            // an int mask and the marker type; a mismatch would make getDeclaredConstructor throw.
            val localConstructor: Constructor<OptionsGroup> =
                this.constructorRef ?: OptionsGroup::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The mask and the null passed for the marker tell the constructor which arguments to
            // replace with defaults.
            localConstructor.newInstance(
                id_ ?: throw Util.missingProperty("id", "id", reader),
                minCount_ ?: throw Util.missingProperty("minCount", "minCount", reader),
                maxCount_ ?: throw Util.missingProperty("maxCount", "maxCount", reader),
                sortIndex_ ?: throw Util.missingProperty("sortIndex", "sortIndex", reader),
                name_ ?: throw Util.missingProperty("name", "name", reader),
                description_ ?: throw Util.missingProperty("description", "description", reader),
                options_ ?: throw Util.missingProperty("options_", "options", reader),
                isMandatory_ ?: throw Util.missingProperty("isMandatory", "isMandatory", reader),
                parentVariantId_,
                mask0,
                null
            ).apply {
                isTheGroupDisabled = isTheGroupDisabled_?: isTheGroupDisabled
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: OptionsGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("minCount")
        this.intAdapter.toJson(writer, value_.minCount)
        writer.name("maxCount")
        this.intAdapter.toJson(writer, value_.maxCount)
        writer.name("sortIndex")
        this.intAdapter.toJson(writer, value_.sortIndex)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("options")
        // Copied into a MutableList because the shared list adapter is typed for MutableList.
        this.mutableListOfOptionsItemAdapter.toJson(writer, value_.options.toMutableList())
        writer.name("isMandatory")
        this.booleanAdapter.toJson(writer, value_.isMandatory)
        writer.name("parentVariantId")
        this.stringAdapter.toJson(writer, value_.parentVariantId)
        // The disabled flag is written too, so a round trip through this adapter keeps it even
        // though equals ignores it.
        writer.name("isTheGroupDisabled")
        this.booleanAdapter.toJson(writer, value_.isTheGroupDisabled)

        writer.endObject()
    }

}
