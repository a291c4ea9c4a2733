package app.config

import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.ServiceCategory

data class FilterCondition(
    val regions: List<RegionCategory>,
    val serviceCategories: List<ServiceCategory>,
    val autoConnect: AutoConnectState = AutoConnectState.NOT_CHECK
) {
    /** The SSIDs of the list this condition last selected (the top page keeps them with its filter). */
    var ssids: List<String> = emptyList()

    /**
     * The no-argument form means no filtering: empty lists and auto-connect NOT_CHECK.
     */
    constructor() : this(
        regions = emptyList(),
        serviceCategories = emptyList(),
        autoConnect = AutoConnectState.NOT_CHECK
    )
}
