package g;

import android.app.Activity;

/** Stand-in for AppCompatActivity: a plain Activity. */
public class i extends Activity {
}
