// Stand-in for FullStory's Compose hook (com.fullstory:instrumentation-full, not served): a node
// that reports its FullStory tag to the recorder. Nothing reads it here.
package com.fullstory.instrumentation.frameworks.compose

interface FSTag {
    fun _fsGetTag(): String
}
