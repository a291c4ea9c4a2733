package app.connection

/** The login calls of the auth flow (WISPr, station, connection start) under the graph's name. */
typealias ConnectionAuthenticationRepository = app.login.ApConnectService
