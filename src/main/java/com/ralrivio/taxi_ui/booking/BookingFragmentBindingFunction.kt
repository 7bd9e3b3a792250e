/*
 * A singleton (View) -> FragmentBookingBinding whose invoke delegates straight to the generated
 * static bind method; the constructor arguments record arity 1, owner class, name and JVM
 * signature.
 */
package com.ralrivio.taxi_ui.booking

import android.view.View
import com.ralrivio.taxi_ui.databinding.FragmentBookingBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FragmentBookingBinding.bind, used to create the fragment's view binding.
internal object BookingFragmentBindingFunction : FunctionReferenceImpl(1, FragmentBookingBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/ralrivio/taxi_ui/databinding/FragmentBookingBinding;", 0), (View) -> FragmentBookingBinding
{
 // Each call builds a fresh binding for the given view; nothing is cached.
 override fun invoke(`p0`: View): FragmentBookingBinding {
  return FragmentBookingBinding.bind(p0)
 }
}
