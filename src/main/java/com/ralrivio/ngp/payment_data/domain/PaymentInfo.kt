package com.ralrivio.ngp.payment_data.domain

/**
 * Empty marker interface used as the type of PaymentData.paymentInfo.
 */
interface PaymentInfo
