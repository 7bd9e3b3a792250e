/*
 * Bundles a receiver, an optional Koin qualifier and an optional parameter supplier into a
 * zero-argument function; no lookup happens until invoke runs.
 */
package com.ralrivio.taxi_ui.booking

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import unnamed.AppComponent
import org.koin.core.qualifier.Qualifier
import unnamed.q00
import unnamed.uf9

// Resolves AppComponent from the dependency scope of the given component.
class BookingFragmentAppComponentProvider(
  private val receiver: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<*>?,
) : Lambda<AppComponent>(0), Function0 <AppComponent>
{
 public override fun invoke(): AppComponent {
  // The AppComponent class token, qualifier and parameters are forwarded unchanged, so null values
  // reach the lookup as null.
  return q00.a(receiver).g(uf9.b(AppComponent::class.java),qualifier,parameters)
 }
}
