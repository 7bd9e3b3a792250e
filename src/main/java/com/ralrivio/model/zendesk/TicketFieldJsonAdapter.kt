/*
 * Converts between a JSON object with 23 snake_case keys and a TicketField, using one Moshi
 * adapter per value type, each shared by every property of that type. fromJson matches each name
 * to its index in options, decodes the value into a local, and clears one bit of mask per name
 * seen. Once the object ends, mask selects either the plain constructor or a cached, reflectively
 * found constructor that fills defaults for names that never appeared. toJson writes the same 23
 * names in the same order. The options list, the when branches, the mask bits and the constructor
 * parameter list all share one order.
 */
package com.ralrivio.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TicketFieldJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TicketField>() {
    /**
     * selectName returns a matching name's index in this list, and that index is both the when
     * branch in fromJson and the mask bit it clears (index 0 is bit 0, index 22 is bit 22).
     * Reordering entries here without reordering the branches breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "raw_title",
        "custom_field_options",
        "collapsed_for_agents",
        "visible_in_portal",
        "description",
        "active",
        "raw_title_in_portal",
        "created_at",
        "agent_description",
        "type",
        "title",
        "raw_description",
        "url",
        "required",
        "editable_in_portal",
        "required_in_portal",
        "updated_at",
        "removable",
        "regexp_for_validation",
        "id",
        "position",
        "tag",
        "title_in_portal",
    )

    /**
     * Serves all 11 String properties, not only rawTitle. created_at and updated_at stay plain
     * strings with no date parsing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "rawTitle",
    )

    /**
     * Decodes custom_field_options as a List of CustomFieldOptionsItem; the declared type allows
     * both a null list and null elements.
     */
    private val nullableListOfNullableCustomFieldOptionsItemAdapter:
        JsonAdapter<List<CustomFieldOptionsItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CustomFieldOptionsItem::class.java,
            ),
            emptySet(),
            "customFieldOptions",
        )

    /**
     * javaObjectType requests the boxed Boolean so a JSON null decodes to null; Moshi's adapter
     * for the primitive class would reject null. All 7 Boolean properties share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "collapsedForAgents",
    )

    /**
     * Used for regexp_for_validation and tag, which stay untyped: Moshi's Object adapter yields
     * whatever the JSON holds (String, Double, Boolean, List, Map or null), so readers must check
     * the runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java, emptySet(),
        "regexpForValidation",
    )

    /**
     * Boxed Long for id and, below, boxed Int for position, so both accept JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(), "id",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "position",
    )

    @Volatile
    private var constructorRef: Constructor<TicketField>? = null
    /**
     * 33 is the exact length of the text built here (21 + 11 + 1 characters for its three pieces),
     * so the builder never grows.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TicketField").append(')') }

    /**
     * beginObject and endObject throw unless the current token is an object. Every property starts
     * as null and mask starts at -1, with all 32 bits set.
     */
    override fun fromJson(reader: JsonReader): TicketField {
        reader.beginObject()
        var rawTitle: String? = null
        var customFieldOptions: List<CustomFieldOptionsItem?>? = null
        var collapsedForAgents: Boolean? = null
        var visibleInPortal: Boolean? = null
        var description: String? = null
        var active: Boolean? = null
        var rawTitleInPortal: String? = null
        var createdAt: String? = null
        var agentDescription: String? = null
        var type: String? = null
        var title: String? = null
        var rawDescription: String? = null
        var url: String? = null
        var required: Boolean? = null
        var editableInPortal: Boolean? = null
        var requiredInPortal: Boolean? = null
        var updatedAt: String? = null
        var removable: Boolean? = null
        var regexpForValidation: Any? = null
        var id: Long? = null
        var position: Int? = null
        var tag: Any? = null
        var titleInPortal: String? = null
        // Bit n (0 to 22) is cleared when the name at index n of options is read, so any bit still
        // set at the end marks a property absent from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // rather than the property's default. A repeated key overwrites the earlier
                    // value, and its bit is already clear.
                    rawTitle = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe is ~1, so only bit 0 is cleared. Each later branch clears the
                    // next bit, ending with 0xffbfffff, which clears bit 22.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    customFieldOptions =
                        nullableListOfNullableCustomFieldOptionsItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    collapsedForAgents = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    visibleInPortal = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    rawTitleInPortal = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    agentDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    rawDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    required = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    editableInPortal = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    requiredInPortal = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    removable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    regexpForValidation = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    tag = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    titleInPortal = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                -1 -> {
                    // selectName returned -1 without consuming the name, so the name and its whole
                    // value, nested objects included, are skipped. Both calls throw instead if the
                    // reader has failOnUnknown set.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8388608 is 0xFF800000: -1 with exactly bits 0 to 22 cleared. This happens only when all
        // 23 names appeared, so every value was supplied and the constructor is called directly.
        // Bits 23 to 31 never change.
        if (mask == -8388608) {
            return TicketField(
                rawTitle = rawTitle,
                customFieldOptions = customFieldOptions,
                collapsedForAgents = collapsedForAgents,
                visibleInPortal = visibleInPortal,
                description = description,
                active = active,
                rawTitleInPortal = rawTitleInPortal,
                createdAt = createdAt,
                agentDescription = agentDescription,
                type = type,
                title = title,
                rawDescription = rawDescription,
                url = url,
                required = required,
                editableInPortal = editableInPortal,
                requiredInPortal = requiredInPortal,
                updatedAt = updatedAt,
                removable = removable,
                regexpForValidation = regexpForValidation,
                id = id,
                position = position,
                tag = tag,
                titleInPortal = titleInPortal,
            )
        } else {
            // Some name was missing. The parameter list is the 23 property types in declaration
            // order, boxed for the nullable ones, then a primitive int for the mask and the marker
            // class. If it does not match TicketField's constructor, the lookup throws
            // NoSuchMethodException.
            val localConstructor: Constructor<TicketField> =
                this.constructorRef ?: TicketField::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Any::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Any::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            // Each set bit tells the constructor to use that parameter's default and ignore the
            // null passed for it. Example: JSON holding only id and title clears bits 19 and 10,
            // so the other 21 properties get defaults. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                rawTitle,
                customFieldOptions,
                collapsedForAgents,
                visibleInPortal,
                description,
                active,
                rawTitleInPortal,
                createdAt,
                agentDescription,
                type,
                title,
                rawDescription,
                url,
                required,
                editableInPortal,
                requiredInPortal,
                updatedAt,
                removable,
                regexpForValidation,
                id,
                position,
                tag,
                titleInPortal,
                mask,
                null
            )
        }
    }

    /**
     * A null TicketField is rejected rather than written as JSON null; wrapping this adapter with
     * nullSafe() handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: TicketField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written. A null property still goes through its adapter, and the writer's
        // serializeNulls setting decides whether the name appears with null or is dropped.
        writer.beginObject()
        writer.name("raw_title")
        nullableStringAdapter.toJson(writer, value.rawTitle)
        writer.name("custom_field_options")
        nullableListOfNullableCustomFieldOptionsItemAdapter.toJson(writer, value.customFieldOptions)
        writer.name("collapsed_for_agents")
        nullableBooleanAdapter.toJson(writer, value.collapsedForAgents)
        writer.name("visible_in_portal")
        nullableBooleanAdapter.toJson(writer, value.visibleInPortal)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("raw_title_in_portal")
        nullableStringAdapter.toJson(writer, value.rawTitleInPortal)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("agent_description")
        nullableStringAdapter.toJson(writer, value.agentDescription)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("raw_description")
        nullableStringAdapter.toJson(writer, value.rawDescription)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("required")
        nullableBooleanAdapter.toJson(writer, value.required)
        writer.name("editable_in_portal")
        nullableBooleanAdapter.toJson(writer, value.editableInPortal)
        writer.name("required_in_portal")
        nullableBooleanAdapter.toJson(writer, value.requiredInPortal)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("removable")
        nullableBooleanAdapter.toJson(writer, value.removable)
        // The Any adapter picks its output from each value's runtime class, so these two keys
        // write back whatever shape was read.
        writer.name("regexp_for_validation")
        nullableAnyAdapter.toJson(writer, value.regexpForValidation)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("tag")
        nullableAnyAdapter.toJson(writer, value.tag)
        writer.name("title_in_portal")
        nullableStringAdapter.toJson(writer, value.titleInPortal)
        writer.endObject()
    }
}
