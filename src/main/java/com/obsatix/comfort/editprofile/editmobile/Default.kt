/*
 * Supplies a bodiless singleton MobileValidation, used as EditMobileUiState's starting validation.
 */
package com.obsatix.comfort.editprofile.editmobile

internal object Default : MobileValidation
