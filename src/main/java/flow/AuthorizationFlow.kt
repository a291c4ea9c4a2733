package flow

import app.wifi.connect.ClearDisposable
import app.wifi.connect.ConnectedSsidLogger
import app.wifi.connect.ConsumeEvent
import app.wifi.connect.HasNoFlag
import app.wifi.connect.IsNotDisabledFilter
import app.wifi.connect.NetworkLookup
import app.wifi.connect.SetToPairListMapper
import app.wifi.connect.UpdateSsid

/* MainService's names for the steps of its authorization-state and managed-SSID streams. */
internal typealias AuthorizationStateLogger = ConnectedSsidLogger
internal typealias AuthorizationStateFilter = HasNoFlag
internal typealias AuthorizationStateObserver = ClearDisposable
internal typealias AuthorizationChangeFilter = IsNotDisabledFilter
internal typealias AuthorizationChangeObserver = ConsumeEvent
internal typealias AuthorizationStateRecorder = UpdateSsid
internal typealias ManagedSsidMapper = SetToPairListMapper
internal typealias ConnectionStateMapper = NetworkLookup
