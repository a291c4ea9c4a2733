package accesspoint

import app.wifi.state.HomePresenter

/** MainService's name for the home action creator AppComponent's createAdManager builds. */
typealias AccessPointActionCreator = HomePresenter
