/*
 * Pairs a name with an image string, without JSON key annotations or Serializable.
 */
package ir.zendetro.studio.cinema.model

data class Cast(val name: String, val image: String)
