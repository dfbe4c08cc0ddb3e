/*
 * Checks the settings screens and what they change: blacklisting folders from the Folders tab and
 * whitelisting them again, the minimum duration that filters the library, theme, language and
 * start screen, and album art in the player and the media session. Helpers find things by the text
 * they show: drawer opens the browser's drawer when the row is hidden, row searches the view with
 * id list, pick chooses an item in the showing MaterialDialog, and click performs an item click so
 * the list's own listeners run. Library state is read from Realm, where songsShown counts the
 * songs not blacklisted. Settings that apply on the next start are checked by closing the Host and
 * starting a new one, which must keep the stored preferences.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadata;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.Request;
import com.drasarix.solomusicplayerpro.activity.BlacklistActivity;
import com.drasarix.solomusicplayerpro.activity.BrowserActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.activity.SettingsActivity;
import com.drasarix.solomusicplayerpro.fragments.AlbumsFragment;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.LanguageHelper;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.BlacklistedFolder;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.transforms.CircleCropTransform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import host.Device;
import host.Host;
import io.realm.Realm;

/** Jobs 48-54: folder blacklist, whitelist, duration threshold, theme, language, start screen, album art. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /** The cover embedded in stubs/media/Street Tales/02 Lamplight.mp3. */
    private static final int COVER = 0xFFFF00FF;
    /**
     * The restart tests replace this with a new Host, so tearDown closes the latest one.
     */
    private Host host;
    /**
     * The default locale before the test, put back in tearDown in case a language change set it,
     * so later tests read English strings.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        host.close();
        Locale.setDefault(locale);
    }

    /** Taps a row of the browser's drawer, opening the drawer first when it is closed. */
    private void drawer(String row) {
        // find throws IllegalArgumentException when the row is not shown, taken here to mean the
        // drawer is closed; the one second wait lets it open before the tap.
        try {
            host.find(row);
        } catch (IllegalArgumentException closed) {
            host.tap("Menu");
            host.waitSeconds(1);
        }
        host.tap(row);
    }

    private void openSettings() {
        drawer("Settings");
        assertTrue(host.top() instanceof SettingsActivity);
    }

    /** Picks the row with this text in the list dialog that shows. */
    private void pick(String text) {
        // Clicks the first item whose toString equals the text. getChildAt(i) is the right row
        // only while the list starts at item 0, so the item must be on screen without scrolling.
        ListView list = ((MaterialDialog) host.dialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                host.pump();
                return;
            }
        }
        throw new IllegalArgumentException("no item " + text);
    }

    /**
     * Joins the text of every TextView under the view, depth first, each followed by a space; a
     * row holding A and 3 gives "A 3 ".
     */
    private String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private View row(String text) {
        AbsListView list = (AbsListView) host.find("list");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Padding both sides with spaces matches whole words only, so Boat does not match a
            // row reading Paper Boats. Only rows laid out on screen are searched.
            if ((" " + texts(list.getChildAt(i))).contains(" " + text + " ")) {
                return list.getChildAt(i);
            }
        }
        throw new IllegalArgumentException("no row " + text);
    }

    private void click(View row) {
        // Takes the position and id from the parent list rather than a child index, so a row found
        // by row works even when the list is scrolled.
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        host.pump();
    }

    /**
     * Blacklisted songs stay in Realm with a flag, so they are skipped here instead of counting
     * rows.
     */
    private long songsShown() {
        long count = 0;
        for (SongData song : Realm.getDefaultInstance().where(SongData.class).findAll()) {
            count += song.isBlacklisted() ? 0 : 1;
        }
        return count;
    }

    /** Long-presses the folder row that shows this name in the Folders tab. */
    private void blacklist(String folder) {
        drawer("Folders");
        // A long press blacklists the folder at once, with no dialog to confirm.
        row(folder).performLongClick();
        host.pump();
    }

    @Test
    public void job48_blacklistingAFolderFromTheFoldersTabDropsItsSongs() {
        blacklist("Street Tales");
        assertNull(host.dialog());
        assertEquals("Library updated", ShadowToast.getTextOfLatestToast());
        assertEquals(5, songsShown());
        assertEquals("Street Tales", Realm.getDefaultInstance().where(BlacklistedFolder.class).findFirst().getFolderName());
        // The folder's row leaves the Folders tab, and All Songs keeps Aurora while dropping
        // Cobblestone, which is in Street Tales.
        assertFalse(host.describe().contains("Street Tales"));
        drawer("All Songs");
        assertTrue(host.describe().contains("Aurora"));
        assertFalse(host.describe().contains("Cobblestone"));
    }

    @Test
    public void job49_whitelistingFromSettingsBringsTheSongsBack() {
        blacklist("Street Tales");
        openSettings();
        host.tap("folder_blacklist_layout");
        assertTrue(host.top() instanceof BlacklistActivity);
        // The whitelist button stays disabled until a folder is ticked.
        assertFalse(host.find("whitelist").isEnabled());
        ((TextView) host.find("checkbox")).performClick();
        assertTrue(host.find("whitelist").isEnabled());
        host.tap("whitelist");
        assertNull(host.dialog());
        assertEquals("Library updated", ShadowToast.getTextOfLatestToast());
        // All seven songs return, and the empty-list view shows as no folder is left.
        assertEquals(7, songsShown());
        assertEquals(View.VISIBLE, host.find("no_blacklist").getVisibility());
        assertNull(Realm.getDefaultInstance().where(BlacklistedFolder.class).findFirst());
    }

    @Test
    public void whitelistingOneOfTwoFoldersLeavesNothingPickedAndANewSongInABlacklistedFolderStaysHidden() {
        blacklist("Street Tales");
        blacklist("Singles");
        // Singles holds two more songs: 7 - 2 - 2 = 3 shown.
        assertEquals(3, songsShown());
        // a song added to a blacklisted folder, found by the next scan
        SongData cobblestone = Realm.getDefaultInstance().where(SongData.class).equalTo("title", "Cobblestone").findFirst();
        // A MediaStore row in Cobblestone's folder, with the same artist and album; clearing the
        // up-to-date flag makes opening All Songs rescan.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, cobblestone.getPath() + "/03 Alley.ogg");
        values.put(MediaStore.Audio.Media.TITLE, "Alley");
        values.put(MediaStore.Audio.Media.ARTIST, cobblestone.getArtistName());
        values.put(MediaStore.Audio.Media.ARTIST_ID, cobblestone.realmGet$artistId()); // the artist id
        values.put(MediaStore.Audio.Media.ALBUM, cobblestone.getAlbumName());
        values.put(MediaStore.Audio.Media.ALBUM_ID, cobblestone.getAlbumId());
        // 15000 ms is above the 10 s threshold, so the duration filter does not drop it and only
        // the blacklist can hide it.
        values.put(MediaStore.Audio.Media.DURATION, 15000);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        host.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        GeneralPreferences.setAllDataUpToDate(host.app, false);
        drawer("All Songs");
        // The scan flags the new song as blacklisted, so the count stays at 3.
        assertTrue(Realm.getDefaultInstance().where(SongData.class).equalTo("title", "Alley").findFirst().isBlacklisted());
        assertEquals(3, songsShown());

        openSettings();
        host.tap("folder_blacklist_layout");
        // the rows go by name: Singles, then Street Tales; leaving the screen drops a pick
        ((TextView) host.find("checkbox")).performClick();
        // Takes the top screen through stop and restart; the tick is lost, so whitelist is
        // disabled again.
        host.stack.get(host.stack.size() - 1).pause().stop().restart().resume();
        host.waitSeconds(1);
        assertFalse(host.find("whitelist").isEnabled());
        ((TextView) host.find("checkbox")).performClick();
        host.tap("whitelist");
        assertEquals(5, songsShown());
        assertFalse(host.find("whitelist").isEnabled());
    }

    @Test
    public void job50_theMinimumDurationRescansTheLibrary() {
        openSettings();
        assertEquals("10 seconds", ((TextView) host.find("duration_threshold_value")).getText().toString());
        host.tap("duration_threshold_layout");
        ((MaterialDialog) host.dialog()).getInputEditText().setText("12");
        host.tap("OK");
        assertNull(host.dialog());
        assertEquals("Library updated", ShadowToast.getTextOfLatestToast());
        assertEquals("12 seconds", ((TextView) host.find("duration_threshold_value")).getText().toString());
        assertEquals(12, GeneralPreferences.getDurationThreshold(host.app));
        // Raising it to 12 rescans; the songs shorter than 12000 ms are gone from Realm entirely
        // rather than flagged, leaving four.
        long songs = 0;
        for (SongData song : Realm.getDefaultInstance().where(SongData.class).findAll()) {
            assertTrue(song.getDuration() >= 12000);
            songs++;
        }
        assertEquals(4, songs);
    }

    @Test
    public void theDurationDialogTakesOnlyZeroToNinetyNine() {
        openSettings();
        host.tap("duration_threshold_layout");
        MaterialDialog dialog = (MaterialDialog) host.dialog();
        dialog.getInputEditText().setText("100");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getInputEditText().setText("");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getInputEditText().setText("0");
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        host.tap("OK");
        // A threshold of 0 keeps all seven songs.
        assertEquals(7, Realm.getDefaultInstance().where(SongData.class).findAll().size());
    }

    @Test
    public void job51_theChosenThemeAppliesOnTheNextStart() {
        openSettings();
        host.tap("theme_layout");
        pick("Blue");
        // The theme is stored now but applies on the next start, so ThemeHelper.currentTheme is
        // read only after the restart.
        assertEquals("The theme applies after a restart", ShadowToast.getTextOfLatestToast());
        assertEquals("Blue", ((TextView) host.find("theme_value")).getText().toString());
        host.close();
        host = Host.start(true);
        assertEquals(R.style.AppTheme_Blue, ThemeHelper.currentTheme.getThemeResId());
        assertEquals(R.drawable.blue_bg_navigation, ThemeHelper.currentTheme.getDrawerBackground());
        openSettings();
        assertEquals("Blue", ((TextView) host.find("theme_value")).getText().toString());
        // A second choice, Red, must replace the stored Blue.
        host.tap("theme_layout");
        pick("Red");
        host.close();
        host = Host.start(true);
        assertEquals(R.style.AppTheme_Red, ThemeHelper.currentTheme.getThemeResId());
    }

    @Test
    public void job52_theChosenLanguageShowsOnTheNextStart() {
        openSettings();
        host.tap("language_layout");
        pick("Español");
        assertEquals("The language applies after a restart", ShadowToast.getTextOfLatestToast());
        assertEquals("Español", LanguageHelper.getPreferredLanguage(host.app));
        host.close();
        host = Host.start(true);
        assertTrue(host.top() instanceof BrowserActivity);
        // After the restart the drawer's settings row reads Ajustes, so it is tapped by that text.
        host.tap("Ajustes");
        assertEquals("Idioma", ((TextView) host.find("language")).getText().toString());
        assertEquals("Español", ((TextView) host.find("language_value")).getText().toString());
        // The other languages are checked without restarting: toLanguageCode turns the shown name
        // into a code, and applyLanguage gives back an object whose strings are in that language.
        String[][] others = {{"Português", "Configurações"}, {"русский", "Настройки"}, {"Türk", "Ayarlar"}};
        for (String[] other : others) {
            String code = LanguageHelper.toLanguageCode(other[0]);
            assertEquals(other[1], LanguageHelper.applyLanguage(host.app, code).getString(R.string.settings));
        }
    }

    @Test
    public void job53_theBrowserOpensOnTheChosenScreen() {
        openSettings();
        host.tap("default_screen_layout");
        pick("Albums");
        assertEquals("Albums", ((TextView) host.find("default_screen_value")).getText().toString());
        host.close();
        host = Host.start(true);
        // The start screen is the fragment placed in container when the browser starts.
        assertTrue(host.top().getFragmentManager().findFragmentById(R.id.container) instanceof AlbumsFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = Device.SystemSideSession.class)
    public void job54_albumArtAsPlayerBackgroundAndOnTheLockScreen() throws Exception {
        // The theme's background resource, read before any setting changes, to compare with.
        int theme = ThemeHelper.currentTheme.getBackgroundResId();
        openSettings();
        // Turns album art as player background on.
        host.tap("art_as_bg_checkbox");
        assertTrue(GeneralPreferences.getAlbumArtAsPlayerBackground(host.app));
        host.back();
        drawer("All Songs");
        // Northern Lights has no cover: the placeholder and the theme's background
        click(row("Aurora"));
        Activity player = host.top();
        assertTrue(player instanceof PlayerActivity);
        // With art as background the top shade shows, even when the song has no cover.
        assertEquals(View.VISIBLE, player.findViewById(R.id.top_shade).getVisibility());
        assertEquals(theme, shown(player, R.id.layout_background));
        assertEquals(R.drawable.unknown_art, shown(player, R.id.roundedAlbumArt));
        // Street Tales carries a plain magenta cover in its files
        host.back();
        click(row("Cobblestone"));
        player = host.top();
        // The cover's colour reaches the centre of the background, the round art and the album art
        // the media session publishes.
        assertEquals(COVER, centre(player, R.id.layout_background));
        assertEquals(COVER, centre(player, R.id.roundedAlbumArt));
        assertEquals(COVER, centre(Device.SystemSideSession.shown.metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)));
        host.back();
        openSettings();
        // Art on the lock screen starts on, so one tap turns it off.
        host.tap("art_on_lock_checkbox");
        assertFalse(GeneralPreferences.getAlbumArtOnLockscreen(host.app));
        // the session now shows the theme's background instead of the album's art
        assertNotEquals(COVER, centre(Device.SystemSideSession.shown.metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)));
        // Turning art as background off hides the shade and puts back the theme's background,
        // checked by its resource id.
        host.tap("art_as_bg_checkbox");
        host.back();
        drawer("All Songs");
        click(row("Cobblestone"));
        player = host.top();
        assertEquals(View.GONE, player.findViewById(R.id.top_shade).getVisibility());
        assertEquals(theme, shadowOf(player.findViewById(R.id.layout_background).getBackground()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRoundArtIsCutFromTheMiddleOfAWideCover() {
        // blue, the cover's colour, blue: side by side
        Bitmap wide = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        Canvas middle = new Canvas(wide);
        // Clipping to x 10 to 20 leaves only the middle 10 x 10 square in the cover's colour.
        middle.clipRect(10, 0, 20, 10);
        middle.drawColor(COVER);
        // Asked for 30 x 10, the transform gives the cover's colour at the centre only when the
        // crop is taken from the middle, not from an edge.
        Bitmap art = new CircleCropTransform(host.app).transform(BitmapResource.obtain(wide, new BitmapPoolAdapter()), 30, 10).get();
        assertEquals(COVER, centre(art));
    }

    /** The drawable resource an image view shows. */
    private static int shown(Activity activity, int id) {
        // Compared by resource id, so this identifies only drawables loaded from a resource.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Middle pixel, rounding down: a 30 x 10 bitmap gives (15, 5).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour at the middle of a view, as drawn once Glide's picture is in and has faded in. */
    private int centre(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        // Waits while the Glide request in the view's tag is running, for at most 500 Host.moment
        // calls; the tag must hold a Request, or the cast fails.
        for (int i = 0; i < 500 && ((Request) view.getTag()).isRunning(); i++) {
            Host.moment();
        }
        // The view must already be laid out with a non-zero size, as createBitmap rejects a width
        // or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // the first frame starts the cross-fade, a second later it is over
        view.draw(new Canvas(bitmap));
        host.waitSeconds(1);
        view.draw(new Canvas(bitmap));
        return centre(bitmap);
    }

}
