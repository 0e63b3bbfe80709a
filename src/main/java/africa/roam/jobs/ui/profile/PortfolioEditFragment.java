/*
 * Lets the user add or edit one portfolio entry with a title and a link. Both fields are checked
 * for presence, and the link must also match Android's Patterns.WEB_URL. Valid values are written
 * into the Portfolio object. On save, the entry is posted as a one-item PortfolioList2 together
 * with a flag that is true when adding. The fragment then waits on the EventBus for
 * PortfolioSavedEvent, which closes the screen, or PortfolioSaveFailedEvent, which shows a toast.
 * The handlers receive events only between onStart and onStop.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.bus.PortfolioSaveFailedEvent;
import africa.roam.jobs.event.bus.PortfolioSavedEvent;
import africa.roam.jobs.event.PortfolioList2;
import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.ui.OverviewActivity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds or edits a single portfolio entry. Saving happens elsewhere: this posts a
 * PortfolioList2 and waits for a saved or failed event back.
 */
public class PortfolioEditFragment extends BaseEditFragment
    implements View.OnClickListener {
  /**
   * True when the given portfolio already has a title. This chooses the toolbar title, hides the
   * hint, and sets the add flag posted on save.
   */
  private boolean editMode = false;

  private TextInputEditText titleInput;
  private TextInputEditText linkInput;
  private RelativeLayout saveButton;
  private RelativeLayout progressView;
  private TextView hintText;

  private Portfolio portfolio;

  /**
   * Arguments are attached only for a non-null portfolio. With null, onCreate finds no "PORTFOLIO"
   * key, and portfolio and editMode keep their defaults.
   */
  public static PortfolioEditFragment newInstance(Portfolio portfolio) {
    PortfolioEditFragment fragment = new PortfolioEditFragment();
    Bundle bundle = new Bundle();
    if (portfolio != null) {
      bundle.putSerializable("PORTFOLIO", portfolio);
      fragment.setArguments(bundle);
    }
    return fragment;
  }

    /**
     * Assumes the host is an OverviewActivity, because the cast fails for any other activity. The
     * hint stays visible only when adding.
     */
    private void populateFields() {
        if (editMode) {
            ((OverviewActivity)getActivity())
                .setToolbarTitle(getString(R.string.edit_profile));
    hintText.setVisibility(View.GONE);
  } else {
    ((OverviewActivity)getActivity())
        .setToolbarTitle(getString(R.string.add_new_section));
    }

    titleInput.setText(portfolio.getTitle());
    linkInput.setText(portfolio.getLink());
  }

  private void showProgress(boolean visible) {
    progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Checks both fields even after the first one fails, so both errors can show at once. A valid
   * field is written into portfolio right away. For example, title "Site" with link "abc" stores
   * the title, sets the URL error on the link and returns false.
   */
  private boolean validateInputs() {
    boolean valid = true;

    if (titleInput.getText().toString().isEmpty()) {
      titleInput.setError(getString(R.string.profile_basic_required));
      valid = false;
    } else {
      portfolio.setTitle(titleInput.getText().toString());
    }

    if (linkInput.getText().toString().isEmpty()) {
      linkInput.setError(getString(R.string.profile_basic_required));
      valid = false;
    } else {
      if (Patterns.WEB_URL.matcher(linkInput.getText().toString()).matches()) {
        portfolio.setLink(linkInput.getText().toString());
      } else {
        linkInput.setError(getString(R.string.valid_url_error));
        valid = false;
      }
    }

    return valid;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().containsKey("PORTFOLIO")) {
      portfolio =
          (Portfolio)getArguments().getSerializable("PORTFOLIO");
      editMode = portfolio.getTitle() != null;
    }
  }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_portfolio_add_edit, container, false);

    hintText = rootView.findViewById(R.id.fragment_portfolio_add_edit_hint);

        progressView = rootView
                .findViewById(R.id.fragment_portfolio_add_edit_progress_bar);
        titleInput = rootView.findViewById(R.id.fragment_portfolio_add_edit_title);
        linkInput = rootView.findViewById(R.id.fragment_portfolio_add_edit_link);
        saveButton = rootView.findViewById(R.id.fragment_portfolio_add_edit_save);

    saveButton.setOnClickListener(this);

    return rootView;
  }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

  /**
   * The dirty flag latches. Once a field differs from the portfolio's stored value, this keeps
   * returning true until a valid save clears the flag in onClick.
   */
  @Override
  public boolean hasUnsavedChanges() {
    if (!dirty) {
      if (!titleInput.getText().toString().equals(portfolio.getTitle())) {
        dirty = true;
      } else if (!linkInput.getText().toString().equals(portfolio.getLink())) {
        dirty = true;
      }
    }
    return dirty;
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are filled only when a portfolio was passed in, because populateFields reads its
        // title and link.
        if (portfolio != null) {
            populateFields();
        }
  }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PortfolioSaveFailedEvent event) {
        showProgress(false);
        // Every save failure shows the link-format message, whatever the failure event carries.
        Toast.makeText(getActivity(), getString(R.string.link_format_invalid), Toast.LENGTH_SHORT)
                .show();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PortfolioSavedEvent event) {
        showProgress(false);
        // A successful save leaves the screen through the activity's back handling.
        getActivity().onBackPressed();
    }

  @Override
  public void onClick(View v) {
    if (v == saveButton) {
            if (validateInputs()) {
                // The flag is cleared before posting, so going back after a save is not reported
                // as unsaved changes.
                dirty = false;
      showProgress(true);
      List<Portfolio> portfolios = new ArrayList<>(1);
      portfolios.add(portfolio);
                // The list always holds exactly this one entry. The second argument is true for a
                // new entry and false for an edit.
                EventBus.getDefault().post(new PortfolioList2(portfolios, !editMode));
            }
        }
    }
}
