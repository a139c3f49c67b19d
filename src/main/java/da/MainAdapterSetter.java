/*
 * Runnable that sets the stored ItemAdapter on the stored MainActivity's recyclerView when run;
 * both are captured at construction so the view change can run later.
 */
package da;

import adapter.ItemAdapter;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.MainActivity;

public class MainAdapterSetter implements Runnable {
    public final MainActivity activity;
    public final ItemAdapter adapter;

    public MainAdapterSetter(MainActivity activity, ItemAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.recyclerView.setAdapter(adapter);
    }
}
