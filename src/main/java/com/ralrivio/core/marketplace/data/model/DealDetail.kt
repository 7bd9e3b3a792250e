package com.ralrivio.core.marketplace.data.model

import java.io.Serializable

/**
 * All properties have defaults, so DealDetail() needs no arguments.
 */
data class DealDetail(
  val id: String = "",
  val name: String = "",
  val description: String? = null,
  val tnc: String? = null,
  val code: String = "",
  val orderBrandCode: String = "",
) : Serializable
