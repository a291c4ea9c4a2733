package api2

/** The API-key client holder, as the DI code names it. */
typealias ApiClientHolder = ApiKeyClientHolder
