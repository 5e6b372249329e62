package ir.zendetro.studio.cinema.model

/** A term of one of the post taxonomies; the fields are Taxonomy's. */
class Country : Taxonomy()
