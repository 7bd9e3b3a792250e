/*
 * Converts NotificationDataPayload to and from JSON with Moshi. fromJson matches each key to an
 * index in the options table, reads its value through one shared nullable string adapter, and
 * clears that key's bit in a mask. If all five keys were seen it calls the primary constructor;
 * otherwise it calls a reflected defaults constructor, cached after first lookup, and passes the
 * mask so missing fields get their defaults. toJson writes all five names in a fixed order.
 */
package com.ralrivio.core.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationDataPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationDataPayload>() {

    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actionType", "body", "title", "click_action", "actionParameter")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actionType")

    /**
     * Volatile makes a stored constructor visible to other threads; concurrent first calls may
     * each look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationDataPayload>? = null

    override fun fromJson(reader: JsonReader): NotificationDataPayload {
        var actionType: String? = null
        var body: String? = null
        var title: String? = null
        var clickAction: String? = null
        var actionParameter: String? = null

        reader.beginObject()
        // Every bit starts set and bit n is cleared when option n is read, so a set bit marks an
        // absent field; for example, only title present gives -1 and not 4 = -5.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actionType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    clickAction = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    actionParameter = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown keys are dropped with their values, while a repeated known key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return if (mask == -32) { // all five properties were present
            NotificationDataPayload(actionType, body, title, clickAction, actionParameter)
        } else {
            // This Kotlin defaults constructor takes the five values, the int mask and a marker,
            // and uses each property's default (null) where its mask bit is still set.
            val localConstructor = constructorRef ?: NotificationDataPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            localConstructor.newInstance(
                actionType,
                body,
                title,
                clickAction,
                actionParameter,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationDataPayload?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every name is written even for null values; whether a null field actually appears
        // depends on the writer's serializeNulls setting.
        writer.name("actionType")
        nullableStringAdapter.toJson(writer, value_.actionType)

        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("click_action")
        nullableStringAdapter.toJson(writer, value_.clickAction)

        writer.name("actionParameter")
        nullableStringAdapter.toJson(writer, value_.actionParameter)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("NotificationDataPayload").append(')')
        }
    }
}
