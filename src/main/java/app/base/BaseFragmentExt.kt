package app.base

import app.constants.MessageType

/** Kotlin callers' form of BaseFragment.showSnackBar, with its defaults. */
fun BaseFragment.showSnackBar(message: String?, duration: Int = -1, type: MessageType = MessageType.INFO,
                              dismissible: Boolean = false, buttonText: String = "", onButtonClick: (() -> Unit)? = null) =
    BaseFragment.showSnackBar(this, message, duration, type, dismissible, buttonText, onButtonClick, 0, null)
