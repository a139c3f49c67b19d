/*
 * Runnable that sets the stored ItemAdapter on the stored BackActivity's recyclerView when run;
 * both are captured at construction so the view change can run later.
 */
package da;

import adapter.ItemAdapter;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.BackActivity;

public class BackAdapterSetter implements Runnable {
    public final BackActivity activity;
    public final ItemAdapter adapter;

    public BackAdapterSetter(BackActivity activity, ItemAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.recyclerView.setAdapter(adapter);
    }
}
