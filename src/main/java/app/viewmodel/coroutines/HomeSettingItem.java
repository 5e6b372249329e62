/*
 * Pairs a posts NetworkResponse with an int position as an immutable value type whose equals and
 * hashCode depend on both fields.
 */
package app.viewmodel.coroutines;

import com.haroldadmin.cnradapter.NetworkResponse;

import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSettingItem {
    public final int position;
    public final NetworkResponse<GetPostsResponse, ErrorResponse> response;

    public HomeSettingItem(NetworkResponse<GetPostsResponse, ErrorResponse> response, int position) {
        this.response = response;
        this.position = position;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HomeSettingItem) {
                HomeSettingItem homeSettingItem = (HomeSettingItem) obj;
                // Intrinsics.areEqual is null-safe, so two items with null responses and the same
                // position are equal.
                if (!Intrinsics.areEqual(this.response, homeSettingItem.response) || this.position != homeSettingItem.position) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        NetworkResponse<GetPostsResponse, ErrorResponse> response = this.response;
        // A null response hashes as 0, so a null response at position 3 gives 0 * 31 + 3 = 3,
        // which keeps the hash consistent with equals.
        return ((response != null ? response.hashCode() : 0) * 31) + this.position;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("HomeSettingItemsResponse(response=");
        builder.append(this.response);
        builder.append(", position=");
        return builder.append(this.position).append(")").toString();
    }
}
