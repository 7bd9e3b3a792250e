/*
 * Holds the immutable state of the email-editing form; its defaults describe an empty, idle form
 * with no result yet.
 */
package com.obsatix.comfort.editprofile.editemail

import com.obsatix.comfort.editprofile.Empty
import com.obsatix.comfort.editprofile.Result

/**
 * Being a data class, updates are made by copy with changed fields, and currentEmailVerified
 * starts as null rather than false.
 */
internal data class EditEmailUiState(
    val currentEmail: String                  = "",
    val currentEmailVerified: Boolean?        = null,
    val newEmail: String                      = "",
    val hasChanges: Boolean                   = false,
    val validation: EmailValidation           = EmailValidation.Default,
    val result: Result                        = Empty,
    val isLoading: Boolean                    = false,
)
