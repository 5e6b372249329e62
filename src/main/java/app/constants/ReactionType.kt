package app.constants

/** A like or a dislike on a comment; the value is the action the server takes. */
enum class ReactionType(val action: String) { LIKE("like"), DISLIKE("dislike") }
