/*
 * Shows one playlist, read from Realm by the id passed in the launching intent, as a drag-sortable
 * song list with a header of play, shuffle and enqueue buttons and a footer. onCreate applies the
 * theme, binds the views, and adds the header and footer. Each time the screen becomes visible,
 * onStart re-reads the playlist, copies its members in play order into an in-memory list, and
 * builds the drag controller and adapter. Helper listener classes are given this activity and call
 * back into it. The current playlist record sits in a static field, and while visible the activity
 * keeps a floating player menu in step with playback events.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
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
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;
import com.crashlytics.android.Crashlytics;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlaylistActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Id of the playlist to show, taken from the intent extra, where 0 means none was given.
     */
    private long playlistId;
    PlaylistSongAdapter adapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter adapterWrapper;
    @Bind(R.id.song_list)
    DragSortListView mListView;
    @Bind(R.id.duration)
    MyTextView durationText;
    @Bind(R.id.no_of_songs)
    MyTextView noOfSongsText;
    @Bind(R.id.playlist)
    MyTextView playlistText;
    @Bind(R.id.no_songs)
    MyTextView noSongsText;
    @Bind(R.id.main_layout)
    RelativeLayout mainLayout;
    @Bind(R.id.ic_overflow)
    RelativeLayout icOverflow;
    Realm realm;
    /**
     * Detached copies of the playlist's members in play order. The adapter is built on this list,
     * and reloadPlaylist refills the same instance.
     */
    RealmList playlistSongs;
    FloatingPlayingMenu playbackHelper;
    Context context;
    /**
     * Static, so it is shared by all instances of the activity and outlives any one of them. It is
     * reassigned on each onStart and reloadPlaylist.
     */
    static PlaylistData playlistData;
    String name;

    /**
     * Both listeners are built with this activity and attached to the list in onStart.
     */
    private final DragSortListView.DragScrollProfile scrollProfile = new PlaylistSlideSpeedListener(this);
    private final DragSortListView.DropListener dropListener = new PlaylistMoveListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// setTheme has to run before super.onCreate and setContentView, because the theme is
    	// applied when the views are inflated.
    	applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        Crashlytics.log(0, "PlaylistActivity", "onCreateView()");
        // Binding must come before applyColors, which reads the bound fields.
        ButterKnife.bind(this);
        applyColors();
        // context is assigned before setupHeaderButtons below, which reads it.
        context = this;
        realm = Realm.getDefaultInstance();
        // A missing extra defaults to 0, which is treated as no playlist: a toast is shown and
        // finish() is called.
        playlistId = getIntent().getLongExtra("playlistId", 0);
        if (playlistId == 0) {
            Toast.makeText(this, R.string.error_playlist, Toast.LENGTH_LONG).show();
            finish();
        }

        // initialize the ListView header and footer
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.footer_listview, null, false);
        // Passing false makes the footer unselectable, so it does not react like a song row.
        mListView.addFooterView(footer, null, false);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout topButtons = (RelativeLayout) header.findViewById(R.id.top_buttons);
        topButtons.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());

        // The header and footer are added here, before onStart sets the adapter.
        mListView.addHeaderView(header, null, false);
        setupHeaderButtons(header);
        // Created once here because onStart, onPause and onStop all use it.
        playbackHelper = new FloatingPlayingMenu(this);
    }

    public void applyTheme() {
    	setTheme(ThemeHelper.currentTheme.getThemeResId());
    }
    public void applyColors() {
        int primaryColor = ThemeHelper.currentTheme.getTextColor();
        int secondaryColor = ThemeHelper.currentTheme.getSecondaryTextColor();
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        durationText.setTextColor(secondaryColor);
        noOfSongsText.setTextColor(primaryColor);
        playlistText.setTextColor(primaryColor);
        playlistText.setSelected(true);
        noSongsText.setTextColor(primaryColor);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-queried on every start so that changes made while the activity was stopped are picked
        // up. An unknown or deleted id gives null.
        playlistData = realm.where(PlaylistData.class)
                .equalTo("playlistId", Long.valueOf(playlistId)).findFirst();
        if (playlistData == null) {
            Toast.makeText(this, R.string.error_playlist, Toast.LENGTH_LONG).show();
            finish();
            // Returning here skips list setup and event registration for a playlist that does not
            // exist.
            return;
        }
        playlistText.setText(playlistData.getPlaylistName());
        int numberOfSongs = playlistData.getNumberOfSongs();
        noOfSongsText.setText(this.getResources().getQuantityString(R.plurals.numberOfSongs,
                numberOfSongs, numberOfSongs));
        // Shows the stored duration with "+ min." appended, so 42 becomes "42+ min.".
        durationText.setText(playlistData.getDuration()+ "+ min.");

        // Members are sorted ascending by playOrder, so orders 3, 1, 2 are shown as 1, 2, 3.
        RealmResults memberRealmResults = playlistData.getMembers().where()
        		.findAll().sort("playOrder", Sort.ASCENDING);
        playlistSongs = new RealmList();
        // copyFromRealm yields unmanaged copies, so reordering or removing items in this list does
        // not by itself change the database. subList(0, size) takes every result, and an empty
        // playlist gives an empty list that updateEmptyView then reports.
        playlistSongs.addAll(realm.copyFromRealm(memberRealmResults.subList(0, memberRealmResults.size())));
        updateEmptyView();

        // Set up drag listener
        DragSortController controller = new DragSortController(mListView);
        controller.setDragHandleId(R.id.drag_handle);
        // A drag starts as soon as a finger touches a row's drag_handle view. The same controller
        // serves as both the float-view manager and the touch listener.
        controller.setDragInitMode(DragSortController.ON_DOWN);
        mListView.setFloatViewManager(controller);
        mListView.setOnTouchListener(controller);
        mListView.setDropListener(dropListener);
        mListView.setDragScrollProfile(scrollProfile);


        adapter = new PlaylistSongAdapter(this, context, playlistSongs);
        adapter.setSongs(playlistSongs);
        // The wrapper fades rows in, and it needs the list view set through setAbsListView before
        // it is attached.
        adapterWrapper = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(adapter);
        adapterWrapper.setAbsListView(mListView);

        mListView.setAdapter(adapterWrapper);
        mListView.setOnItemClickListener(new PlaylistItemClickListener(this));
        // setup the events and events receiver
        EventBus.getDefault().register(this);
        // The floating player is shown only when the queue has songs and it is not already
        // showing, so a restart does not show it twice.
        if (PlaybackQueue.hasSongs() && !playbackHelper.isShowing())
            playbackHelper.show();
    }

    /**
     * Shows the "no songs" message for a null or empty list and hides it otherwise. It is called
     * after each load of playlistSongs.
     */
    public void updateEmptyView() {
        if (playlistSongs == null || playlistSongs.size() == 0) {
            noSongsText.setText(R.string.no_songs_in_playlist);
            noSongsText.setVisibility(View.VISIBLE);
        } else
            noSongsText.setVisibility(View.GONE);
    }

    /**
     * Builds a new popup on every click, anchored to the overflow icon rather than to the clicked
     * view. Item clicks go to a listener that holds this activity.
     */
    public void onOverflowClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this, icOverflow);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.overflow_menu_playlist_activity, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PlaylistMenuClickListener(this));
        popupMenu.show();
    }

    /**
     * Refreshes the screen in place. PlaylistHelper.loadPlaylistSongs is called before the record
     * is re-read. The same playlistSongs list is then cleared and refilled in play order, the
     * adapter is notified, and the header texts and empty view are updated as in onStart.
     */
    public void reloadPlaylist() {
        PlaylistHelper.loadPlaylistSongs(this, playlistData.getPlaylistId());
        playlistData = realm.where(PlaylistData.class)
                .equalTo("playlistId", Long.valueOf(playlistId)).findFirst();
        RealmResults memberRealmResults = playlistData.getMembers().where()
                .findAll().sort("playOrder", Sort.ASCENDING);
        playlistSongs.clear();
        playlistSongs.addAll(realm.copyFromRealm(memberRealmResults.subList(0, memberRealmResults.size())));
        adapter.setSongs(playlistSongs);
        adapter.notifyDataSetChanged();
        playlistText.setText(playlistData.getPlaylistName());
        int numberOfSongs = playlistData.getNumberOfSongs();
        noOfSongsText.setText(this.getResources().getQuantityString(R.plurals.numberOfSongs,
                numberOfSongs, numberOfSongs));
        durationText.setText(playlistData.getDuration()+ "+ min.");
        updateEmptyView();
    }

    /**
     * Gives each header action an accessibility description and a click listener that holds this
     * activity. It relies on context having been set in onCreate.
     */
    void setupHeaderButtons(View header) {
        RelativeLayout playAllLayout = (RelativeLayout) header.findViewById(R.id.action_play_all);
        playAllLayout.setContentDescription(context.getResources().getString(R.string.cd_play_playlist));
        RelativeLayout shuffleAllLayout = (RelativeLayout) header.findViewById(R.id.action_shuffle_all);
        shuffleAllLayout.setContentDescription(context.getResources().getString(R.string.cd_shuffle_playlist));
        RelativeLayout addAllToQueueLayout = (RelativeLayout) header.findViewById(R.id.action_add_all_to_q);
        addAllToQueueLayout.setContentDescription(context.getResources().getString(R.string.cd_enqueue_playlist));
        PlaylistPlayClickListener playclickListener = new PlaylistPlayClickListener(this);
        PlaylistShuffleClickListener shuffleListener = new PlaylistShuffleClickListener(this);
        PlaylistAddToQueueClickListener addToQueueListener = new PlaylistAddToQueueClickListener(this);

        playAllLayout.setOnClickListener(playclickListener);
        shuffleAllLayout.setOnClickListener(shuffleListener);
        addAllToQueueLayout.setOnClickListener(addToQueueListener);
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Returning true without inflating anything leaves the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // remove default menu creation
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow the menu key
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives playback updates posted on the EventBus.
     */
    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event) {
        // Types 1 to 3 only touch the play/pause icon and 4 refreshes the whole menu; any other
        // type is ignored.
        switch (event.getEventType()) {
            case 1:
            case 2:
            case 3:
                playbackHelper.updatePlayPauseIcon();
                break;
            case 4:
                playbackHelper.refresh();
                break;
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Collapses the expanded floating menu when the activity loses focus; the player itself
        // stays shown until onStop.
        if (playbackHelper.isMenuShowing()) {
            playbackHelper.hideMenu();
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
        if (playbackHelper.isShowing()) {
            playbackHelper.dismiss();
        }
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "PlaylistActivity", "onDestroy()");
        // Detaches the adapter, then closes the Realm instance opened in onCreate.
        mListView.setAdapter(null);
        realm.close();
        super.onDestroy();
    }
}
