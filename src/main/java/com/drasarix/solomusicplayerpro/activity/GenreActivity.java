/*
 * Shows the songs of one genre, picked by a genreId intent extra, in a list with a header of play,
 * shuffle and enqueue buttons and a footer row. onCreate binds views, opens a Realm instance and
 * adds the header and footer. onStart looks the genre up, fills its name, song count and duration,
 * attaches the song adapter and registers for playback events; onStop unregisters, and onDestroy
 * closes the Realm. Tapping a song copies the whole sorted list into the playback queue, starts
 * PlaybackService with a play action and opens PlayerActivity, while a floating controller follows
 * PlaybackEvent updates.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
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
import com.drasarix.solomusicplayerpro.model.GenreData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.raltaria.adapters.base.noop.NoOpAnimationAdapter;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GenreActivity extends ListActivity {


    @Bind(R.id.duration) MyTextView durationText;
    @Bind(R.id.no_of_songs) MyTextView noOfSongsText;
    @Bind(R.id.genre) MyTextView genreText;

    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.ic_overflow) RelativeLayout icOverflow;

    @Bind(R.id.no_songs) MyTextView noSongsText;
    Context context;
    /**
     * Opened in onCreate and closed in onDestroy; the lookup in onStart and the copying in
     * onListItemClick both need it open.
     */
    Realm realm;
    SongListAdapter songAdapter;
    NoOpAnimationAdapter wrapperAdapter;
    FloatingPlayingMenu playbackController;
    /**
     * Zero means the extra was absent, which onCreate treats as an error.
     */
    private long genreId;
    private GenreData genre;
    /**
     * Live results over the genre's members sorted by index; stays null until onStart finds the
     * genre, and list positions map onto it once the header row is subtracted.
     */
    RealmResults songs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the layout inflates
        // with it.
        applyTheme();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_genre);
        Crashlytics.log(0, "GenreActivity", "onCreateView()");
        // Binding has to follow setContentView, and applyColors uses the bound fields, so it comes
        // after.
        ButterKnife.bind(this);
        applyColors();

        context = this;
        realm = Realm.getDefaultInstance();

        genreId = getIntent().getLongExtra("genreId", 0);

        // finish() only schedules the close, so the remaining setup below still runs.
        if(genreId == 0)
        {
            Toast.makeText(this, R.string.error_genre, Toast.LENGTH_LONG).show();
            finish();
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.footer_listview, null, false);
        // Header and footer are added here, before onStart sets any adapter, and both are passed
        // as not selectable.
        getListView().addFooterView(footerView, null, false);

        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater2.inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout header = (RelativeLayout) headerView.findViewById(R.id.top_buttons);
        header.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());
        // The header takes list position 0, which is why onListItemClick subtracts one.
        getListView().addHeaderView(headerView, null, false);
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

        genreText.setTextColor(textColor);
        genreText.setSelected(true);

        noSongsText.setTextColor(textColor);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Queried again on every start, so returning to the screen shows the current stored data.
        genre = realm.where(GenreData.class)
                .equalTo("genreId", Long.valueOf(genreId))
                .findFirst();

        if(genre == null) {
            Toast.makeText(this, R.string.error_genre, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

            genreText.setText(genre.getGenreName());

            int genreCount = genre.getNumberOfSongs();
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs, genreCount,
                    genreCount));
            // The stored duration is shown with a suffix; for example 42 becomes "42+ min.".
            durationText.setText(genre.getDuration() + "+ min.");

            songs = genre.getMembers().where().findAllSorted("index", Sort.ASCENDING);

            // With no members no new adapter is set, and the notice is shown instead.
            if(songs.size() == 0) {

                noSongsText.setText(R.string.no_songs_in_genre);
                noSongsText.setVisibility(View.VISIBLE);

            } else {

                noSongsText.setVisibility(View.GONE);

                // A new adapter is built on each start; the wrapper gets the ListView before it
                // becomes the list's adapter.
                songAdapter = new SongListAdapter(context, songs);
                wrapperAdapter = new NoOpAnimationAdapter(songAdapter);
                wrapperAdapter.setListView(getListView());
                getListView().setAdapter(wrapperAdapter);

            }

        // This call is paired with EventBus.getDefault().unregister(this) in onStop, so the two calls
        // balance over each start/stop cycle.
        EventBus.getDefault().register(this);

        // Shows the controller only when something is queued and it is not already up, so repeated
        // starts do not show it twice.
        if(PlaybackQueue.hasSongs() && !playbackController.isShowing())
            playbackController.show();

    }

    /**
     * Anchors the add-to-playlist popup to the overflow icon and hands item clicks to
     * GenreMenuListener.
     */
    public void onOverflowClick(View v) {

        PopupMenu popup = new PopupMenu(this, icOverflow);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.overflow_menu_add_to_playlist, popup.getMenu());

        popup.setOnMenuItemClickListener(new GenreMenuListener(this));

        popup.show();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The queue holds the whole list, not just the tapped song; for example, tapping position
        // 3 starts the queue at song index 2, because the header sits at position 0.
        RealmList queue = new RealmList();

        // copyFromRealm gives detached copies of every song, so the queue does not rely on this
        // activity's Realm, which onDestroy closes.
        queue.addAll(realm.copyFromRealm(songs.subList(0, songs.size())));
        // the header row takes the first list position
        PlaybackQueue.setQueue(queue, position - 1);

        // The service is told to play only after the queue is set, and the player screen opens
        // next.
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        startService(intent);

        startActivity(new Intent(context, PlayerActivity.class));
    }

    /**
     * Gives each header button a genre-specific content description and a listener that is handed
     * this activity.
     */
    void setupTopButtons(View headerView) {

        RelativeLayout playAll = (RelativeLayout) headerView.findViewById(R.id.action_play_all);
        playAll.setContentDescription(context.getResources().getString(R.string.cd_play_genre));
        RelativeLayout shuffleAll = (RelativeLayout) headerView.findViewById(R.id.action_shuffle_all);
        shuffleAll.setContentDescription(context.getResources().getString(R.string.cd_shuffle_genre));
        RelativeLayout toQueue = (RelativeLayout) headerView.findViewById(R.id.action_add_all_to_q);
        toQueue.setContentDescription(context.getResources().getString(R.string.cd_enqueue_genre));

        playAll.setOnClickListener(new GenrePlayClickListener(this));
        shuffleAll.setOnClickListener(new GenreShuffleClickListener(this));
        toQueue.setOnClickListener(new GenreQueueClickListener(this));
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * Returning true without inflating anything leaves the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Swallows the hardware menu key; every other key gets the default handling.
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
     * Arrives only between register in onStart and unregister in onStop; types 1 to 3 update the
     * play/pause icon, 4 refreshes the whole controller, and any other type is ignored.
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

        // Unregisters before the controller is dismissed, so no event reaches it afterwards.
        EventBus.getDefault().unregister(this);

        if(playbackController.isShowing())
            playbackController.dismiss();

        super.onStop();

    }

    @Override
    protected void onDestroy() {

        Crashlytics.log(0, "GenreActivity", "onDestroy()");
        // The adapter is detached before the Realm closes, so the list stops reading the live
        // results first.
        getListView().setAdapter(null);
        realm.close();

        super.onDestroy();

    }

}
