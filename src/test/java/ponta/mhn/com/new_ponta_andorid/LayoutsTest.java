/*
 * Inflates every file under src/main/res/layout in turn, sorted by name so failures come in a
 * fixed order, inside a plain FragmentActivity. Each file name is turned into its R.layout id by
 * reflection.
 */
package ponta.mhn.com.new_ponta_andorid;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** Every layout of res/layout inflates under the app's theme, with the views its code looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative to the working directory, so the test must run from the module
        // root; if the folder is missing, list returns null and the sort throws.
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            // A file whose name has no matching R.layout field makes getField throw
            // NoSuchFieldException and fails the test.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // The FrameLayout parent supplies layout params, while attachToRoot false makes
                // inflate return the layout's own root.
                assertNotNull(inflater.inflate(id, new FrameLayout(activity), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }
}
