package ir.zendetro.studio.cinema.model

/** Outcome of a request held by DataWrapper; the order is relied upon (SUCCESS is 0). */
enum class RequestStatus { SUCCESS, ERROR }
