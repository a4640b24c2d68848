/*
 * Checks that PrefsStore returns each type as written, including a string list, reads a missing
 * list as empty, and throws NullPointerException on a null key or value.
 */
package torrevel.com.newprojectminting.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    /**
     * Built fresh for each test on the Robolectric application.
     */
    PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());

    @Test
    public void valuesComeBackAsStored() {
        prefs.putFloat("f", 1.5f);
        prefs.putLong("l", 42L);
        prefs.putString("s", "text");
        prefs.putBoolean("b", true);
        // "b c" checks that an item containing a space comes back whole rather than split.
        prefs.putStringList("list", new ArrayList<>(List.of("a", "b c")));
        assertEquals(1.5f, prefs.getFloat("f"), 0);
        assertEquals(42L, prefs.getLong("l", 0));
        assertEquals("text", prefs.getString("s"));
        assertTrue(prefs.getBoolean("b"));
        assertEquals(List.of("a", "b c"), prefs.getStringList("list"));
    }

    @Test
    public void missingListReadsEmptyAndNullsThrow() {
        // An absent key gives an empty list, not null.
        assertTrue(prefs.getStringList("none").isEmpty());
        assertThrows(NullPointerException.class, () -> prefs.putBoolean(null, true));
        assertThrows(NullPointerException.class, () -> prefs.putString("s", null));
    }
}
