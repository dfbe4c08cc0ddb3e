/*
 * Shows the songs added during the last few weeks, newest first, with a song count, a total
 * duration and play, shuffle and enqueue buttons in a list header. onCreate applies the theme,
 * binds views, opens a Realm instance, and adds the header and footer. onStart reloads the songs,
 * builds a new adapter, registers with EventBus and shows the floating playback controller when
 * the queue has songs. onStop and onDestroy undo these steps in reverse. The songs list and the
 * totals are shared state that loadRecentSongs clears and refills in place, for both onStart and
 * refreshSongs.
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
import com.raltaria.adapters.base.noop.NoOpAnimationAdapter;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;

public class RecentlyAddedPlaylistActivity extends AppCompatActivity {

    /**
     * These fields are package-private so that the view binder in this package can assign them
     * during ButterKnife.bind.
     */
    @Bind(R.id.duration) MyTextView durationText;
    @Bind(R.id.no_of_songs) MyTextView noOfSongsText;
    @Bind(R.id.playlist) MyTextView playlistText;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.ic_overflow) RelativeLayout icOverflow;
    @Bind(R.id.no_songs) MyTextView noSongsText;
    @Bind(R.id.song_list) ListView mListView;

    // Data
    Context activityContext;
    Realm realm;
    RecentSongsAdapter songAdapter;
    NoOpAnimationAdapter wrapperAdapter;
    FloatingPlayingMenu playbackController;
    /**
     * Holds unmanaged copies of the query results, so its contents stay readable after the Realm
     * is closed.
     */
    RealmList songs = new RealmList();
    int songCount = 0;
    long totalDuration = 0L;
    /**
     * Read again from preferences on every load, so this default only stands until loadRecentSongs
     * first runs.
     */
    int recentWeeks = 2; // By default loading recent 2 weeks

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before setContentView, so the inflated layout uses the current
        // theme.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_playlist);
        Crashlytics.log(0, "RecentlyAddedPlaylistActivity", "onCreateView()");
        // Must come before applyColors, which dereferences the bound fields and would throw on
        // null.
        ButterKnife.bind(this);
        applyColors();
        // Assigned before setupActionButtons, which reads activityContext to fetch the content
        // descriptions.
        activityContext = this;
        realm = Realm.getDefaultInstance();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.footer_listview, null, false);
        // The footer and header are added here, before onStart sets an adapter, and passing false
        // keeps them from being selected.
        mListView.addFooterView(footer, null, false);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout topButtons = (RelativeLayout)header.findViewById(R.id.top_buttons);
        topButtons.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());
        mListView.addHeaderView(header, null, false);
        setupActionButtons(header);
        
        playbackController = new FloatingPlayingMenu(this);
    }

    public void applyTheme()
    {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors()
    {
        int mTextColor = ThemeHelper.currentTheme.getTextColor();
        int mAccentColor = ThemeHelper.currentTheme.getAccentColor();
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        durationText.setTextColor(mAccentColor);
        noOfSongsText.setTextColor(mTextColor);
        playlistText.setTextColor(mTextColor);
        playlistText.setSelected(true);
        noSongsText.setTextColor(mTextColor);
    }
    @Override
    protected void onStart() {
        super.onStart();
        playlistText.setText(getResources().getString(R.string.recently_added));
        loadRecentSongs();
        updateEmptyState();
        // A new adapter is built on every start, so the list reflects songs added while the screen
        // was stopped.
        songAdapter = new RecentSongsAdapter(this, activityContext, songs);
        songAdapter.setSongs(songs);
        wrapperAdapter = new NoOpAnimationAdapter(songAdapter);
        wrapperAdapter.setListView(mListView);
        mListView.setAdapter(wrapperAdapter);
        mListView.setOnItemClickListener(new RecentlyAddedItemClickListener(this));
        if(songCount > 0) {
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs, songCount,songCount));
            // The "+" suffix marks the minutes as a lower bound.
            durationText.setText(Utils.millisToMinutes(totalDuration) + "+ min.");
        } else {
            // The zero case uses fixed strings instead of the plural resource.
            noOfSongsText.setText("0 songs");
            durationText.setText("0 minutes");
        }
        // Paired with unregister in onStop, so events are only received while the screen is
        // visible.
        EventBus.getDefault().register(this);
        // The isShowing check stops a second show when the controller is already up.
        if(PlaybackQueue.hasSongs() && !playbackController.isShowing())
        {
            playbackController.show();
        }
    }

    public void updateEmptyState()
    {
        if(songs == null || songs.size() == 0) {
            noSongsText.setText(R.string.no_added_songs);
            noSongsText.setVisibility(View.VISIBLE);
        } else {
            noSongsText.setVisibility(View.GONE);
        }
    }

    public void loadRecentSongs()
    {
        // getTime is captured before add() mutates the calendar, so date stays at the present as
        // the upper bound.
        Calendar currentTime = Calendar.getInstance();
        Date date = currentTime.getTime();
        recentWeeks = GeneralPreferences.getRecentlyAddedPlaylistTime(this);
        // With recentWeeks 2 the calendar moves back 14 days. With 4 it moves back 28 days.
        currentTime.add(Calendar.DATE, -(recentWeeks * 7));
        Date dateToTrack = currentTime.getTime();

        // The reset happens before the query, so an empty result leaves zero totals instead of the
        // previous load's values.
        songs.clear();
        songCount = 0;
        totalDuration = 0L;
        // We need date added time in seconds not in milliseconds
        RealmResults results = realm.where(SongData.class)
                .equalTo("blacklisted", false)
                .greaterThanOrEqualTo("dateAdded", dateToTrack.getTime() / 1000) // Fetch only recent songs
                .lessThanOrEqualTo("dateAdded", (date.getTime() / 1000)) // Stop at current date
                .findAllSorted("dateAdded", Sort.DESCENDING); // Sort descending
        // dateAdded is compared in seconds, so the millisecond times are divided by 1000. For
        // example, 5000 ms becomes 5 s. Blacklisted songs are excluded.
        if(results.size() > 0)
        {
            songCount = results.size();
            // The summed duration is what millisToMinutes later converts for the label.
            totalDuration = results.sum("duration").longValue();
            // subList(0, songCount) covers every result, and copyFromRealm detaches the copies
            // from the Realm instance.
            songs.addAll(realm.copyFromRealm(results.subList(0, songCount)));
        }
    }

    /**
     * Needs songAdapter, which is created in onStart. With no songs the list empties and the labels
     * show zero.
     */
    public void refreshSongs() {
        loadRecentSongs();
        updateEmptyState();
        if (songCount > 0) {
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs, songCount, songCount));
            durationText.setText(Utils.millisToMinutes(totalDuration) + "+ min.");
            // Passes the refilled list to the adapter again before notifying it.
            songAdapter.setSongs(songs);
            songAdapter.notifyDataSetChanged();
        } else {
            songAdapter.notifyDataSetInvalidated();
            noOfSongsText.setText("0 songs");
            durationText.setText("0 minutes");
        }
    }

    /**
     * The popup is always anchored to icOverflow, whichever view v triggered the click.
     */
    public void onOverflowClick(View v)
    {
        // Creating a popup menu
        PopupMenu popupMenu = new PopupMenu(this, icOverflow);
        popupMenu.getMenuInflater().inflate(R.menu.overflow_menu_smart_playlist, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PlaylistMenuListener(this));
        popupMenu.show();
    }

    /**
     * Takes the header view, because the three buttons live inside it and not in the activity
     * layout.
     */
    void setupActionButtons(View v) {
        // Play
        RelativeLayout playAllButton = (RelativeLayout) v.findViewById(R.id.action_play_all);
        playAllButton.setContentDescription(activityContext.getResources().getString(R.string.cd_play_playlist));
        // Shuffle
        RelativeLayout shuffleAllButton = (RelativeLayout) v.findViewById(R.id.action_shuffle_all);
        shuffleAllButton.setContentDescription(activityContext.getResources().getString(R.string.cd_shuffle_playlist));
        // Add to Queue
        RelativeLayout addAllToQueueButton = (RelativeLayout) v.findViewById(R.id.action_add_all_to_q);
        addAllToQueueButton.setContentDescription(activityContext.getResources().getString(R.string.cd_enqueue_playlist));

        playAllButton.setOnClickListener(new PlayAllClickListener(this));
        shuffleAllButton.setOnClickListener(new ShuffleAllClickListener(this));
        addAllToQueueButton.setOnClickListener(new AddAllToQueueClickListener(this));
    }
    
    public void onBack(View v){
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no options menu content is shown.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware MENU key is consumed here, so it does nothing on this screen.
        if ((keyCode == KeyEvent.KEYCODE_MENU)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event)
    {
        // Event types 1 to 3 only update the play/pause icon, 4 refreshes the controller, and
        // other types are ignored.
        switch (event.getEventType()) {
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

    @Override
    public void onPause() {
        super.onPause();
        // onPause hides only the controller's menu. The controller itself is dismissed later, in
        // onStop.
        if(playbackController.isMenuShowing())
        {
            playbackController.hideMenu();
        }
    }

    @Override
    public void onStop(){
        // Unregisters before super.onStop, mirroring the register call in onStart.
        EventBus.getDefault().unregister(this);
        if(playbackController.isShowing())
        {
            playbackController.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "RecentlyAddedPlaylistActivity", "onDestroy()");
        // Closes the Realm instance opened in onCreate. songs holds unmanaged copies, so it is
        // unaffected.
        realm.close();
        super.onDestroy();
    }
}
