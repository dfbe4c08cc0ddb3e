/*
 * Lists songs that were played at least once and are not blacklisted, most recently played first,
 * with header buttons to play, shuffle or enqueue them all. onStart reloads the songs from Realm
 * as detached copies, updates the empty notice, builds a new adapter and item-click listener,
 * fills the count and total duration, and registers for playback events. onStop unregisters and
 * onDestroy closes the Realm. The activity has its own bound ListView, and its listeners are each
 * handed this activity.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

public class LastPlayedPlaylistActivity extends android.support.v7.app.AppCompatActivity {


    @Bind(R.id.duration) MyTextView durationText;
    @Bind(R.id.no_of_songs) MyTextView noOfSongsText;
    @Bind(R.id.playlist) MyTextView playlistText;

    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.ic_overflow) RelativeLayout icOverflow;

    @Bind(R.id.no_songs) MyTextView noSongsText;

    @Bind(R.id.song_list) ListView mListView;

    Context context;
    Realm realm;
    LastPlayedSongsAdapter songAdapter;
    NoOpAnimationAdapter wrapperAdapter;
    FloatingPlayingMenu playbackController;

    /**
     * Reused across starts: loadSongs clears it and refills it with unmanaged copies, so it stays
     * readable after the Realm closes.
     */
    RealmList songs = new RealmList();
    /**
     * Both are set by loadSongs; totalDuration keeps its old value when nothing qualifies, but
     * onStart then shows fixed zero texts instead.
     */
    int songCount = 0;
    long totalDuration = 0;
    /**
     * Lowest playCount a song needs to be listed; 1 leaves out songs never played.
     */
    int  minPlayCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that inflation uses it.
        applyTheme();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_playlist);
        Crashlytics.log(0, "LastPlayedActivity", "onCreateView()");
        ButterKnife.bind(this);
        applyColors();

        context = this;
        realm = Realm.getDefaultInstance();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.footer_listview, null, false);
        // Header and footer are added once in onCreate, ahead of the adapter set in onStart, and
        // neither row is selectable.
        mListView.addFooterView(footerView, null, false);

        LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater2.inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout header = (RelativeLayout) headerView.findViewById(R.id.top_buttons);
        header.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());
        mListView.addHeaderView(headerView, null, false);
        setupTopButtons(headerView);

        playbackController = new FloatingPlayingMenu(this);

    }

    public void applyTheme () {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {

        int textColor = ThemeHelper.currentTheme.getTextColor();
        int accentColor = ThemeHelper.currentTheme.getAccentColor();

        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResId());
        durationText.setTextColor(accentColor);
        noOfSongsText.setTextColor(textColor);

        playlistText.setTextColor(textColor);
        playlistText.setSelected(true);

        noSongsText.setTextColor(textColor);

    }


    @Override
    protected void onStart() {
        super.onStart();

        playlistText.setText(getResources().getString(R.string.last_played));

        // loadSongs must run first, because updateEmptyState and the adapter both read songs.
        loadSongs();
        updateEmptyState();

        // The adapter receives the same list through its constructor and again through setSongs.
        songAdapter = new LastPlayedSongsAdapter(this, context, songs);
        songAdapter.setSongs(songs);
        wrapperAdapter = new NoOpAnimationAdapter(songAdapter);
        wrapperAdapter.setListView(mListView);
        mListView.setAdapter(wrapperAdapter);
        mListView.setOnItemClickListener(new LastPlayedItemClickListener(this));

        // With songs, the count uses the plural resource and the duration is the total passed
        // through Utils.millisToMinutes; with none, fixed zero strings are shown.
        if(songCount > 0) {
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs, songCount, songCount));
            durationText.setText(Utils.millisToMinutes(totalDuration) + "+ min.");
        } else {
            noOfSongsText.setText("0 songs");
            durationText.setText("0 minutes");
        }

        // This call is matched by EventBus.getDefault().unregister(this) in onStop.
        EventBus.getDefault().register(this);

        if(PlaybackQueue.hasSongs() && !playbackController.isShowing())
            playbackController.show();
    }

    public void updateEmptyState() {

        // The null check also covers songs, although the field is set when the activity is
        // constructed.
        if(songs == null || songs.size() == 0) {

            noSongsText.setText(R.string.no_played_songs);
            noSongsText.setVisibility(View.VISIBLE);

        } else {

            noSongsText.setVisibility(View.GONE);

        }

    }

    public void loadSongs () {

        // Clearing first stops songs from an earlier start being listed twice.
        songs.clear();

        // Filters on playCount and the blacklist flag and sorts by lastPlayed, newest first.
        RealmResults data = realm.where(SongData.class)
                .greaterThanOrEqualTo("playCount", minPlayCount)
                .equalTo("blacklisted", Boolean.valueOf(false))
                .findAllSorted("lastPlayed", Sort.DESCENDING);

        songCount = data.size();
        if(songCount > 0) {

            // The sum is taken only when results exist, and subList(0, songCount) covers every
            // result before copyFromRealm detaches them.
            totalDuration = data.sum("duration").longValue();
            songs.addAll(realm.copyFromRealm(data.subList(0, songCount)));

        }

    }

    /**
     * Anchors the add-to-playlist popup to the overflow icon and passes item clicks to
     * LastPlayedMenuListener.
     */
    public void onOverflowClick(View v) {

        PopupMenu popup = new PopupMenu(this, icOverflow);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.overflow_menu_add_to_playlist, popup.getMenu());

        popup.setOnMenuItemClickListener(new LastPlayedMenuListener(this));

        popup.show();

    }


    /**
     * Gives the three header buttons playlist content descriptions and listeners that are each
     * handed this activity.
     */
    void setupTopButtons(View headerView) {

        RelativeLayout playAll = (RelativeLayout) headerView.findViewById(R.id.action_play_all);
        playAll.setContentDescription(context.getResources().getString(R.string.cd_play_playlist));
        RelativeLayout shuffleAll = (RelativeLayout) headerView.findViewById(R.id.action_shuffle_all);
        shuffleAll.setContentDescription(context.getResources().getString(R.string.cd_shuffle_playlist));
        RelativeLayout toQueue = (RelativeLayout) headerView.findViewById(R.id.action_add_all_to_q);
        toQueue.setContentDescription(context.getResources().getString(R.string.cd_enqueue_playlist));

        playAll.setOnClickListener(new LastPlayedPlayClickListener(this));
        shuffleAll.setOnClickListener(new LastPlayedShuffleClickListener(this));
        toQueue.setOnClickListener(new LastPlayedQueueClickListener(this));
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * Returning true without inflating a menu leaves the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The hardware menu key is swallowed; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs only while registered; types 1 to 3 update the play/pause icon, 4 refreshes the
     * controller, and other types are ignored.
     */
    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent e) {

        switch (e.getEventType()) {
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

        // Closes the controller's expanded menu when the activity leaves the foreground.
        if(playbackController.isMenuShowing())
            playbackController.hideMenu();
    }

    @Override
    public void onStop() {

        // Balances the register in onStart, before the controller is dismissed.
        EventBus.getDefault().unregister(this);

        if(playbackController.isShowing())
            playbackController.dismiss();

        super.onStop();

    }

    @Override
    protected void onDestroy() {

        Crashlytics.log(0, "LastPlayedActivity", "onDestroy()");
        // songs holds unmanaged copies, so closing the Realm here does not take the list's data
        // away.
        realm.close();

        super.onDestroy();

    }

}
