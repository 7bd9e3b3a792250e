/*
 * Wraps the view-binding bind call as one reusable function object from View to
 * FragmentNgpComfortProtectVerifyInfoBinding, so it can be passed wherever a binding factory is
 * expected.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.view.View
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpComfortProtectVerifyInfoBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object VerifyInfoBindingFunction :
    FunctionReferenceImpl(1, FragmentNgpComfortProtectVerifyInfoBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/ralrivio/ngp/car_ride_ui/databinding/FragmentNgpComfortProtectVerifyInfoBinding;", 0),
    (View) -> FragmentNgpComfortProtectVerifyInfoBinding {

    /**
     * Binds to a view that is already inflated; it does not inflate a layout.
     */
    override fun invoke(p1: View): FragmentNgpComfortProtectVerifyInfoBinding =
        FragmentNgpComfortProtectVerifyInfoBinding.bind(p1)
}
