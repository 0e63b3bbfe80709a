/*
 * A ProfileGroup subtype that holds a list of Language entries, stored as passed in and returned
 * by getLanguages.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Language;

import java.util.List;

public class LanguageGroup extends ProfileGroup {

    private List<Language> languages;

    public LanguageGroup(List<Language> languages) {
        this.languages = languages;
    }

    public List<Language> getLanguages() {
        return languages;
    }
}
