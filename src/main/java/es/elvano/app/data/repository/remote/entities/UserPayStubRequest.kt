/*
 * Gson request body carrying an employee number string and an integer sequence number under
 * matching keys.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserPayStubRequest(
    @SerializedName("employeeNumber") val employeeNumber: String,
    @SerializedName("sequenceNumber") val sequenceNumber: Int
)
