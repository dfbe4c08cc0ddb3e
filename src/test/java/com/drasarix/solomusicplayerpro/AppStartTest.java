/*
 * Starts the app through the test Host and checks that it opens on the browser screen with the
 * media folder already scanned into Realm: seven songs whose titles, once sorted, begin with
 * "Aurora".
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasarix.solomusicplayerpro.activity.BrowserActivity;
import com.drasarix.solomusicplayerpro.model.SongData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Host;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Host host;

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theStartScansTheMediaFolderAndOpensTheBrowser() {
        host = Host.start(true);
        assertTrue(host.top() instanceof BrowserActivity);
        List<String> titles = new ArrayList<>();
        for (SongData song : Realm.getDefaultInstance().where(SongData.class).findAll()) {
            titles.add(song.getTitle());
        }
        // Realm's result order is not relied on here, so sorting is what makes index 0 the
        // alphabetically first title.
        Collections.sort(titles);
        assertEquals(7, titles.size());
        assertEquals("Aurora", titles.get(0));
    }
}
