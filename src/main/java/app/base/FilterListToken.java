/*
 * Gives Gson the generic type List of Filter subtypes, so filter lists serialize with that element
 * type.
 */
package app.base;

import com.google.gson.reflect.TypeToken;

import ir.zendetro.studio.cinema.model.Filter;

import java.util.List;

public final class FilterListToken extends TypeToken<List<? extends Filter>> {
}
