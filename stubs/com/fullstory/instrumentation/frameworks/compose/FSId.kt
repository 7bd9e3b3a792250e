// Stand-in for FullStory's Compose hook (com.fullstory:instrumentation-full, not served): a node
// that reports its FullStory id to the recorder. Nothing reads it here.
package com.fullstory.instrumentation.frameworks.compose

interface FSId {
    fun _fsGetId(): String
}
