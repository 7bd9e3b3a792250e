/*
 * Supplies the drawable resource id of the cash payment icon as a top-level function.
 */
@file:JvmName("CashEntityKt")

package com.obsatix.comfort.data.local.entities

import com.obsatix.comfort.R

fun getBrandDrawable(): Int = R.drawable.ic_cash_payment
