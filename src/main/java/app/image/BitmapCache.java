/*
 * Holds one bitmap and one path shared across screens; the capture code stores its result here.
 */
package app.image;

import android.graphics.Bitmap;

public class BitmapCache {
    public Bitmap bitmap;
    public static BitmapCache instance;
    public String path;

    /**
     * Creates the holder on first call and returns the same one afterwards. Its fields are public
     * and callers set them directly.
     */
    public static BitmapCache getInstance(){
        if(instance == null){
            instance = new BitmapCache();
        }
        return instance;
    }
}
