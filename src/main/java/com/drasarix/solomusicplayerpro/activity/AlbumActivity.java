/*
 * Lists the songs of one album, read from Realm, below a header that holds the album art, name,
 * artist, song count and play, shuffle and enqueue buttons. The album id arrives as an Intent
 * extra. onCreate builds the static parts, and onStart queries the album and its non-blacklisted
 * songs again, installs the adapter and registers for EventBus playback events, which onStop
 * undoes. Tapping a song copies the whole list into PlaybackQueue, starts PlaybackService and
 * opens PlayerActivity.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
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
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

public class AlbumActivity extends ListActivity {

    @Bind(R.id.album_art) ImageView albumArt;
    @Bind(R.id.no_of_songs) MyTextView noOfSongsText;
    @Bind(R.id.artist) MyTextView artistText;
    @Bind(R.id.album) MyTextView albumText;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.ic_overflow) RelativeLayout icOverflow;
    @Bind(R.id.no_songs) MyTextView noSongsText;
    
    Context context;
    /**
     * Opened in onCreate and closed in onDestroy. album and songs are managed objects that are
     * valid only while it is open.
     */
    Realm realm;
    SongItemAdapter songAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter headerAdapter;
    FloatingPlayingMenu playback;
    String artUrl;
    private long albumId;
    private long artistId;
    private String artistName;
    private AlbumData album;
    /**
     * When true and artistId is nonzero, only this artist's songs from the album are listed.
     */
    private boolean calledFromArtist = false;
    /**
     * Track-sorted, non-blacklisted songs of the album. It is replaced on each onStart and read by
     * the adapter, the empty message and item clicks.
     */
    RealmResults songs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the inflated layout picks it up.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        Crashlytics.log(0, "AlbumActivity", "onCreateView()");

        ButterKnife.bind(this);

        applyColors();

        context = this;
        realm = Realm.getDefaultInstance();

        // A missing extra reads as 0, which is treated as having no album to show.
        albumId = getIntent().getLongExtra("albumId", 0);
        if (albumId == 0) {
            Toast.makeText(this, R.string.error_album, Toast.LENGTH_LONG).show();
            finish();
        }
        
        artistId = getIntent().getLongExtra("artistId", 0);
        artistName = getIntent().getStringExtra("artistName");
        calledFromArtist = getIntent().getBooleanExtra("calledFromArtist", false);

        // Footer.
        View footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.footer_listview, null, false);
        // Passing false for isSelectable keeps the footer, like the header below, from reacting to
        // taps.
        getListView().addFooterView(footerView, null, false);

        // Header, top buttons.
        View headerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout topButtonsLayout = (RelativeLayout) headerView.findViewById(R.id.top_buttons);
        topButtonsLayout.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());
        // The header sits at list position 0, so song rows start at position 1.
        getListView().addHeaderView(headerView, null, false);
        setupHeaderButtons(headerView);

        playback = new FloatingPlayingMenu(this);
    }

    public void applyTheme() {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {
        int primaryTextColor = ThemeHelper.currentTheme.getTextColor();
        int secondaryTextColor = ThemeHelper.currentTheme.getSecondaryTextColor();

        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());

        noOfSongsText.setTextColor(secondaryTextColor);
        artistText.setTextColor(primaryTextColor);
        artistText.setSelected(true);
        albumText.setTextColor(primaryTextColor);
        albumText.setSelected(true);
        noSongsText.setTextColor(primaryTextColor);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The album is looked up again on each start, so changes made while the activity was
        // stopped show up. A missing album ends the screen before any field below is touched.
        album = realm.where(AlbumData.class).equalTo("albumId", albumId).findFirst();
        if (album == null) {
            Toast.makeText(this, R.string.error_album, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        albumText.setText(album.getAlbumName());

        artUrl = album.getAlbumArtUri();
        Glide.with(context).load(artUrl).placeholder(R.drawable.header_albums).into(albumArt);

        // Coming from an artist screen keeps the intent's artistName. Otherwise the name comes
        // from the album record.
        if (calledFromArtist && artistId != 0) {
            songs = realm.where(SongData.class).equalTo("albumId", albumId).equalTo("artistId", artistId)
                    .equalTo("blacklisted", false).findAll();
        }
        else {
            songs = realm.where(SongData.class).equalTo("albumId", albumId)
                    .equalTo("blacklisted", false).findAll();
            artistName = album.getArtistName();
        }
        // sort returns a new ordered result rather than reordering in place, hence the
        // reassignment.
        songs = songs.sort("track", Sort.ASCENDING);

        artistText.setText(artistName);

        int songsCount = songs.size();
        // songsCount is both the plural selector and the format argument, so 1 picks the singular
        // form and 12 picks the plural with 12 filled in.
        noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs,
                songsCount, songsCount));

        updateNoSongsText();

        songAdapter = new SongItemAdapter(context, songs);
        // The song adapter is wrapped in an alpha-in animation adapter, which is given the list
        // view before it is attached.
        headerAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(songAdapter);
        headerAdapter.setAbsListView(getListView());
        getListView().setAdapter(headerAdapter);

        // Registered here and unregistered in onStop, so each start and stop pair registers once.
        // EventBus rejects a second registration of the same subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The floating menu appears only when the playback queue holds songs and the menu is not
        // already showing.
        if (PlaybackQueue.hasSongs() && !playback.isShowing()) {
            playback.show();
        }
    }

    public void updateNoSongsText() {
        // The null check covers the time before the first query. An empty result shows the same
        // message.
        if (songs == null || songs.size() == 0) {
            noSongsText.setText(R.string.no_songs_in_album);
            noSongsText.setVisibility(RelativeLayout.VISIBLE);
        }
        else {
            noSongsText.setVisibility(RelativeLayout.GONE);
        }
    }

    public void onOverflowClick(View view) {
        // The popup is anchored to the overflow icon view rather than to the view that was
        // clicked.
        PopupMenu overflowMenu = new PopupMenu(AlbumActivity.this, icOverflow);
        overflowMenu.getMenuInflater().inflate(R.menu.overflow_menu_add_to_playlist, overflowMenu.getMenu());
        overflowMenu.setOnMenuItemClickListener(new AlbumMenuListener(this));
        overflowMenu.show();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        RealmList songQueue = new RealmList();
        // copyFromRealm detaches the songs, so the queue stays usable after this activity's Realm
        // closes in onDestroy. The subList spans the whole size, so every song is copied.
        songQueue.addAll(realm.copyFromRealm(songs.subList(0, songs.size())));
        // The header row takes position 0.
        PlaybackQueue.setQueue(songQueue, position - 1);
        Intent playService = new Intent(context, PlaybackService.class);
        playService.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        startService(playService);
        // The player screen opens right after the service start request, which Android handles
        // asynchronously.
        startActivity(new Intent(context, PlayerActivity.class));
    }

    /**
     * Gives each header button an accessibility description and a click listener built with this
     * activity. It must run after the header is inflated.
     */
    void setupHeaderButtons(View headerView) {
        RelativeLayout playAllButton = (RelativeLayout) headerView.findViewById(R.id.action_play_all);
        playAllButton.setContentDescription(context.getResources().getString(R.string.cd_play_album));
        RelativeLayout shuffleAllButton = (RelativeLayout) headerView.findViewById(R.id.action_shuffle_all);
        shuffleAllButton.setContentDescription(context.getResources().getString(R.string.cd_shuffle_album));
        RelativeLayout addAllToQueueButton = (RelativeLayout) headerView.findViewById(R.id.action_add_all_to_q);
        addAllToQueueButton.setContentDescription(context.getResources().getString(R.string.cd_enqueue_album));

        playAllButton.setOnClickListener(new AlbumPlayClickListener(this));
        shuffleAllButton.setOnClickListener(new AlbumShuffleClickListener(this));
        addAllToQueueButton.setOnClickListener(new AlbumAddToQueueClickListener(this));
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event) {
        // Types 1, 2 and 3 only update the play/pause icon, type 4 refreshes the floating menu,
        // and any other type is ignored.
        int eventType = event.getEventType();
        switch (eventType) {
            case 1:
                playback.updatePlayPauseIcon();
                break;
            case 2:
            case 3:
                playback.updatePlayPauseIcon();
                break;
            case 4:
                playback.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any open floating menu is closed when the activity pauses. The player itself stays until
        // onStop.
        if (playback.isMenuShowing()) {
            playback.hideMenu();
        }
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if (playback.isShowing()) {
            playback.dismiss();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "AlbumActivity", "onDestroy()");
        // Detaching the adapter before realm.close keeps the list from reading results of the
        // closed Realm.
        getListView().setAdapter(null);
        realm.close();
        super.onDestroy();
    }

}
