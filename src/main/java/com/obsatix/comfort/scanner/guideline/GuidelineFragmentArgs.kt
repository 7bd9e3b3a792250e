/*
 * Rebuilds the guideline screen's navigation arguments from a Bundle, treating the key as
 * optional.
 */
package com.obsatix.comfort.scanner.guideline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import java.io.Serializable

data class GuidelineFragmentArgs(
  val key: ScannerGuidelineKey?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GuidelineFragmentArgs {
      // The bundle needs this class loader before it can unparcel the ScannerGuidelineKey it
      // holds.
      bundle.setClassLoader(GuidelineFragmentArgs::class.java.classLoader)
      val __key : ScannerGuidelineKey?
      if (bundle.containsKey("key")) {
        // This is a runtime check on the key type. If the type is neither Parcelable nor
        // Serializable, reading throws instead of returning.
        if (Parcelable::class.java.isAssignableFrom(ScannerGuidelineKey::class.java) ||
            Serializable::class.java.isAssignableFrom(ScannerGuidelineKey::class.java)) {
          // The cast is nullable, so a null stored under "key" yields a null key.
          __key = bundle.get("key") as ScannerGuidelineKey?
        } else {
          throw UnsupportedOperationException(ScannerGuidelineKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent "key" entry gives null rather than an error.
        __key = null
      }
      return GuidelineFragmentArgs(__key)
    }
  }
}
