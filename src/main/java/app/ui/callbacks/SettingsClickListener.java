/*
 * Handles clicks on the settings screen for a SettingsActivity held in owner, with the int action
 * choosing the entry. Actions 0 to 4 read one URL (about us, contact us, FAQ, privacy or terms)
 * from the activity's external pages. Each opens that URL with an ACTION_VIEW intent only if it is
 * non-null, passes URLUtil.isValidUrl and fully matches Patterns.WEB_URL; otherwise the click does
 * nothing. Action 5 finishes the activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import ir.zendetro.studio.cinema.view.activities.SettingsActivity;

/**
 * One class serves all settings entries; each view gets its own instance with its own action code.
 */
public final class SettingsClickListener implements View.OnClickListener {
    // Selects which settings entry this listener serves.
    public final int action;
    /**
     * This is cast to SettingsActivity in every branch, so it must be that activity or the click
     * throws a ClassCastException.
     */
    public final Object owner;

    public SettingsClickListener(final int action, final Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Codes 0 to 5 are handled; any other code ends in throw null, which raises a
        // NullPointerException.
        switch (this.action) {
            case 0: {
                SettingsActivity aboutUsSettingsActivity = (SettingsActivity) this.owner;
                String aboutUsUrl = SettingsActivity.getExternalPages(aboutUsSettingsActivity).getAboutUs();
                // The checks run left to right, so a null URL stops before either validator. A
                // value with no scheme prefix, such as "example.com", fails URLUtil.isValidUrl and
                // is silently ignored.
                if (aboutUsUrl != null && URLUtil.isValidUrl(aboutUsUrl) && Patterns.WEB_URL.matcher(aboutUsUrl).matches()) {
                    // The system chooses the app that opens the link; the settings activity stays
                    // on the back stack beneath it.
                    aboutUsSettingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutUsUrl)));
                    break;
                }
                break;
            }
            case 1: {
                // Contact-us entry: same validation as action 0, applied to getContactUs.
                final SettingsActivity contactUsSettingsActivity = (SettingsActivity) this.owner;
                final String contactUsUrl = SettingsActivity.getExternalPages(contactUsSettingsActivity).getContactUs();
                if (contactUsUrl != null && URLUtil.isValidUrl(contactUsUrl) && Patterns.WEB_URL.matcher(contactUsUrl).matches()) {
                    contactUsSettingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactUsUrl)));
                    break;
                }
                break;
            }
            case 2: {
                // FAQ entry: same validation as action 0, applied to getFaq.
                final SettingsActivity faqSettingsActivity = (SettingsActivity) this.owner;
                final String faqUrl = SettingsActivity.getExternalPages(faqSettingsActivity).getFaq();
                if (faqUrl != null && URLUtil.isValidUrl(faqUrl) && Patterns.WEB_URL.matcher(faqUrl).matches()) {
                    faqSettingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl)));
                    break;
                }
                break;
            }
            case 3: {
                // Privacy entry: same validation, applied to getPrivacy.
                final SettingsActivity privacySettingsActivity = (SettingsActivity) this.owner;
                final String privacyUrl = SettingsActivity.getExternalPages(privacySettingsActivity).getPrivacy();
                if (privacyUrl != null && URLUtil.isValidUrl(privacyUrl) && Patterns.WEB_URL.matcher(privacyUrl).matches()) {
                    privacySettingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
                    break;
                }
                break;
            }
            case 4: {
                // Terms entry: same validation, applied to getTerms.
                final SettingsActivity termsSettingsActivity = (SettingsActivity) this.owner;
                final String termsUrl = SettingsActivity.getExternalPages(termsSettingsActivity).getTerms();
                if (termsUrl != null && URLUtil.isValidUrl(termsUrl) && Patterns.WEB_URL.matcher(termsUrl).matches()) {
                    termsSettingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl)));
                    break;
                }
                break;
            }
            // Back or close control: finishing the activity returns to whatever screen started it.
            case 5: {
                ((SettingsActivity) this.owner).finish();
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
