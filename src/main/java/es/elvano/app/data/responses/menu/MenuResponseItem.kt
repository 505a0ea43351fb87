/*
 * A single menu entry with its name, action URL and icon URL, plus the nested sub-entries in
 * childrens.
 */
package es.elvano.app.data.responses.menu

data class MenuResponseItem(
    val menuName: String,
    val urlAction: String,
    val urlIcon: String,
    val childrens: List<MenuResponseSubItem>
)
