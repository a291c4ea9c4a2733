package mobileconfig

interface MobileConfigItem {
    val key: String
    val value: String
}
