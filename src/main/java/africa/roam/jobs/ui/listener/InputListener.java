/*
 * Callbacks for an input step: a message title, a chosen item, or cancellation.
 */
package africa.roam.jobs.ui.listener;

public interface InputListener {

    void onMessage(String title);

    void onSelected(String item);

    void onCancel();
}
