/*
 * Shows one association as an editable, deletable row: bind puts the association name in the title
 * and the role in the first description line, and hides the second line. Delete and edit clicks go
 * to the listener together with the bound association.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.ui.adapters.AssociationsAdapter.AssociationsListener;

import android.view.View;

public class AssociationHolder extends EditDeleteViewHolder implements View.OnClickListener {

    private Association association;

    private AssociationsListener listener;

    public AssociationHolder(View itemView) {
        super(itemView);
    }

    @Override
    void setListeners() {
        deleteView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    public void bind(Association association, AssociationsListener listener) {
        showContent();
        this.listener = listener;
        this.association = association;
        titleView.setText(this.association.association);
        descriptionOneView.setText(this.association.role);
        descriptionTwoView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == deleteView) {
            // The row goes into its loading state before the listener hears about the delete. bind
            // calls showContent first, so rebinding a recycled row puts the content back.
            showLoading();
            listener.onDeleteAssociation(association);
        }
        else if (view == editView) {
            listener.onEditAssociation(association);
        }
    }
}
