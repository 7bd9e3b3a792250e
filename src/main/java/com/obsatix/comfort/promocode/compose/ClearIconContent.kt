/*
 * Used as the promo field's trailing icon. The shared text state both decides whether the icon
 * appears and is what a tap clears, so emptying it also removes the button on the next
 * recomposition.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Button that clears the entered text; shown only while there is text
@Composable
fun ClearIconContent(text: MutableState<String>) {
    if (text.value.isNotEmpty()) {
        IconButton(
            onClick = remember {
                // Remembered without keys, so one action object bound to this state instance is
                // kept across recompositions.
                ClearTextAction(text)
            },
            modifier = Modifier.size(30.dp),
        ) {
            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
        }
    }
}

private class ClearTextAction(private val text: MutableState<String>) : () -> Unit {
    override fun invoke() {
        text.value = ""
    }
}
