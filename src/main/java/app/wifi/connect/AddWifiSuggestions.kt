/*
 * Turns scanned SSIDs into Wi-Fi network suggestions, registers them with the platform Wi-Fi
 * manager, and returns the scanned list unchanged. Each scanned SSID is matched by SSID string to
 * an access point. The matches are converted to suggestions, split into chunks no larger than the
 * per-app limit minus one, and added one chunk at a time. The first non-success status becomes the
 * overall result. Before R, exceptions count as OTHER, and a duplicate error triggers a re-add one
 * suggestion at a time. An event describing the chunk sizing is sent, with its disposable kept in
 * the service, and a debug line logs the SSIDs and result.
 */
package app.wifi.connect

import android.os.Build
import android.util.Log
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.util.NetworkSuggestionOperationResult
import app.wifi.AccessPointInfo
import wifi.ScannedSsid
import app.support.toWifiNetworkSuggestion
import app.location.event.AddingNetworkSuggestionEvent
import logging.Logger

/**
 * Implemented as a function type, so an instance can be passed wherever a function from the merged
 * pair to the SSID list is expected.
 */
class AddWifiSuggestions(private val service: MainService) : (Pair<List<AccessPointInfo>?, List<ScannedSsid>>) -> List<ScannedSsid> {
    override fun invoke(
        merged: Pair<List<AccessPointInfo>?, List<ScannedSsid>>
    ): List<ScannedSsid> {
        // find returns the first access point with a matching SSID, so a scanned SSID that appears
        // twice yields the same access point twice; duplicates are not removed before conversion.
        val (accessPoints, scannedSsids) = merged
        // If access points is null, every SSID is dropped. SSIDs with no matching
        // access point are dropped.
        scannedSsids
            .map { ssid -> accessPoints?.find { it.ssid == ssid.ssid } }
            .filterNotNull()
            .let { filteredAccessPoints ->
                if (filteredAccessPoints.isNotEmpty()) {
                    // When no scanned SSID matched, nothing is added, no event is sent and nothing
                    // is logged, but the input list is still returned.
                    filteredAccessPoints
                        .mapNotNull { accessPoint ->
                            try {
                                accessPoint.toWifiNetworkSuggestion()
                            } catch (e: UnsupportedOperationException) {
                                // Access points whose conversion throws
                                // UnsupportedOperationException are left out, so the suggestion
                                // list can be shorter than the matched list that is logged later.
                                null
                            }
                        }
                        .let { suggestions ->
                            val unhalvedSplitNum = if (Build.MODEL in arrayOf("706SH", "SHG01", "T780H")) 400 else 500
                            // Chunk size is the smaller of the model cap (400 for the three listed
                            // models, 500 otherwise) and the platform limit minus one. For
                            // example, a limit of 50 gives 49, so 120 suggestions become chunks of
                            // 49, 49 and 22. chunked needs a size above zero, so this relies on
                            // the limit being at least 2.
                            val numOfMaxNetworkSuggestions =
                                service.wifiManager.maxNumberOfNetworkSuggestionsPerApp - 1
                            val splitNum = minOf(unhalvedSplitNum, numOfMaxNetworkSuggestions)

                            val suggestionGroups = suggestions.chunked(splitNum)
                            var resultList = mutableListOf<NetworkSuggestionOperationResult>()
                            // On R and later the calls are not wrapped in try, so an exception
                            // from addNetworkSuggestions propagates out of invoke. With no chunks
                            // the loop does nothing and the result is SUCCESS.
                            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                for (suggestionGroup in suggestionGroups) {
                                    val googleNetworkSuggestionOperationResult = service.wifiManager.addNetworkSuggestions(suggestionGroup)
                                    resultList.add(NetworkSuggestionOperationResult.typeOf(googleNetworkSuggestionOperationResult))
                                }
                                // Every chunk is still added after an earlier one fails; only the
                                // status of the first failing chunk is reported.
                                if (resultList.any { it != NetworkSuggestionOperationResult.SUCCESS }) {
                                    // 最初のエラー status を返す
                                    resultList.first { it != NetworkSuggestionOperationResult.SUCCESS }
                                } else {
                                    NetworkSuggestionOperationResult.SUCCESS
                                }
                            } else {
                                if (suggestionGroups.isNotEmpty()) {
                                    for (suggestionGroup in suggestionGroups) {
                                        try {
                                            val googleNetworkSuggestionOperationResult = service.wifiManager.addNetworkSuggestions(suggestionGroup)
                                            resultList.add(NetworkSuggestionOperationResult.typeOf(googleNetworkSuggestionOperationResult))
                                        } catch (e: RuntimeException) {
                                            // 例外は OTHER として扱う
                                            resultList.add(NetworkSuggestionOperationResult.OTHER)
                                        }
                                    }

                                    var resultError = if (resultList.any { it != NetworkSuggestionOperationResult.SUCCESS }) {
                                        resultList.first { it != NetworkSuggestionOperationResult.SUCCESS }
                                    } else {
                                        NetworkSuggestionOperationResult.SUCCESS
                                    }

                                    // ERROR_ADD_DUPLICATE の場合は1件ずつ追加し直して SUCCESS とする
                                    if (resultError == NetworkSuggestionOperationResult.ERROR_ADD_DUPLICATE) {
                                        // The retry goes over every suggestion, including those
                                        // from chunks that succeeded. Its return values are
                                        // discarded, so the result becomes SUCCESS whatever the
                                        // single adds return.
                                        suggestionGroups.flatten().forEach {
                                            try {
                                                service.wifiManager.addNetworkSuggestions(listOf(it))
                                            } catch (e: RuntimeException) {
                                                // 例外は無視する
                                            }
                                        }
                                        resultError = NetworkSuggestionOperationResult.SUCCESS
                                    }

                                    resultError
                                } else{
                                    NetworkSuggestionOperationResult.SUCCESS
                                }

                            }

                            // The event carries the chunk size, the limit minus one, whether more
                            // than one chunk was needed, and whether the limit was below the model
                            // cap. For example, 600 suggestions with a limit of 1000 give 500,
                            // 999, true, false.
                            service.otherEventDispatcher
                                .sendEvent(
                                    AddingNetworkSuggestionEvent(
                                        splitNum,
                                        numOfMaxNetworkSuggestions,
                                        suggestions.size > splitNum,
                                        numOfMaxNetworkSuggestions < unhalvedSplitNum
                                    )
                                )
                                .also { service.disposables.add(it) }
                            // The logging tag is set to the MainService class name before
                            // printing, and only when that name is non-null.
                            val tag = MainService::class.simpleName
                            val tree = Logger.tree
                            if (tag != null) {
                                tree.explicitTag.set(tag)
                            }
                            // Lists the SSIDs of all matched access points, including those whose
                            // conversion failed, so the list can name SSIDs that were never added.
                            tree.println(Log.DEBUG, "addNetworkSuggestions add: ${filteredAccessPoints.map { it.ssid }}, Result: $result ${result.description}")
                        }
                }
            }
        // The original scanned list is returned whichever SSIDs were matched or added.
        return scannedSsids
    }
}
