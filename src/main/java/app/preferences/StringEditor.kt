package app.preferences

import android.content.SharedPreferences

/** Writes one string preference in an editPreferences block. */
class StringEditor(private val key: String, private val value: String) : (SharedPreferences.Editor) -> Unit {
    /**
     * Only queues the value; it is stored when the editor is applied.
     */
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putString(key, value)
    }
}
