/*
 * Main browsing screen: a navigation drawer picks which library page (home, all songs, albums,
 * artists, genres, folders or playlist) fills the container, and a floating playback menu appears
 * while the queue has songs. onCreate applies the theme, inflates and binds the layout, restores
 * the saved queue, creates the floating menu and then shows the page chosen in preferences.
 * currentScreen records the page on display: click handlers use it to skip rebuilding the same
 * page, and updateHighlighter uses it to mark the matching drawer entry. The activity receives
 * playback and queue-reload events only between onStart and onStop, and onDestroy stops the
 * playback service when it is running but not active.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.ChangelogDialog;
import com.drasarix.solomusicplayerpro.FloatingPlayingMenu;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.event.PlaybackEvent;
import com.drasarix.solomusicplayerpro.event.QueueReloadEvent;
import com.drasarix.solomusicplayerpro.fragments.AlbumsFragment;
import com.drasarix.solomusicplayerpro.fragments.AllSongsFragment;
import com.drasarix.solomusicplayerpro.fragments.ArtistFragment;
import com.drasarix.solomusicplayerpro.fragments.FolderFragment;
import com.drasarix.solomusicplayerpro.fragments.GenreFragment;
import com.drasarix.solomusicplayerpro.fragments.HomeFragment;
import com.drasarix.solomusicplayerpro.fragments.PlaylistFragment;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowserActivity extends android.support.v7.app.AppCompatActivity {

    private Context context;
    /**
     * One marker per drawer entry; updateHighlighter makes at most one of them visible, the one
     * matching currentScreen.
     */
    @Bind(R.id.song_highlighter) ImageView songs_highlighter;
    @Bind(R.id.album_highlighter) ImageView album_highlighter;
    @Bind(R.id.artist_highlighter) ImageView artist_highlighter;
    @Bind(R.id.genre_highlighter) ImageView genre_highlighter;
    @Bind(R.id.folder_highlighter) ImageView folder_highlighter;
    @Bind(R.id.home_highlighter) ImageView home_highlighter;
    @Bind(R.id.playlist_highlighter) ImageView playlist_highlighter;
    @Bind(R.id.left_drawer) ScrollView drawerScrollView;
    @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @Bind(R.id.global_view) RelativeLayout mGlobalLayout;

    /**
     * Created in onCreate and used without null checks by onStart, both event handlers, onPause
     * and onStop, so all of them depend on onCreate having run first.
     */
    FloatingPlayingMenu playbackHelper;
    /**
     * Ask_Every_time matches no case in updateHighlighter, so while it holds, every highlighter
     * stays hidden. It persists only when the launch preference matches none of the known names.
     */
    StartPage currentScreen = StartPage.Ask_Every_time;

    private com.google.android.gms.analytics.Tracker tracker;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        Crashlytics.log(0,"BrowserActivity","onCreate()");

        // Must run before applyDrawerBackground, which dereferences drawerScrollView; until
        // binding, that field is still null.
        ButterKnife.bind(this);
        applyDrawerBackground();

        context = this;

        tracker = ((SoloMusicPlayerPro)getApplication()).getTracker();

        mDrawerLayout.addDrawerListener(new BrowserDrawerListener(this));

        // A positive status makes the activity show the queue-change toast and save the queue
        // state straight back; zero or a negative status does nothing here.
        int status = PlaybackQueue.loadPlaybackState();
        if (status > 0) {
            Toast.makeText(this, R.string.queue_change_msg, Toast.LENGTH_LONG).show();
            PlaybackQueue.savePlaybackState();
        }

        // Built before showStartupScreen and before onStart, which calls isShowing on it.
        playbackHelper = new FloatingPlayingMenu(this);

        showStartupScreen();
    }

    public void applyTheme() {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyDrawerBackground() {
        drawerScrollView.setBackgroundResource(ThemeHelper.currentTheme.getDrawerBackground());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with unregister in onStop. EventBus rejects a second registration of the same
        // subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        // The isShowing check keeps the floating menu from being shown twice when the activity
        // restarts while it is still up.
        if (PlaybackQueue.hasSongs() && !playbackHelper.isShowing())
            playbackHelper.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Compares the stored preference case-insensitively with fixed names. "Ask every time" shows
     * Home and opens the drawer; because showHome overwrites currentScreen, the value ends up as
     * Home. An unmatched name shows no page and leaves currentScreen unchanged. The changelog
     * check runs in every case.
     */
    public void showStartupScreen() {
        String screen = GeneralPreferences.getDefaultLaunchScreen(this);

        if (screen.equalsIgnoreCase("Ask every time")) {
            currentScreen = StartPage.Ask_Every_time;

            showHome();
            mDrawerLayout.openDrawer(Gravity.START);
        } else if (screen.equalsIgnoreCase("Home")) {
            showHome();

        } else if (screen.equalsIgnoreCase("Albums")) {
            showAlbums();

        } else if (screen.equalsIgnoreCase("Artists")) {
            showArtists();

        } else if (screen.equalsIgnoreCase("Genres")) {
            showGenres();

        } else if (screen.equalsIgnoreCase("Folders")) {
            showFolders();

        } else if (screen.equalsIgnoreCase("All Songs")) {
            showAllSongs();

        } else if (screen.equalsIgnoreCase("Playlist")) {
            showPlaylist();
        }
        ChangelogDialog.showChangelogIfUpdated(this);
    }

    /**
     * Each drawer click handler follows the same pattern: rebuild the page only if it is not
     * already current, and close the drawer either way. For example, tapping Home while on Home
     * only closes the drawer.
     */
    public void onHomeClick(View v) {
        if (currentScreen != StartPage.Home)
            showHome();
        mDrawerLayout.closeDrawer(drawerScrollView);
    }

    public void showHome() {
        currentScreen = StartPage.Home;
        // The title is set only when getActionBar returns a bar; with no bar, the page still
        // changes.
        if (getActionBar() != null)
            getActionBar().setTitle(R.string.home);

        // replace swaps out whatever fragment occupies R.id.container for a new instance. Nothing
        // is added to the back stack, so Back does not return to the previous page.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new HomeFragment());
        transaction.commit();
    }

    public void onAllSongsClick(View v) {
        if (currentScreen != StartPage.All_Songs)
            showAllSongs();
        mDrawerLayout.closeDrawer(drawerScrollView);
    }

    public void showAllSongs() {
        currentScreen = StartPage.All_Songs;
        if (getActionBar() != null)
            getActionBar().setTitle(R.string.all_songs);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new AllSongsFragment());
        transaction.commit();
    }

    public void onAlbumsClick(View v) {
        if (currentScreen != StartPage.Albums)
            showAlbums();
        mDrawerLayout.closeDrawer(drawerScrollView);
    }

    public void showAlbums() {
        currentScreen = StartPage.Albums;
        if (getActionBar() != null)
            getActionBar().setTitle(R.string.albums);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new AlbumsFragment());
        transaction.commit();
    }

    public void onArtistsClick(View v) {
        if (currentScreen != StartPage.Artists)
            showArtists();
        mDrawerLayout.closeDrawer(drawerScrollView);
    }

    public void showArtists() {
        currentScreen = StartPage.Artists;
        if (getActionBar() != null)
            getActionBar().setTitle(R.string.artists);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new ArtistFragment());
        transaction.commit();
    }

    public void onGenreClick(View v) {
        if (currentScreen != StartPage.Genres)
            showGenres();
        mDrawerLayout.closeDrawer(drawerScrollView);
    }

    public void showGenres() {
        currentScreen = StartPage.Genres;
        if (getActionBar() != null)
            getActionBar().setTitle(R.string.genres);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new GenreFragment());
        transaction.commit();
    }

    public void onFolderClick(View v) {
        if (currentScreen != StartPage.Folders)
            showFolders();
        mDrawerLayout.closeDrawer(drawerScrollView);
    }

    public void showFolders() {
        currentScreen = StartPage.Folders;
        if (getActionBar() != null)
            getActionBar().setTitle(R.string.folders);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new FolderFragment());
        transaction.commit();
    }

    public void onPlaylistClick(View v) {
        if (currentScreen != StartPage.Playlist)
            showPlaylist();
        mDrawerLayout.closeDrawer(drawerScrollView);
    }

    public void showPlaylist() {
        currentScreen = StartPage.Playlist;
        if (getActionBar() != null)
            getActionBar().setTitle(R.string.playlist);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new PlaylistFragment());
        transaction.commit();
    }

    /**
     * Settings and About close the drawer and start another activity; they leave currentScreen and
     * the shown page unchanged.
     */
    public void onSettingsClick(View v) {
        mDrawerLayout.closeDrawer(drawerScrollView);
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void onAboutClick(View v) {
        mDrawerLayout.closeDrawer(drawerScrollView);
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void openDrawer(View v) {
        mDrawerLayout.openDrawer(drawerScrollView);
    }

    /**
     * Hides every marker first so that a previous selection never stays lit. Then it shows the one
     * for currentScreen, or none at all for Ask_Every_time.
     */
    final void updateHighlighter() {
        hideAllHighlighters();
        switch (currentScreen) {
            case Home:
                home_highlighter.setVisibility(View.VISIBLE);
                break;

            case All_Songs:
                songs_highlighter.setVisibility(View.VISIBLE);
                break;

            case Albums:
                album_highlighter.setVisibility(View.VISIBLE);
                break;

            case Artists:
                artist_highlighter.setVisibility(View.VISIBLE);
                break;

            case Genres:
                genre_highlighter.setVisibility(View.VISIBLE);
                break;

            case Folders:
                folder_highlighter.setVisibility(View.VISIBLE);
                break;

            case Playlist:
                playlist_highlighter.setVisibility(View.VISIBLE);
                break;

            default: /* ignore */
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each marker's space in the layout, so the drawer entries do
     * not shift when the selection changes.
     */
    private void hideAllHighlighters() {
        home_highlighter.setVisibility(View.INVISIBLE);
        songs_highlighter.setVisibility(View.INVISIBLE);
        album_highlighter.setVisibility(View.INVISIBLE);
        artist_highlighter.setVisibility(View.INVISIBLE);
        genre_highlighter.setVisibility(View.INVISIBLE);
        folder_highlighter.setVisibility(View.INVISIBLE);
        playlist_highlighter.setVisibility(View.INVISIBLE);
    }

    /**
     * With no threadMode set, EventBus calls this on the thread that posted the event. Codes 1, 2
     * and 3 all update the play/pause icon, 4 refreshes the floating menu, and any other code is
     * ignored.
     */
    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event) {
        switch (event.getEventType()) {
            case 1:
                playbackHelper.updatePlayPauseIcon();
                break;

            case 2:
                playbackHelper.updatePlayPauseIcon();
                break;

            case 3:
                playbackHelper.updatePlayPauseIcon();
                break;

            case 4:
                playbackHelper.refresh();
                break;

            default: /* ignore this event; */
        }
    }

    /**
     * Runs on the main thread. A non-empty queue shows the floating menu if it is hidden, and does
     * nothing if it is already up. An empty queue dismisses the menu and, if the service is
     * running, asks it to stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueueReloadEvent(QueueReloadEvent holder) {
        if (PlaybackQueue.hasSongs() && !playbackHelper.isShowing())
            playbackHelper.show();
        else if (!PlaybackQueue.hasSongs() ) {

            if (playbackHelper.isShowing())
                playbackHelper.dismiss();

            if (PlaybackService.isRunning()) {
                Intent intent = new Intent(this, PlaybackService.class);
                    // startService with this action delivers the intent to the already running
                    // PlaybackService; the action string is what tells it to stop.
                    intent.setAction("com.drasarix.solomusicplayerpro.action.STOP");
                    startService(intent);
            }
        }    }

    /**
     * Only collapses the expanded menu; the floating player itself stays up until onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playbackHelper.isMenuShowing())
            playbackHelper.hideMenu();
    }

    @Override
    public void onStop() {
        // Unregistered before the menu is dismissed, so no event handler can show it again during
        // teardown.
        EventBus.getDefault().unregister(this);

        if (playbackHelper.isShowing())
            playbackHelper.dismiss();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0,"BrowserActivity","onDestroy()");
        // The service is stopped only when it is running and reports itself inactive. The same
        // STOP intent is sent as in onQueueReloadEvent.
        if (!PlaybackService.isActive() && PlaybackService.isRunning()) {
            Intent intent = new Intent(this, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.STOP");
            startService(intent);
        }

        super.onDestroy();
    }
}
