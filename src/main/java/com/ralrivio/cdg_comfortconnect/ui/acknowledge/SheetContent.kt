/*
 * Three composables that draw a bottom sheet's pieces: a padded white body, an expanded layout
 * with a drag handle centred above its content, and a full-width text row that passes taps to a
 * callback. Opening and closing the sheet is left to the caller's onClick.
 */
package com.ralrivio.cdg_comfortconnect.ui.acknowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.theme.CdgGrey

/** A bottom sheet's body: full width on white. */
@Composable
fun SheetContent(content: @Composable ColumnScope.() -> Unit) {
    // Background is set before padding, so the white also fills the padded margin. The content
    // runs in ColumnScope, so children can use weight and align.
    Column(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 20.dp, vertical = 12.dp), content = content)
}

/** What an expanded sheet shows: a handle above its content. */
@Composable
fun SheetExpanded(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The handle is a 40 by 4 dp grey bar with 2 dp corners, which makes its ends fully round;
        // the 16 dp bottom padding separates it from the content.
        Box(Modifier.padding(bottom = 16.dp).size(40.dp, 4.dp).background(CdgGrey, RoundedCornerShape(2.dp)))
        content()
    }
}

/** The sheet's text; a tap on it toggles the sheet. */
@Composable
fun SheetToggleText(text: String, onClick: () -> Unit) {
    // clickable is applied to the full-width modifier, so the whole row takes the tap, not only
    // the text.
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick), style = MaterialTheme.typography.body2)
}
