/*
 * Each invoke runs a fresh resolution keyed by the PreferenceStorage class and forwards the
 * optional qualifier and parameters unchanged. Nothing is cached here, so repeated calls repeat
 * the lookup.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import unnamed.PreferenceStorage
import unnamed.om6
import unnamed.um
import org.koin.core.qualifier.Qualifier

// Lazily resolves the PreferenceStorage dependency from the component's Koin container.
public class PreferenceStorageInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<*>?,
) : Function0<PreferenceStorage> {
  override operator fun invoke(): PreferenceStorage =
      um.a(callbacks).g(om6.b(PreferenceStorage::class.java), qualifier, parameters)
}
