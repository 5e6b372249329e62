package app.constants

/** Style of a message shown to the user. */
enum class MessageType { INFO, ERROR, SUCCESS }
