package app.constants

/** Keys of the app's preferences; the name of each constant is the stored key. */
enum class PrefKey { IS_LOGIN, AUTH_TOKEN, COMMENT_LIKE, COMMENT_DISLIKE }
