package b.j.a;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The fragment library's FragmentActivity under the short compiled name the app's code uses; it
 * hands on to androidx.
 */
public class k extends FragmentActivity {

    public final FragmentManager d() {
        return getSupportFragmentManager();
    }
}
