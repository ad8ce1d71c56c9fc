/*
 * Gson maps a feature's Spanish-keyed JSON fields into these values, and each property name
 * matches its JSON key exactly.
 */
package com.calvovan.core.model.donostia.parking

import com.google.gson.annotations.SerializedName

/**
 * precios is read as a JSON array of strings and every count is a non-null Int, whereas
 * DonostiaParkingDetail keeps prices as a single nullable String.
 */
data class Properties(
    @SerializedName("tipo") val tipo: String,
    @SerializedName("plazasRotatorias") val plazasRotatorias: Int,
    @SerializedName("plazasResidentesLibres") val plazasResidentesLibres: Int,
    @SerializedName("noteId") val noteId: String,
    @SerializedName("libres") val libres: Int,
    @SerializedName("nombre") val nombre: String,
    @SerializedName("precios") val precios: List<String>,
    @SerializedName("plazasResidentes") val plazasResidentes: Int,
)
