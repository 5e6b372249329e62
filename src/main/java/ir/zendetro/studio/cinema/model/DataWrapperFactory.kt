@file:JvmName("DataWrapperFactory")

package ir.zendetro.studio.cinema.model

/**
 * Kotlin callers' form of the DataWrapper constructor with its parameter names; positional calls
 * still reach the constructor, whose String message is the closer match.
 */
fun DataWrapper(status: RequestStatus, value: Any?, msg: CharSequence?) = DataWrapper(status, value, msg?.toString())
