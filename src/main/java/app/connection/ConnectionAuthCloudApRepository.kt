package app.connection

/** The cloud-AP calls of the auth flow under the graph's name. */
typealias ConnectionAuthCloudApRepository = app.login.ConnectionApi
