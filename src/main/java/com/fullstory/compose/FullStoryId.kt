/*
 * Wraps an id string and returns it unchanged through FSId's _fsGetId.
 */
package com.fullstory.compose

import com.fullstory.instrumentation.frameworks.compose.FSId

/** @see FullStoryClass */
internal class FullStoryId(id: String) : FullStorySingleValue(id), FSId {
    override fun _fsGetId(): String {
        return value
    }
}
