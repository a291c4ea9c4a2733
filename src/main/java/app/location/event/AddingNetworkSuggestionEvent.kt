package app.location.event

/**
 * The network-suggestion event in the argument order the suggestion step passes: batch size, the
 * platform's limit, whether the list was split, whether the limit undercut the default size.
 */
fun AddingNetworkSuggestionEvent(
    dividedNumber: Int,
    actualMaxNumberOfNetworkSuggestionPerApp: Int,
    isDivided: Boolean,
    isDividedByMaxOfNetworkSuggestionPerApp: Boolean
) = FirebaseAddingNetworkSuggestionEvent(
    isDivided, dividedNumber, actualMaxNumberOfNetworkSuggestionPerApp, isDividedByMaxOfNetworkSuggestionPerApp
)
