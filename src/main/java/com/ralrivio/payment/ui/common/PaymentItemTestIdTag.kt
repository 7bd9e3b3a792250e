/*
 * Declares an empty sealed base type for payment item test tags.
 */
package com.ralrivio.payment.ui.common

sealed class PaymentItemTestIdTag
