package com.ralrivio.cms.configuration

/**
 * The shop-front content that ShopFrontContentfulDelegate loads. Its callers use it as a type only, so it has
 * no members yet; the CMS repository's page (data/contentful/ResponseWrapper) is what the implementation reads.
 */
class ShopFrontDto
