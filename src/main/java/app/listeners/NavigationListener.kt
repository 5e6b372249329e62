package app.listeners

/** Receives the position of the drawer item the user picked. */
interface NavigationListener {
    /**
     * Called once per pick with the item's position in the drawer list.
     */
    fun onDrawerItemClick(position: Int)
}
