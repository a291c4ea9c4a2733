package chatsource

/**
 * The source `openchat.model.ChatModelImpl` is built with; it calls no member of it.
 */
interface ChatSource
