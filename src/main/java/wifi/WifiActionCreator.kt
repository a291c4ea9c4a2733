package wifi

import app.connection.WifiAuthPresenter

/**
 * MainService's name for the Wi-Fi action creator: the authorization presenter AppComponent's
 * createWifiConnectionManager builds for the service and both Wi-Fi receivers.
 */
typealias WifiActionCreator = WifiAuthPresenter
