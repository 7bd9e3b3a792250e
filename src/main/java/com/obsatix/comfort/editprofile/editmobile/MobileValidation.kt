/*
 * Sealed result of a mobile number check, with SamePhone and Valid among its cases.
 */
package com.obsatix.comfort.editprofile.editmobile

sealed interface MobileValidation
