/*
 * Wraps a Fragment as a Function0 that returns its arguments Bundle, or throws
 * IllegalStateException when the fragment has none.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

public class NavArgsBundleProvider(
  private val fragment: Fragment,
) : Function0<Bundle> {
  override operator fun invoke(): Bundle {
    val arguments: Bundle? = fragment.arguments
    if (arguments == null) {
      throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
    return arguments
  }
}
