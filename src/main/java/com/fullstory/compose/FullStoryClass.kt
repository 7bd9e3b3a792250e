package com.fullstory.compose

import com.fullstory.instrumentation.frameworks.compose.FSClass

/**
 * Holds a FullStory class value and exposes it through [FSClass].
 */
internal class FullStoryClass(cls: String) : FullStorySingleValue(cls), FSClass {
    /**
     * Reports the inherited value as this node's FullStory class.
     */
    override fun _fsGetClass(): String {
        return value
    }
}
