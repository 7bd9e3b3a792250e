/*
 * Holds three newsletter flags passed to the edit-profile screen as navigation arguments and
 * rebuilds them from a Bundle. fromBundle reads each key on its own, so any subset of keys may be
 * present, and an absent key yields false.
 */
package com.obsatix.comfort.editprofile

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("unused")
data class EditProfileFragmentArgs(
    val enableCDGComms: Boolean,
    val enable3rdComms: Boolean,
    val unsubscribeEmail: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): EditProfileFragmentArgs {
            // Points the bundle at this class's loader before any read, because Bundle uses its
            // class loader when it unparcels stored values.
            __bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __enableCDGComms: Boolean
            if (__bundle.containsKey("enableCDGComms")) {
                __enableCDGComms = __bundle.getBoolean("enableCDGComms")
            } else {
                __enableCDGComms = false
            }
            val __enable3rdComms: Boolean
            if (__bundle.containsKey("enable3rdComms")) {
                __enable3rdComms = __bundle.getBoolean("enable3rdComms")
            } else {
                __enable3rdComms = false
            }
            val __unsubscribeEmail: Boolean
            if (__bundle.containsKey("unsubscribeEmail")) {
                __unsubscribeEmail = __bundle.getBoolean("unsubscribeEmail")
            } else {
                __unsubscribeEmail = false
            }
            // Arguments are passed in constructor order, so a bundle holding only
            // unsubscribeEmail=true gives (false, false, true).
            return EditProfileFragmentArgs(__enableCDGComms, __enable3rdComms, __unsubscribeEmail)
        }
    }
}
