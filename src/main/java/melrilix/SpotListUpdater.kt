/*
 * Fills the fragment's nearby-spot list from a triple of spot pins and a native-ad result. Spots
 * become list rows. When ads loaded, an ad row follows every four spots and trailing ad rows are
 * trimmed. An empty result shows a placeholder row, and an optional rectangle ad is appended. The
 * adapter is then refreshed and the header shows the spot count.
 */
package melrilix

import app.wifi.spot.MapPinItem
import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.ui.top.melrilix.NearbyAccessPointListAdapter.ListItem
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jw2.R
import com.github.kittinunf.result.Result as ApiResult
import kotlin.math.max

class SpotListUpdater(
    private val fragment: MelriLixFragment
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // The first triple element is ignored. The generic cast is unchecked, so wrong element
        // types fail only when they are used.
        val (_, spotList, nativeAds) = it as Triple<*, List<MapPinItem>, ApiResult<List<NativeAd>, *>>
        val context = fragment.context

        if (context != null) {
            val adapter = fragment.recyclerViewAdapter

            // component1 is the success value, which is null when the ad load failed; in that case
            // spots are listed without ads.
            val nativeAdItems = nativeAds.component1()

            var items: List<ListItem> = spotList.map {
                ListItem.SsidItem(it)
            }

            // 4スロットスポット＋1スロット広告の計5スロット
            val slotsCount = 5
            nativeAdItems?.let {
                val mixedItems = ArrayList<ListItem>()

                // Example: 9 spots and 2 ads give chunks of 4, 4 and 1, each followed by an ad
                // row. The ad rows hold ads 0, 1 and then 0 again, because the index wraps by
                // modulo. An empty ad list yields ad rows holding null.
                items.also { itList ->
                    itList.chunked(slotsCount - 1).withIndex().forEach { (index, chunk) ->
                        mixedItems.addAll(
                            chunk + ListItem.NativeAdItem(nativeAdItems.getOrNull(index % max(1, nativeAdItems.size)))
                        )
                    }
                }

                // 末尾が広告（空欄）にならないよう最後のWifiスポット要素より後ろの広告要素を削除
                items = when {
                    mixedItems.isEmpty() -> emptyList()
                    else -> {
                        // With 9 spots the mixed list ends with a spot and then an ad, so the
                        // final ad is dropped. Cutting after the last spot keeps the ads that sit
                        // between spots.
                        val lastNonAdIndex = mixedItems.indexOfLast { it !is ListItem.NativeAdItem }
                        when {
                            lastNonAdIndex < 0 -> emptyList()
                            else -> mixedItems.take(lastNonAdIndex + 1)
                        }
                    }
                }
            }

            // This runs even without ads, so an empty spot list always shows a single EmptyItem
            // row.
            adapter.items = when {
                items.isEmpty() -> listOf(ListItem.EmptyItem)
                else -> items
            }

            // 条件を満たす場合は末尾にRectangleAdItemを追加する
            if (fragment.showsRectangleAd) {
                // The rectangle ad is appended after the placeholder too, so an empty list can
                // show EmptyItem followed by the ad.
                adapter.items = adapter.items + ListItem.RectangleAdItem
            }
        }

        // This runs even when the context is null, redrawing whatever items the adapter already
        // held.
        fragment.recyclerViewAdapter.notifyDataSetChanged()

        // The header count is the raw spot count and does not include ad or placeholder rows.
        spotList.size.toString().let {
            // wifiスポットリスト件数更新
            fragment.context?.getString(R.string.wifi_spot_map_list_header, it)?.let {
                fragment.binding.setListHeader(it)
            }
        }
    }

}
