/*
 * Gathers the rounded Material icons the design system uses into one object. Callers use
 * CdgZigIcons.check or CdgZigIcons.close instead of Icons.Rounded. The other four entries are
 * private and can only be reached inside the object.
 */
package com.ralrivio.accompanist.designsystem.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.ShortText
import androidx.compose.material.icons.rounded.ViewDay

object CdgZigIcons {
    val check = Icons.Rounded.Check
    val close = Icons.Rounded.Close
    private val expandLess = Icons.Rounded.ExpandLess
    private val fullscreen = Icons.Rounded.Fullscreen
    private val viewDay = Icons.Rounded.ViewDay
    private val shortText = Icons.Rounded.ShortText
}
