package com.ralrivio.core.model.taxi.payment

/**
 * Only MASTERCARD gives true; every other CardType gives false.
 */
fun CardType.isMasterCard(): Boolean {
  return this == CardType.MASTERCARD
}
