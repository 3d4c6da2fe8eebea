/*
 * Serializable dice skin record; @SerialName maps the JSON keys d_id, sup_name and img onto
 * skinId, series and imageUrl.
 */
package com.dormelin.ixdarix.core.model.dice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiceSkin(
    val id: String,
    @SerialName("d_id") val skinId: String,
    val name: String,
    @SerialName("sup_name") val series: DiceSeries,
    @SerialName("img") val imageUrl: String,
)
