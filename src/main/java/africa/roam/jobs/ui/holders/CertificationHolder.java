/*
 * Shows one certification as an editable, deletable row with its title and a "Type | year" line,
 * and hides the second description line. Delete and edit clicks go to the listener with the bound
 * certification.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.ui.adapters.CertificationsAdapter.CertificationsListener;

import android.view.View;

public class CertificationHolder extends EditDeleteViewHolder implements View.OnClickListener {

    private Certification certification;

    private CertificationsListener listener;

    public CertificationHolder(View itemView) {
        super(itemView);
    }

    @Override
    void setListeners() {
        deleteView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    public void bind(Certification certification, CertificationsListener listener) {
        showContent();
        this.listener = listener;
        this.certification = certification;
        titleView.setText(this.certification.title);
        String type = certification.getType();
        // Sentence-cases the type, so "ONLINE COURSE" becomes "Online course". substring(0, 1)
        // needs at least one character, so an empty type throws here.
        String typeCaps = type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
        descriptionOneView.setText(String.format("%s | %s", typeCaps, certification.getYearReceived()));
        descriptionTwoView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == deleteView) {
            showLoading();
            listener.onDeleteCertification(certification);
        }
        else if (view == editView) {
            listener.onEditCertification(certification);
        }
    }
}
