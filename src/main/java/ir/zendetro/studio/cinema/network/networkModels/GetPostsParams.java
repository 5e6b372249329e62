package ir.zendetro.studio.cinema.network.networkModels;

import ir.zendetro.studio.cinema.model.Filter;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Query of the posts endpoint: filters keyed by taxonomy, order, search text and 1-based page.
 * Travels in a Bundle, so it and its filters are Serializable.
 */
public final class GetPostsParams implements Serializable {
    /**
     * Keyed by taxonomy, so there is one term per taxonomy. A second put for the same taxonomy
     * replaces the first.
     */
    private HashMap<String, Filter> filters;
    private String orderBy;
    private String search;
    /**
     * 1-based; the no-argument constructor starts at 1.
     */
    private int page;

    /**
     * Keeps the given map itself, so the caller and this object share it.
     */
    public GetPostsParams(HashMap<String, Filter> filters, String orderBy, String search, int page) {
        this.filters = filters;
        this.orderBy = orderBy;
        this.search = search;
        this.page = page;
    }

    public GetPostsParams() {
        // Mask 15 sets all four bits: an empty map, "" order, "" search and page 1. The other
        // arguments are ignored.
        this(null, null, null, 0, 15, null);
    }

    /**
     * Bits 1, 2, 4 and 8 of mask give an empty filter map, "", "" and page 1.
     */
    public GetPostsParams(HashMap<String, Filter> filters, String orderBy, String search, int page, int mask, DefaultConstructorMarker marker) {
        // For example, mask 8 alone keeps the given filters, order and search and sets only page
        // 1.
        this((mask & 1) != 0 ? new HashMap<>() : filters, (mask & 2) != 0 ? "" : orderBy, (mask & 4) != 0 ? "" : search, (mask & 8) != 0 ? 1 : page);
    }

    /**
     * Returns the live map, not a copy. Callers add their filters through it.
     */
    public HashMap<String, Filter> getFilters() {
        return filters;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
