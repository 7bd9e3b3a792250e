/*
 * Wraps EditProfileTextField as an always-empty email field whose edits EmailFieldCallback
 * discards, with test tags on both the field and its edit icon.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

@Composable
private fun EmailTextField(tag: String, iconTag: String) {
    EditProfileTextField(
        value = "",
        onValueChange = EmailFieldCallback,
        modifier = Modifier.semantics { testTag = tag },
        trailingIcon = { editIcon(iconTag) },
    )
}
