/*
 * Gson request body with one field; the Kotlin employeeId goes out as employeeID.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserPayStubsRequest(
    @SerializedName("employeeID") val employeeId: String
)
