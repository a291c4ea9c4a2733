package mappindetails

/** The actions of a map pin's detail cell: open its SSID, show it on a map, connect to it. */
interface PinActionListener {
    fun onSsidClick(ssid: String)

    fun openMap(latitude: Double, longtude: Double)

    fun onConnect(ssid: String)
}
