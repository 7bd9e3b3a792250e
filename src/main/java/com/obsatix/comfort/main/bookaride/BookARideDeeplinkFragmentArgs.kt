/*
 * Holds the one optional entity passed to the deep-link fragment and rebuilds it from a navigation
 * Bundle.
 */
package com.obsatix.comfort.main.bookaride

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import java.io.Serializable

data class BookARideDeeplinkFragmentArgs(
  val bookarideKey: BookARideEntity?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookARideDeeplinkFragmentArgs {
      // The entity's class loader is set before reading so the bundle can unmarshal that type.
      bundle.setClassLoader(BookARideDeeplinkFragmentArgs::class.java.classLoader)
      val __bookarideKey : BookARideEntity?
      if (bundle.containsKey("bookarideKey")) {
        // Reading is allowed only when the entity type is Parcelable or Serializable, and any
        // other type throws.
        if (Parcelable::class.java.isAssignableFrom(BookARideEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(BookARideEntity::class.java)) {
          __bookarideKey = bundle.get("bookarideKey") as BookARideEntity?
        } else {
          throw UnsupportedOperationException(BookARideEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __bookarideKey = null
      }
      return BookARideDeeplinkFragmentArgs(__bookarideKey)
    }
  }
}
