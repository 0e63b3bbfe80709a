/*
 * Pairs a list of Language entries with a boolean flag, both fixed at construction and read
 * through getSpokenLanguages and isFluent.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Language;

import java.util.List;

public class LanguageList2 {
    private List<Language> spokenLanguages;
    /**
     * Kept exactly as passed; nothing in this class derives it from the languages.
     */
    private boolean fluent;

    public LanguageList2(List<Language> spokenLanguages, boolean fluent) {
        this.spokenLanguages = spokenLanguages;
        this.fluent = fluent;
    }

    public List<Language> getSpokenLanguages() {
        return spokenLanguages;
    }

    public boolean isFluent() {
        return fluent;
    }
}
