/*
 * Shows one language as an editable, deletable row. The title and level text are looked up through
 * an injected ProfileStore from the ids stored on the language. Delete and edit clicks go to the
 * listener with the bound language.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.ui.adapters.LanguagesAdapter.LanguagesListener;

import android.view.View;

import javax.inject.Inject;

public class LanguageHolder extends EditDeleteViewHolder implements View.OnClickListener {

    /**
     * Turns the language and level ids into display text in bind.
     */
    @Inject ProfileStore languageLookup;

    private Language language;

    private LanguagesListener listener;

    /**
     * Injection runs right after super, so languageLookup is set before any bind call. The
     * application context must be a JobsApplication, or the cast throws.
     */
    public LanguageHolder(View itemView) {
        super(itemView);
        ((JobsApplication)itemView.getContext().getApplicationContext()).getComponent().inject(this);
    }

    @Override
    void setListeners() {
        deleteView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    public void bind(Language language, LanguagesListener listener) {
        showContent();
        this.listener = listener;
        this.language = language;
        titleView.setText(languageLookup.getString(this.language.languageId));
        // The level id goes through getValue, while the language id above goes through getString.
        descriptionOneView.setText(languageLookup.getValue(this.language.languageLevelId));
        descriptionTwoView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == deleteView) {
            showLoading();
            listener.onDeleteLanguage(language);
        }
        else if (view == editView) {
            listener.onEditLanguage(language);
        }
    }
}
