/*
 * The top level of a menu reply. Gson fills menuList from the JSON key "menuList", and @Keep stops
 * code shrinking from renaming the class.
 */
package es.elvano.app.data.responses.menu

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import es.elvano.app.data.responses.base.ResponseBase

@Keep
data class MenuResponse(
    @SerializedName("menuList") val menuList: List<MenuResponseItem>
) : ResponseBase()
