/*
 * A nested menu entry with the same name and URL fields as MenuResponseItem, but no childrens
 * list.
 */
package es.elvano.app.data.responses.menu

data class MenuResponseSubItem(
    val menuName: String,
    val urlAction: String,
    val urlIcon: String
)
