// Stand-in for FullStory's Compose modifiers (com.fullstory:instrumentation-full, not served): they only
// mark a node as masked/unmasked for the session recorder, which does not run here.
package com.fullstory.compose

import androidx.compose.ui.Modifier

fun Modifier.fsUnmask(): Modifier = this

fun Modifier.fsMask(): Modifier = this
