/*
 * Lists the two kinds an add-on can be: services or goods.
 */
package com.ralrivio.cdg_comfortconnect.domain.model.addon

enum class AddOnType(){
    Services,Goods
}
