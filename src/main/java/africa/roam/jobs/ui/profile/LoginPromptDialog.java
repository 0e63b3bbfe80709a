/*
 * Dialog that asks the user to log in or sign up, with a message built around the saved-jobs
 * label. Cancel only dismisses it. Get started hands control to the host activity when it
 * implements DoneCallback; otherwise it opens the login screen with the session store's current
 * locale. In both cases the dialog then closes. The session store is injected in onCreate, before
 * the view and its click listeners exist.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.callback.DoneCallback;
import africa.roam.jobs.ui.LoginActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brightermonday.R;

import javax.inject.Inject;

public class LoginPromptDialog extends AppCompatDialogFragment {

    @Inject
    ApiSessionStore apiSessionStore;

    TextView messageView;


    public static LoginPromptDialog newInstance() {
        return new LoginPromptDialog();
    }

    /**
     * Shows the prompt under the "dialog" tag, unless a dialog already shows under it. On the back
     * stack, so Back dismisses it.
     */
    public static void showOnce(FragmentManager fragmentManager) {
        // Any fragment already under the dialog tag blocks a new one, so repeated calls show at
        // most one prompt.
        if (fragmentManager.findFragmentByTag("dialog") != null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.addToBackStack(null);
        newInstance().show(ft, "dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getContext().getApplicationContext())
                .getComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_register, container, false);


        messageView = (TextView) view.findViewById(R.id.display_message_dialog);

        // The hint text is formatted with the saved jobs label as its argument.
        messageView.setText(String.format(getString(R.string.login_or_sign_up_hint_favourites),
                getString(R.string.saved_jobs)));

        view.findViewById(R.id.dialog_login_register_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_login_register_get_started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A host activity that implements DoneCallback decides what happens next, and no
                // login screen is started from here.
                if (getActivity() instanceof DoneCallback) {
                    ((DoneCallback) getActivity()).onDone();
                } else {
                    // The login intent carries the locale from the injected session store and is
                    // started with request code 101.
                    startActivityForResult(LoginActivity.newLoginIntent(getActivity(), apiSessionStore.getCurrentLocale()), 101);
                }
                dismiss();
            }
        });
        return view;
    }
}
