/*
 * Callable action that casts its activity to MainActivity and calls openSubPlans when invoked.
 */
package app.base

import ir.zendetro.studio.cinema.view.activities.MainActivity

class OpenSubPlansAction(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        (activity as MainActivity).openSubPlans()
    }
}
