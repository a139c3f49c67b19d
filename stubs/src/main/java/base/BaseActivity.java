// Stand-in for the AppCompat activity base class (AppCompat is not served here): a plain framework Activity.
package base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
