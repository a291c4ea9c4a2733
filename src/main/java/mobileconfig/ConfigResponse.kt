package mobileconfig

/** Mobile config section of the content reply: the Android items and the common items. */
interface ConfigResponse {
    val configItemList: List<MobileConfigItem>
    val commonConfigItemList: List<MobileConfigItem>?
}
