package ir.zendetro.studio.cinema.model;

import java.io.Serializable;
import java.util.List;

import y.m.b.d;
import y.m.b.f;

/**
 * Options, sliders and external pages are checked non-null and fixed; profileData alone may be
 * null and replaced later.
 */
public final class ApplicationData implements Serializable {
    private final ExternalPages externalPages;
    private final AppOptions options;
    private ProfileData profileData;
    private final List<Slider> sliders;

    public ApplicationData(AppOptions options, List<Slider> sliders, ProfileData profileData, ExternalPages externalPages) {
        f.e(options, "options");
        f.e(sliders, "sliders");
        f.e(externalPages, "externalPages");
        this.options = options;
        this.sliders = sliders;
        this.profileData = profileData;
        this.externalPages = externalPages;
    }

    /**
     * Bit 4 of mask drops the given profileData and stores null; the marker argument is ignored.
     */
    public ApplicationData(AppOptions appOptions, List list, ProfileData profileData, ExternalPages externalPages, int mask, d marker) {
        this(appOptions, list, (mask & 4) != 0 ? null : profileData, externalPages);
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
     * Accepts null, matching the constructor, which never checks profileData.
     */
    public final void setProfileData(ProfileData profileData) {
        this.profileData = profileData;
    }
}
