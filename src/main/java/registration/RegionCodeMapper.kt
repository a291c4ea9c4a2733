/*
 * Maps a RegionType to its code rendered as a string.
 */
package registration

import com.fenletia.jfw2.model.user.RegionType

object RegionCodeMapper : (RegionType) -> String {
    override fun invoke(region: RegionType): String =
        region.code.toString()
}
