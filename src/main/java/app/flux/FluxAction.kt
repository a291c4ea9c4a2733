package app.flux

/**
 * Marker for everything dispatched on the ActionBus.
 */
interface FluxAction
