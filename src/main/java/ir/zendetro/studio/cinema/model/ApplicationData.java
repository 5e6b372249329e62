/*
 * Holds the app's options, slider list, external pages and an optional profile object, and
 * implements Serializable. Profile data is the only field that can be replaced after construction.
 */
package ir.zendetro.studio.cinema.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationData implements Serializable {
    private final ExternalPages externalPages;
    private final AppOptions options;
    private ProfileData profileData;
    private final List<Slider> sliders;

    /**
     * Options, sliders and externalPages must be non-null, or the Kotlin checks throw. profileData
     * may be null.
     */
    public ApplicationData(AppOptions options, List<Slider> sliders, ProfileData profileData, ExternalPages externalPages) {
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(sliders, "sliders");
        Intrinsics.checkNotNullParameter(externalPages, "externalPages");
        this.options = options;
        this.sliders = sliders;
        this.profileData = profileData;
        this.externalPages = externalPages;
    }

    public final ExternalPages getExternalPages() {
        return this.externalPages;
    }

    public final AppOptions getOptions() {
        return this.options;
    }

    public final ProfileData getProfileData() {
        return this.profileData;
    }

    public final List<Slider> getSliders() {
        return this.sliders;
    }

    /**
     * The only mutator, so a profile can be attached or cleared without rebuilding the rest of the
     * object.
     */
    public final void setProfileData(ProfileData profileData) {
        this.profileData = profileData;
    }
}
