/*
 * Wraps a tag string and returns it unchanged through FSTag's _fsGetTag.
 */
package com.fullstory.compose

import com.fullstory.instrumentation.frameworks.compose.FSTag

/** @see FullStoryClass */
internal class FullStoryTag(tag: String) : FullStorySingleValue(tag), FSTag {
    override fun _fsGetTag(): String {
        return value
    }
}
