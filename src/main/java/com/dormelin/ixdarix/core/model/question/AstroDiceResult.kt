/*
 * Holds one astro dice reading, built by parsing a text line of planet, constellation and house
 * plus a screenshot URL, and always tagged as remote data.
 */
package com.dormelin.ixdarix.core.model.question

import android.net.Uri
import android.os.Parcelable
import com.dormelin.ixdarix.core.model.data.DataSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class AstroDiceResult(
    val dataSource: DataSource,
    val planet: String,
    val constellation: String,
    val house: String,
    val screenshotUri: Uri,
) : Parcelable

fun String.parseAstroDiceResult(screenshotUrl: String): AstroDiceResult? {
    // Falls back to splitting on double spaces when single spaces yield too many parts
    val parts = split(" ").let {
        // For example, "Mars Aries Leo Extra" gives four parts and is re-split; with no double
        // space it stays one part and parsing returns null.
        if (it.size > 3) split(Regex(" {2}"))
        else it
    }
    if (parts.size < 3) return null
    // Empty parts, as "Mars  Aries" gives under the single-space split, make the result null;
    // parts after the third are ignored.
    val planet = parts[0].ifEmpty { return null }
    val constellation = parts[1].ifEmpty { return null }
    val house = parts[2].ifEmpty { return null }
    return AstroDiceResult(
        dataSource = DataSource.REMOTE,
        planet = planet,
        constellation = constellation,
        house = house,
        screenshotUri = Uri.parse(screenshotUrl),
    )
}
