/*
 * Bundles the complete-profile screen's view state with Compose mutable holders for salutation,
 * name, email, month and year, so the form's fields can be read and updated in place while the
 * screen state stays immutable.
 */
package com.obsatix.comfort.completeprofile.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.obsatix.comfort.completeprofile.CompleteProfileViewState

/**
 * Because copy() is shallow, a copied instance shares the same MutableState holders as its source,
 * so writing a field through either one changes both.
 */
data class CompleteProfileState(
    val state: CompleteProfileViewState = CompleteProfileViewState.Initial,
    val salutation: MutableState<String> = mutableStateOf("-"),
    val name: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    val email: MutableState<String> = mutableStateOf(""),
    val month: MutableState<String> = mutableStateOf(""),
    val year: MutableState<String> = mutableStateOf(""),
    val emailPlaceHolder: String = "Eg. sample.user@mail.example"
)
