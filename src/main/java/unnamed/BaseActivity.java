package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own full-screen activities besides the main one (the photo viewer), on the
 * app's AppCompat theme.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
