/*
 * Rebuilds the shortcut screen's navigation arguments from a Bundle. Both shortcut and id are read
 * as nullable strings.
 */
package com.obsatix.comfort.main.shortcut

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShortcutFragmentArgs(
  val shortcut: String?, 
  val id: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShortcutFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any values are read.
      bundle.classLoader = ShortcutFragmentArgs::class.java.classLoader
      // An absent key gives null rather than a default value.
      val __shortcut : String?
      if (bundle.containsKey("shortcut")) {
        __shortcut = bundle.getString("shortcut")
      } else {
        __shortcut = null
      }
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
      } else {
        __id = null
      }
      return ShortcutFragmentArgs(__shortcut, __id)
    }
  }
}
