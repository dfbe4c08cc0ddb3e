/*
 * Shows the songs whose play count reaches a threshold set in preferences, leaving out blacklisted
 * ones, ordered from most to least played. onCreate sets the theme, inflates and binds the layout,
 * opens a Realm instance and adds the list header and footer. onStart loads the songs through
 * loadSongs, builds a fresh adapter, fills the summary texts and registers for playback events,
 * which onStop unregisters. Header buttons, list clicks and the overflow menu are handled by
 * separate listener classes that receive this activity, and onDestroy closes the Realm instance.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.FloatingPlayingMenu;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.PlaybackEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MostPlayedPlaylistActivity extends AppCompatActivity {
    Context context;

    /**
     * ButterKnife.bind in onCreate fills these fields, and they stay null until then, so
     * applyColors must run after binding.
     */
    @Bind(R.id.duration) MyTextView durationText;
    @Bind(R.id.no_of_songs) MyTextView noOfSongsText;
    @Bind(R.id.playlist) MyTextView playlistText;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.ic_overflow) RelativeLayout icOverflow;
    @Bind(R.id.no_songs) MyTextView noSongsText;
    @Bind(R.id.song_list) ListView mListView;

    MostPlayedSongsAdapter songAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter wrapperAdapter;
    FloatingPlayingMenu playbackController;
    Realm realm;
    /**
     * Holds detached copies of the query results. loadSongs clears and refills it on every load,
     * and it is passed to the adapter.
     */
    RealmList songs = new RealmList();
    /**
     * songCount and totalDuration are recomputed by loadSongs, and songCount decides between the
     * plural summary and the fixed zero texts.
     */
    int songCount = 0;
    long totalDuration = 0;
    /**
     * Minimum play count a song needs. Every load overwrites it from GeneralPreferences, so the
     * initial 1 only lasts until the first load.
     */
    int playCountThreshold = 1;


    @Override protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so that the inflated views
        // pick it up.
        applyTheme();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_playlist);
        Crashlytics.log(0, "MostPlayedActivity", "onCreateView()");

        ButterKnife.bind(this);
        applyColors();
        // Assigned before setupHeaderButtons and the later loadSongs, both of which read it.
        context = this;

        //Get reference to Realm
        realm = Realm.getDefaultInstance();

        //Add footer view to listView
        LayoutInflater inflaterFooter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflaterFooter.inflate(R.layout.footer_listview, null, false);
        // The header and footer are added here, before onStart sets the adapter, and passing false
        // makes them non-selectable.
        mListView.addFooterView(footerView, null, false);

        //Add header views to listView
        final View headerView;
        LayoutInflater inflaterHeader = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflaterHeader.inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout topButtonsLayout = (RelativeLayout) headerView.findViewById(R.id.top_buttons);
        topButtonsLayout.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());
        mListView.addHeaderView(headerView, null, false);
        setupHeaderButtons(headerView);

        //Create playback controls
        playbackController = new FloatingPlayingMenu(this);
    }


    public void applyTheme(){
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }


    public void applyColors(){
        int primaryText = ThemeHelper.currentTheme.getTextColor();
        int secondaryText = ThemeHelper.currentTheme.getSecondaryTextColor();
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        durationText.setTextColor(secondaryText);
        noOfSongsText.setTextColor(primaryText);
        playlistText.setTextColor(primaryText);
        playlistText.setSelected(true);
        noSongsText.setTextColor(primaryText);
    }


    @Override protected void onStart() {
        super.onStart();

        //Set the title
        playlistText.setText(getResources().getString(R.string.most_played));

        loadSongs();
        updateEmptyView();

        // A new adapter is built on every start, so returning to the activity rebinds the list
        // with freshly loaded songs.
        songAdapter = new MostPlayedSongsAdapter(this, context, songs);
        songAdapter.setSongs(songs);

        //Animation adapter
        wrapperAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(songAdapter);
        wrapperAdapter.setAbsListView(mListView);//For animation

        mListView.setAdapter(wrapperAdapter);
        mListView.setOnItemClickListener(new MostPlayedItemClickListener(this));

        // For example, three qualifying songs give the plural string for 3 and the summed duration
        // followed by "+ min.", while none give the fixed zero texts.
        if (songCount > 0) {
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs,
                    songCount,songCount));
            durationText.setText(Utils.millisToMinutes(totalDuration) + "+ min.");

        } else {
            noOfSongsText.setText("0 songs");
            durationText.setText("0 minutes");
        }

        //Register for Eventbus
        EventBus.getDefault().register(this);

        //show play controls if a song is set
        if(PlaybackQueue.hasSongs()){
            if(!playbackController.isShowing()){
                playbackController.show();
            }
        }
    }


    public void updateEmptyView() {
        // Both null and an empty list show the no-played-songs message.
        if (songs == null || songs.size() == 0) {
            noSongsText.setText(R.string.no_played_songs);
            noSongsText.setVisibility(View.VISIBLE);
        } else {
            noSongsText.setVisibility(View.GONE);

        }
    }


    public void loadSongs() {
        // Reads context, so loadSongs must run after onCreate has assigned it.
        playCountThreshold = GeneralPreferences.getMostPlayedPlaylistThreshold(context);
        // Resetting the list and the totals first keeps repeated loads from stacking duplicates.
        songs.clear();
        songCount = 0;
        totalDuration = 0;
        //pick songs from database
        RealmResults songsList = realm.where(SongData.class)
                .greaterThanOrEqualTo("playCount", playCountThreshold)
                .equalTo("blacklisted", false)
                .findAll();

        if (songsList.size() > 0) {
            // For example, with a threshold of 3 and songs played 5, 3 and 2 times, the query
            // keeps two songs and the sort puts the one played 5 times first.
            songsList = songsList.sort("playCount", Sort.DESCENDING);
            songCount = songsList.size();
            totalDuration = songsList.sum("duration").longValue();
            //Copy the sorted results into the playlist
            songs.addAll(realm.copyFromRealm(songsList.subList(0,songCount)));
        }
    }


    /**
     * Reloads in place and reuses songAdapter, so it must not run before onStart has created the
     * adapter.
     */
    public void refreshSongs(){
        loadSongs();
        updateEmptyView();
        if (songCount > 0) {
            //If song list is found
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs,
                    songCount,songCount));
            durationText.setText(Utils.millisToMinutes(totalDuration) + "+ min.");

            songAdapter.setSongs(songs);
            songAdapter.notifyDataSetChanged();

        } else {
            // When nothing qualifies, the adapter is invalidated instead of being handed the
            // emptied list.
            songAdapter.notifyDataSetInvalidated();
            noOfSongsText.setText("0 songs");
            durationText.setText("0 minutes");
        }
    }


    public void onOverflowClick(View v) {
        // The popup is anchored to icOverflow, not to the view v that was passed in.
        PopupMenu popupMenu = new PopupMenu(this, icOverflow);
        popupMenu.getMenuInflater().inflate(R.menu.overflow_menu_smart_playlist, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MostPlayedMenuListener(this));
        popupMenu.show();
    }


    /**
     * Called from onCreate after context is set, and each of the three listeners receives this
     * activity.
     */
    void setupHeaderButtons(final View view) {
        RelativeLayout playButton = (RelativeLayout) view.findViewById
                (R.id.action_play_all);
        playButton.setContentDescription(context.getResources().getString(R.string.cd_play_playlist));
        RelativeLayout shuffleButton = (RelativeLayout) view.findViewById
                (R.id.action_shuffle_all);
        shuffleButton.setContentDescription(context.getResources().getString(R.string.cd_shuffle_playlist));
        RelativeLayout queueButton = (RelativeLayout) view.findViewById
                (R.id.action_add_all_to_q);
        queueButton.setContentDescription(context.getResources().getString(R.string.cd_enqueue_playlist));

        playButton.setOnClickListener(new MostPlayedPlayClickListener(this));
        shuffleButton.setOnClickListener(new MostPlayedShuffleClickListener(this));
        queueButton.setOnClickListener(new MostPlayedQueueClickListener(this));
    }


    public void onBack(View v) {
        this.finish();
    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        //Consume the menu key
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe public void onPlaybackUpdateEvent(PlaybackEvent event) {
        // Event types 1 to 3 only update the play/pause icon, type 4 refreshes the whole
        // controller, and any other type is ignored.
        switch (event.getEventType()){
            case 1:
                playbackController.updatePlayPauseIcon();
                break;
            case 2:
                playbackController.updatePlayPauseIcon();
                break;
            case 3:
                playbackController.updatePlayPauseIcon();
                break;
            case 4:
                playbackController.refresh();
                break;
        }
    }


    @Override public void onPause() {
        super.onPause();
        // Only the expanded menu is hidden here, and the controller itself is dismissed in onStop.
        if(playbackController.isMenuShowing()){
            playbackController.hideMenu();
        }
    }


    @Override public void onStop() {
        // Undoes the registration made in onStart so that the next onStart can register again.
        EventBus.getDefault().unregister(this);
        if (playbackController.isShowing()) {
            playbackController.dismiss();
        }
        super.onStop();
    }


    @Override protected void onDestroy() {
        Crashlytics.log(0, "MostPlayedActivity", "onDestroy()");
        // Closes the instance opened in onCreate, while songs holds unmanaged copies rather than
        // managed rows.
        realm.close();
        super.onDestroy();
    }
}
