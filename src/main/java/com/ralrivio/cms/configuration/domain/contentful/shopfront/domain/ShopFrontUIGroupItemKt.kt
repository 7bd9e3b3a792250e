/*
 * Lookup helpers that return the first list element matching key, or null.
 */
@file:JvmName("ShopFrontUIGroupItemKt")

package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

/**
 * Compares typeName, not key.
 */
fun List<ShopFrontUIGroupItem>.findGroupItemByTypeName(key: String): ShopFrontUIGroupItem? = find {
    it.typeName == key
}

fun List<ShopFrontUIDataItem>.findDataItemByKey(key: String): ShopFrontUIDataItem? = find {
    it.key == key
}
