package network

/**
 * Details of the current connection carried by WifiSettingsState.ConnectionTypeChanged; written
 * from its users, which read no member yet.
 */
class ConnectionInfo
