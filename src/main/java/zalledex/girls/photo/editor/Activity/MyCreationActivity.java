/*
 * Lists saved creations: onCreate scans the app's folder under external storage, keeps files over
 * 1024 bytes whose path names a JPEG or PNG in the shared static imagePaths list, and shows them
 * in a grid. Item clicks and the back button are handled by separate listener classes.
 */
package zalledex.girls.photo.editor.Activity;

import app.editor.listeners.MyCreationBackClickListener;
import app.editor.listeners.MyCreationPreviewClickListener;

import adapters.ImageGridAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import base.BaseActivity;

import da.AppConstants;

import zalledex.girls.photo.editor.R;

import util.PathUtil;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {
    /**
     * Static, so the list is reachable from other classes without an instance; onCreate clears and
     * refills it each time this screen is created.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static int selectedIndex;
    public ImageGridAdapter adapter;
    public ImageView backButton;
    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.gridView = findViewById(R.id.creation_grid);
        this.adapter = new ImageGridAdapter(this, imagePaths);
        imagePaths.clear();
        // listFiles returns null when the folder is missing or unreadable, which leads to the
        // empty-folder branch and an empty grid.
        File[] fList = new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppConstants.appName + "/").listFiles();
        if (fList != null) {
            // Walks the array from last to first, so the grid shows files in the reverse of the
            // order listFiles returned.
            for (int i = fList.length - 1; i >= 0; i--) {
                String uri = fList[i].toString();
                File f = new File(uri);
                Log.d(PathUtil.builder("").append(f.length()).toString(), PathUtil.builder("").append(f.length()).toString());
                // Files of 1 KB or less are treated as invalid images
                if (f.length() > 1024) {
                    // The extension may appear anywhere in the path and must match case, so
                    // "a.JPG" is skipped while "a.png.tmp" is kept.
                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                        imagePaths.add(uri);
                    }
                } else {
                    Log.e("Invalid Image", "Delete Image");
                }
                System.out.println(uri);
            }
        } else {
            System.out.println("Empty Folder");
        }
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new MyCreationPreviewClickListener(this));
        this.backButton = findViewById(R.id.creation_back);
        this.backButton.setOnClickListener(new MyCreationBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        Intent next = new Intent(this, StartActivity.class);
        // CLEAR_TASK with NEW_TASK drops every activity in the current task, so StartActivity
        // becomes its only entry.
        next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(next);
        finish();
    }
}
