/*
 * Holds the arguments of the outstanding-fee checkout screen so that the screen call can be
 * replayed as a two-argument function of a Composer and an Integer. The constructor copies its
 * parameters into final fields by position. invoke passes the fields, followed by the two
 * arguments it receives, to showOutstandingFeeCheckoutScreen and returns that call's result.
 * Nothing is validated or computed here.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralrivio.core.model.taxi.payment.PaymentDomain;
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout;
import com.ralrivio.ngp.car_ride_ui.util.OutstandingFeeCheckoutStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutstandingFeeCheckoutScreenLambda implements Function2 {
    public final Modifier modifier;

    public final OutstandingFeeCheckout checkout;

    public final OutstandingFeeCheckoutStatus checkoutStatus;

    public final PaymentDomain paymentDomain;

    public final String title;

    public final String message;

    /**
     * The callbacks are stored only and passed along; none of them is called from this class.
     */
    public final Function0 onBack;

    public final Function1 onPaymentSelected;

    public final Function0 onConfirm;

    public final Function0 onDismiss;

    public final Function1 onError;

    /**
     * The constructor's last three ints fill changedBits, changedBits2 and defaultBits in that
     * order, and they are forwarded untouched ahead of the Composer and Integer.
     */
    public final int changedBits;

    public final int changedBits2;
    public final int defaultBits;

    public OutstandingFeeCheckoutScreenLambda(Modifier modifier, OutstandingFeeCheckout outstandingFeeCheckout, OutstandingFeeCheckoutStatus outstandingFeeCheckoutStatus, PaymentDomain paymentDomain, String str, String str2, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function1 function12, int i, int i2, int i3) {
        this.modifier = modifier;
        this.checkout = outstandingFeeCheckout;
        this.checkoutStatus = outstandingFeeCheckoutStatus;
        this.paymentDomain = paymentDomain;
        this.title = str;
        this.message = str2;
        this.onBack = function0;
        this.onPaymentSelected = function1;
        this.onConfirm = function02;
        this.onDismiss = function03;
        this.onError = function12;
        this.changedBits = i;
        this.changedBits2 = i2;
        this.defaultBits = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A Composer must come first and an Integer second; other types fail at the casts.
        return OutstandingFeeCheckoutScreenKt.showOutstandingFeeCheckoutScreen(this.modifier, this.checkout, this.checkoutStatus, this.paymentDomain, this.title, this.message, this.onBack, this.onPaymentSelected, this.onConfirm, this.onDismiss, this.onError, this.changedBits, this.changedBits2, this.defaultBits, (Composer) obj, (Integer) obj2);
    }
}
