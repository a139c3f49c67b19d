/*
 * Holds mutable static values read across the app: display names, a request code, link strings,
 * five shared bitmap slots and an image path.
 */
package da;

import android.graphics.Bitmap;

/**
 * Global static app settings and shared bitmaps.
 */
public class AppConstants {
	
	public static String appName="Girls Photo Editor";
	public static String appTitle="Girls Photo Editor";
	
	/**
	 * Appended after the "exit_44/" and "splash_44/" prefixes to build the endpoint paths that
	 * ExitRequestTask and SplashRequestTask fetch.
	 */
	public static int requestCode=1434;
	
	public static String gcmServiceUrl="http://api-host.example/apps/service/storeGCM/sample_developer";
	public static String playStoreUrl="https://play.google.com/store/apps/details?id=com.example.girls.photo.editor";
	public static String developerUrl="https://play.google.com/store/apps/developer?id=Sample+Developer";
	public static String blogUrl="https://sample-developer.example/";
	
	public static Bitmap firstBitmap;
	public static Bitmap secondBitmap;
	public static Bitmap thirdBitmap;
	public static Bitmap fourthBitmap;
	public static Bitmap fifthBitmap;
	
	public static String imagePath;
}
