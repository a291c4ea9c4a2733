package handler

/** Something done once an endpoint is resolved. */
abstract class EndpointHandler {
    abstract fun handle()
}
