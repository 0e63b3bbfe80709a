/*
 * Wraps a Language record for data binding and caches the language and level names looked up from
 * the injected ProfileStore. Each id setter updates the record, refreshes the matching name and
 * calls notifyChange, so bound views redraw.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.profile.Language;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import javax.inject.Inject;

public class LanguageViewModel extends BaseObservable {
    @Inject
    ProfileStore dataManager;

    private Language language;

    private String languageName;
    private String languageLevelName;

    /**
     * Injection comes before the name lookups, which read dataManager; a null record becomes an
     * empty Language, and a null id gives a "" name.
     */
    public LanguageViewModel(Context context, Language language) {
        ((JobsApplication) context.getApplicationContext()).getComponent().injectLanguageViewModel(this);
        if (language == null) {
            language = new Language();
        }
        this.language = language;

        languageName = this.language.languageId == null ? "" : dataManager.getQueryParams().get(this.language.languageId);
        languageLevelName = this.language.languageLevelId != null ? dataManager.getMessages().get(this.language.languageLevelId) : "";
    }

    public Language getLanguage() {
        return language;
    }

    @Bindable
    public String getLanguageName() {
        // Maps a null cached name to "" for the bound view.
        return languageName != null ? languageName : "";
    }

    public String getLanguageId() {
        return language.languageId;
    }

    public String getLanguageLevelId() {
        return language.languageLevelId;
    }

    @Bindable
    public String getLanguageLevelName() {
        return languageLevelName;
    }

    public void setLanguageId(String languageId) {
        language.languageId = languageId;
        languageName = dataManager.getQueryParams().get(language.languageId);
        // notifyChange marks every bindable property as changed, so both name fields refresh, not
        // only the language name.
        notifyChange();
    }

    public void setLanguageLevelId(String languageLevelId) {
        language.languageLevelId = languageLevelId;
        languageLevelName = dataManager.getMessages().get(language.languageLevelId);
        notifyChange();
    }

}
