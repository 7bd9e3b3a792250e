package com.ralrivio.ngp.payment_data.mapper

import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCabchargeCardResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** Server responses of the payment service become the payment domain models. */
class PaymentDomainMapperTest {
    @Test
    fun cabchargeCardKeepsItsPaymentMode() {
        val card = NgpCabchargeCardResponse(maskCardNo = "**** 1234", message = "Success", paymentMode = "CABCHARGE").toDomain()
        assertEquals("CABCHARGE", card.paymentMode)
    }
}
