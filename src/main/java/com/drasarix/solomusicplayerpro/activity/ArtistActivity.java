/*
 * Shows one artist's songs as a list and that artist's albums as a grid, with two tabs to switch
 * between them and a floating player bar. The artist id comes from the launching intent. onCreate
 * opens a Realm and sets up the tab state. onStart reads the artist and its non-blacklisted songs
 * in index order, groups those songs into album entries with loadAlbums, and attaches both
 * adapters. The activity registers on the EventBus in onStart and unregisters in onStop, and
 * playback events in between update the player bar. The Realm opened in onCreate serves every
 * query here and is closed in onDestroy.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.FloatingPlayingMenu;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.PlaybackEvent;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.model.ArtistData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.crashlytics.android.Crashlytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ArtistActivity extends AppCompatActivity {
    @Bind(R.id.artist) MyTextView artistText;
    @Bind(R.id.no_of_albums) MyTextView noOfAlbumsText;
    @Bind(R.id.no_of_songs) MyTextView noOfSongsText;
    @Bind(R.id.no_songs) MyTextView noSongsText;
    @Bind(R.id.all_of_me) MyTextView allOfMeText;
    @Bind(R.id.all_of_me_indicator) View allOfMeIndicator;
    @Bind(R.id.albums) MyTextView albumsText;
    @Bind(R.id.albums_indicator) View albumsIndicator;
    @Bind(R.id.ic_overflow) RelativeLayout icOverflow;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.album_gridview) GridView mGridView;
    @Bind(R.id.all_songs_list) ListView mListView;
    /**
     * Set to this activity in onCreate and handed to the adapters.
     */
    Context context;
    /**
     * Theme colors cached by applyColors. The tab handlers give accentColor to the tab that is not
     * selected and secondaryTextColor to the selected one.
     */
    int primaryTextColor, secondaryTextColor, accentColor;
    Realm realm;
    long artistId;
    ArtistData artist;
    /**
     * Stays null until onStart runs the query, which is why the tab handlers check it for null.
     */
    RealmResults songs = null;
    AllSongsAdapter songAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter songAnimationAdapter;
    /**
     * True while the songs list is the visible tab. Each tab handler acts only when this flag says
     * the other tab is showing.
     */
    boolean showingAllOfMe = false;
    /**
     * Album entries built by loadAlbums; the same list object backs albumAdapter and is reused on
     * every start.
     */
    List albumItems = new ArrayList();
    AlbumGridAdapter albumAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter albumAnimationAdapter;
    FloatingPlayingMenu musicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // layout picks up its attributes.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        Crashlytics.log(0, "ArtistActivity", "onCreateView()");
        ButterKnife.bind(this);

        // applyColors uses bound views, so it can only run after ButterKnife.bind has filled them.
        applyColors();
        context = this;
        realm = Realm.getDefaultInstance();
        // A missing extra reads as 0, which is taken to mean that no artist was given.
        artistId = getIntent().getLongExtra("artistId", 0);
        if (artistId == 0) {
            Toast.makeText(this, R.string.error_artist, Toast.LENGTH_LONG).show();
            finish();
        }

        // Starts on the songs tab: the albums label takes the accent color and its indicator and
        // grid are hidden, while the songs indicator and list are shown. This is the same state
        // onAllOfMeClick sets.
        albumsText.setTextColor(accentColor);
        albumsIndicator.setVisibility(View.GONE);
        mGridView.setVisibility(View.GONE);
        allOfMeIndicator.setVisibility(View.VISIBLE);
        allOfMeText.setTextColor(secondaryTextColor);
        mListView.setVisibility(View.VISIBLE);
        showingAllOfMe = true;

        // Created once here, then shown in onStart and dismissed in onStop.
        musicPlayer = new FloatingPlayingMenu(this);
    }

    public void applyTheme() {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {
        primaryTextColor = ThemeHelper.currentTheme.getTextColor();
        accentColor = ThemeHelper.currentTheme.getAccentColor();
        secondaryTextColor = ThemeHelper.currentTheme.getSecondaryTextColor();

        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        noOfSongsText.setTextColor(secondaryTextColor);
        noOfAlbumsText.setTextColor(primaryTextColor);
        artistText.setTextColor(primaryTextColor);
        artistText.setSelected(true);

        noSongsText.setTextColor(primaryTextColor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Looked up again on every start, so changes made while the screen was stopped show up. If
        // the artist is missing, the screen closes before any adapter or EventBus registration is
        // set up.
        artist = realm.where(ArtistData.class).equalTo("artistId", artistId).findFirst();
        if (artist == null) {
            Toast.makeText(this, R.string.error_artist, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        noSongsText.setText(R.string.no_songs_by_artist);
        artistText.setText(artist.getArtistName());
        int number = artist.getNumberOfSongs();
        // getQuantityString picks the plural form for number and also formats number into it. For
        // example, 1 gives the singular string containing 1 and 5 gives the plural string
        // containing 5.
        noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs, number, number));

        number = artist.getNumberOfAlbums();
        noOfAlbumsText.setText(getResources().getQuantityString(R.plurals.numberOfAlbums, number, number));

        // Lists only songs not marked blacklisted, sorted by their index field in ascending order.
        songs = realm.where(SongData.class).equalTo("artistId", artistId).equalTo("blacklisted", false).findAllSorted("index", Sort.ASCENDING);
        if (songs != null && songs.size() != 0) {
            noSongsText.setVisibility(View.GONE);

            // loadAlbums builds its entries from songs, so it needs the query above. It runs
            // before the grid adapter is created over albumItems.
            loadAlbums();
            songAdapter = new AllSongsAdapter(context, songs);
            // Each adapter is wrapped in an alpha-in animation adapter, which is given the list
            // view it animates before being set on that view.
            songAnimationAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(songAdapter);
            songAnimationAdapter.setAbsListView(mListView);
            mListView.setAdapter(songAnimationAdapter);
            mListView.setOnItemClickListener(new ArtistSongClickListener(this));

            albumAdapter = new AlbumGridAdapter(context, R.layout.item_album_fragment, albumItems);
            albumAnimationAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(albumAdapter);
            albumAnimationAdapter.setAbsListView(mGridView);
            mGridView.setAdapter(albumAnimationAdapter);
            mGridView.setOnItemClickListener(new ArtistAlbumClickListener(this));
        }
        else
            noSongsText.setVisibility(View.VISIBLE);

        // This registration is paired with the unregister in onStop. The player bar is shown only
        // when the playback queue has songs and the bar is not already showing.
        EventBus.getDefault().register(this);
        if (PlaybackQueue.hasSongs() && !musicPlayer.isShowing())
            musicPlayer.show();
    }

    // Groups the artist's songs by album and counts the songs of each album.
    public void loadAlbums() {
        albumItems.clear();
        Iterator itr = songs.iterator();
        SongData song;
        // Keyed by album id so that each album gets one entry. For example, songs with album ids
        // 7, 7 and 9 give entry 7 with songCount 2 and entry 9 with songCount 1.
        HashMap<Long, ArtistAlbumEntry> hashMap = new HashMap<>();
        while(itr.hasNext()) {
            song = (SongData) itr.next();
            long albumId = song.getAlbumId();
            if (!hashMap.containsKey(albumId)) {
                ArtistAlbumEntry entry = new ArtistAlbumEntry(this);
                entry.type = 2;
                // The album record is read from Realm once, when the first song of that album is
                // seen.
                entry.album = realm.where(AlbumData.class).equalTo("albumId", albumId).findFirst();
                entry.songCount = 1;
                hashMap.put(albumId, entry);
            }
            else {
                ArtistAlbumEntry entry = hashMap.get(albumId);
                entry.songCount++;
                hashMap.put(albumId, entry);
            }
        }

        // Entries are added in HashMap iteration order, not in song index order.
        Iterator<ArtistAlbumEntry> listItr = hashMap.values().iterator();
        while(listItr.hasNext())
            albumItems.add(listItr.next());
    }

    /**
     * Switches to the songs tab. A click on the tab that is already showing does nothing, so the
     * animations are not replayed.
     */
    public void onAllOfMeClick(View view) {
        if (!showingAllOfMe) {
            showingAllOfMe = true;
            albumsText.setTextColor(accentColor);
            albumsIndicator.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
            allOfMeIndicator.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInRight).duration(250).playOn(allOfMeIndicator);
            allOfMeText.setTextColor(secondaryTextColor);
            YoYo.with(Techniques.Pulse).duration(250).playOn(allOfMeText);
            // songs is checked for null because it is only set in onStart.
            if (songs != null && songs.size() > 0) {
                noSongsText.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(300).playOn(mListView);
            }
            else {
                noSongsText.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like onAllOfMeClick but for the album grid, with 200 ms indicator animations. The
     * empty text is shown when loadAlbums produced no entries.
     */
    public void onShowAlbumsClick(View view) {
        if (showingAllOfMe) {
            showingAllOfMe = false;
            allOfMeText.setTextColor(accentColor);
            allOfMeIndicator.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            albumsIndicator.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInLeft).duration(200).playOn(albumsIndicator);
            albumsText.setTextColor(secondaryTextColor);
            YoYo.with(Techniques.Pulse).duration(200).playOn(albumsText);
            if (albumItems != null && albumItems.size() > 0) {
                noSongsText.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(300).playOn(mGridView);
            }
            else {
                noSongsText.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a fresh popup, anchored to the overflow view, on each click. Item clicks are handled
     * by ArtistMenuItemClickListener, which is given this activity.
     */
    public void onOverflowClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this, icOverflow);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.overflow_menu_artist_activity, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new ArtistMenuItemClickListener(this));
        popupMenu.show();
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Adds no items; this screen's actions live in the overflow popup.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Swallows the hardware menu key so that nothing opens on it. Every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
        } // switch
        return(super.onKeyDown(keyCode, e));
    }

    /**
     * Event types 1 to 3 only update the play/pause icon, type 4 calls refresh on the player bar,
     * and any other type is ignored.
     */
    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event) {
        switch (event.getEventType()) {
            case 1:
                musicPlayer.updatePlayPauseIcon();
                break;

            case 2:
                musicPlayer.updatePlayPauseIcon();
                break;

            case 3:
                musicPlayer.updatePlayPauseIcon();
                break;

            case 4:
                musicPlayer.refresh();
                break;
        }
    }

    /**
     * Closes the player bar's menu when the screen is paused. The bar itself stays until onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer.isMenuShowing())
            musicPlayer.hideMenu();
    }

    @Override
    public void onStop() {
        // Balances the register in onStart, so no playback events reach the activity while it is
        // stopped.
        EventBus.getDefault().unregister(this);
        if (musicPlayer.isShowing())
            musicPlayer.dismiss();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "ArtistActivity", "onDestroy()");
        // Closes the Realm opened in onCreate; the songs results and album records came from this
        // instance.
        realm.close();
        super.onDestroy();
    }
}
