/*
 * Converts EVContentfulItem to and from JSON with Moshi. fromJson reads keys into locals and
 * records in a bit mask which keys appeared. It then builds the item through the plain
 * constructor, or through a reflected Kotlin default-argument constructor if any key was absent.
 * toJson writes all eleven properties in a fixed order. The names in options, the when branches,
 * the mask bits and the reflected parameter list must all follow the constructor's parameter
 * order.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.ralrivio.cms.configuration.domain.contentful.cms.external_apps.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EVContentfulItemJsonAdapter(moshi: Moshi) : JsonAdapter<EVContentfulItem>() {
  /**
   * selectName returns the index of a name in this list, so branch 0 is createdAt and branch 10 is
   * scope. Inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "__typename",
      "description", "id", "title", "key", "updatedAt", "group", "icon", "link", "scope")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "description")

  private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "icon")

  /**
   * Looked up on the first read that lacks a key, then reused. Concurrent first reads may each
   * look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EVContentfulItem>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EVContentfulItem").append(')') }

  override fun fromJson(reader: JsonReader): EVContentfulItem {
    var createdAt: String? = null
    var typename: String? = null
    var description: Any? = null
    var id: String? = null
    var title: String? = null
    var key: String? = null
    var updatedAt: String? = null
    var group: String? = null
    var icon: Icon? = null
    var link: String? = null
    var scope: String? = null
    // Starts with every bit set, and each key read clears its own bit (createdAt 0x1 up to scope
    // 0x400). A bit still set after the loop marks a parameter that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail the
          // read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          group = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          icon = nullableIconAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          scope = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all 11 low bits of -1 gives 0xFFFFF800, which means every key was present. A key
    // given as explicit null still counts as present.
    if (mask0 == 0xFFFFF800.toInt()) {
      // All parameters have defaults, no need to pass in the mask or the MarkerObject
      return EVContentfulItem(
        createdAt = createdAt,
        typename = typename,
        description = description,
        id = id,
        title = title,
        key = key,
        updatedAt = updatedAt,
        group = group,
        icon = icon,
        link = link,
        scope = scope
      )
    }

    // For example, a payload with only id and title leaves mask0 at 0xFFFFFFE7, so this path runs.
    // The trailing Int and marker parameters select Kotlin's default-argument constructor, which
    // reads the mask.
    val localConstructor: Constructor<EVContentfulItem> = this.constructorRef
        ?: EVContentfulItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Any::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Icon::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef =  it }
    // The marker slot receives null. Reflection wraps any exception the constructor throws in
    // InvocationTargetException.
    return localConstructor.newInstance(
      createdAt,
      typename,
      description,
      id,
      title,
      key,
      updatedAt,
      group,
      icon,
      link,
      scope,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: EVContentfulItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null. Moshi drops a null value together with
    // its name unless the writer has serializeNulls set.
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("description")
    nullableAnyAdapter.toJson(writer, value_.description)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value_.group)
    writer.name("icon")
    nullableIconAdapter.toJson(writer, value_.icon)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value_.scope)
    writer.endObject()
  }
}
