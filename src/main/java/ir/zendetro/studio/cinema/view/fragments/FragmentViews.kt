/*
 * Extension properties that run findViewById on every access, so nothing is cached. Because the
 * declared types are non-null, an id missing from the inflated layout fails when the property is
 * read, not when the layout is inflated.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.zendetro.studio.cinema.R

/* The views of the archive and favourites layouts that their fragments use, looked up by id. */

val View.archive_title: TextView get() = findViewById(R.id.archive_title)
/**
 * Typed as RecyclerView so callers can set an adapter; the properties typed as plain View offer
 * only View's members.
 */
val View.archive_rv: RecyclerView get() = findViewById(R.id.archive_rv)
val View.not_found_archive_tv: View get() = findViewById(R.id.not_found_archive_tv)
val View.favorites_rv: RecyclerView get() = findViewById(R.id.favorites_rv)
val View.not_found_tv: View get() = findViewById(R.id.not_found_tv)
val View.back_btn: View get() = findViewById(R.id.back_btn)
val View.search_btn: View get() = findViewById(R.id.search_btn)
val View.menu_btn: View get() = findViewById(R.id.menu_btn)
val View.toolbar_menu_btn: View get() = findViewById(R.id.toolbar_menu_btn)
