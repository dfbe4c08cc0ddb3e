/*
 * Shows the songs marked as favourite and not blacklisted, read from the Realm database, in a list
 * with a themed header of play, shuffle and enqueue buttons and a floating playback controller.
 * onCreate sets the theme before the layout, binds views, opens Realm and adds the header and
 * footer. onStart reloads favourites, rebuilds the adapter chain, fills the summary texts and
 * subscribes to EventBus; onStop reverses the subscription and the controller. songs, songCount
 * and totalDuration are recomputed together by loadFavorites, and the summary texts and empty
 * message are derived from them.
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
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoritePlaylistActivity extends android.support.v7.app.AppCompatActivity{
    /**
     * Created in onCreate, shown in onStart when the playback queue has songs, and dismissed in
     * onStop.
     */
    FloatingPlayingMenu playbackController;

    @Bind(R.id.duration)MyTextView durationText;
    @Bind(R.id.no_of_songs)MyTextView noOfSongsText;
    @Bind(R.id.playlist)MyTextView playlistText;
    @Bind(R.id.main_layout)RelativeLayout mainLayout;
    @Bind(R.id.ic_overflow)RelativeLayout icOverflow;
    @Bind(R.id.no_songs)MyTextView noSongsText;
    @Bind(R.id.song_list)ListView mListView;

    Context context;
    /**
     * This one instance is cleared and refilled on every load rather than replaced.
     */
    RealmList<SongData> songs =  new RealmList<SongData>();
    FavoriteSongAdapter playlistAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter animationAdapter;

    /**
     * Opened in onCreate and closed in onDestroy, so loadFavorites must only run between the two.
     */
    Realm realm;
    /**
     * Both counters are set by loadFavorites. totalDuration is only reassigned when at least one
     * favourite matches.
     */
    int songCount = 0;
    long totalDuration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // its attributes.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_playlist);
        Crashlytics.log(0, "FavoritePlaylistActivity", "onCreateView()");
        // Binding must follow setContentView and come before applyColors, which dereferences the
        // bound fields.
        ButterKnife.bind(this);
        applyColors();
        context = this;
        realm = Realm.getDefaultInstance();

        //Add footer
        View footer = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_listview,null,false);
        // The footer is added as a non-selectable row; the header added below also counts as a
        // list position.
        mListView.addFooterView(footer, null, false);

        //Add header
        View header = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout headerBackground = (RelativeLayout) header.findViewById(R.id.top_buttons);
        headerBackground.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());
        mListView.addHeaderView(header, null, false);
        // This reads context, so it depends on context having been assigned above.
        setupHeaderButtons(header);

        //Initialize floating play queue
        playbackController = new FloatingPlayingMenu(this);
    }

    public void applyTheme() {
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void applyColors() {
        int primaryColor = ThemeHelper.currentTheme.getTextColor();
        int secondaryColor = ThemeHelper.currentTheme.getHighlightColor();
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
        playlistText.setText(getResources().getString(R.string.favorites));
        loadFavorites();
        updateEmptyView();
        // The adapter and its animation wrapper are rebuilt on every start, after loadFavorites,
        // so returning to the screen shows current data.
        playlistAdapter = new FavoriteSongAdapter(this, context, songs);
        playlistAdapter.setSongs(songs);
        animationAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(playlistAdapter);
        // The animation wrapper is given the list view before it is installed as the list's
        // adapter.
        animationAdapter.setAbsListView(mListView);
        mListView.setAdapter(animationAdapter);
        mListView.setOnItemClickListener(new FavoriteItemClickListener(this));

        // For example, three favourites give the plural string for 3, and the duration text is
        // Utils.millisToMinutes of their summed durations followed by "+ min.".
        if(songCount > 0) {
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs, songCount, songCount));
            durationText.setText(Utils.millisToMinutes(totalDuration) + "+ min.");
        }
        else {
            noOfSongsText.setText("0 songs");
            durationText.setText("0 minutes");
        }

        //Subscribe to EventBus
        EventBus.getDefault().register(this);
        //Show play queue if not empty
        if(PlaybackQueue.hasSongs() && !playbackController.isShowing())
            playbackController.show();
    }

    public void updateEmptyView(){
        // Both a null list and an empty list show the no-favourites message.
        if(songs == null || songs.size() == 0) {
            noSongsText.setText(R.string.no_favorite_songs);
            noSongsText.setVisibility(View.VISIBLE);
        }
        else {
            noSongsText.setVisibility(View.GONE);
        }
    }
    /**
     * Detached copies from copyFromRealm let the list outlive the query results and the Realm
     * closed in onDestroy.
     */
    public void loadFavorites(){
        songs.clear();
        /*
        Query for favorite songs. These are persisted between sessions in Realm db.
         */
        RealmResults<SongData> favorites = realm.where(SongData.class)
                .equalTo("favorite", true)
                .equalTo("blacklisted", false)
                .findAllSorted("index", Sort.ASCENDING);

        songCount = favorites.size();
        if(songCount > 0){
            // sum returns a Number, and longValue drops any fractional part.
            totalDuration = favorites.sum("duration").longValue();
            // subList(0, songCount) spans every result, so all matches are copied in index order.
            songs.addAll(realm.copyFromRealm(favorites.subList(0, songCount)));
        }
    }

    /**
     * Reloads while the screen is visible. It reuses the adapter built in onStart, so it must not
     * run before onStart.
     */
    public void refreshPlaylist(){
        loadFavorites();
        updateEmptyView();
        if(songCount > 0) {
            noOfSongsText.setText(getResources().getQuantityString(R.plurals.numberOfSongs, songCount, songCount));
            durationText.setText(Utils.millisToMinutes(totalDuration) + "+ min.");
            playlistAdapter.setSongs(songs);
            playlistAdapter.notifyDataSetChanged();
        }
        else{
            // With no favourites the list is invalidated rather than updated, and the summary
            // falls back to fixed zero texts.
            playlistAdapter.notifyDataSetInvalidated();
            noOfSongsText.setText("0 songs");
            durationText.setText("0 minutes");
        }
        PlaybackQueue.loadPlaybackState();
    }

    /**
     * The popup is anchored to the overflow icon, and its item handler is constructed with this
     * activity.
     */
    public void onOverflowClick(View v){
        PopupMenu popup = new PopupMenu(this, icOverflow);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.overflow_menu_favorite_activity, popup.getMenu());
        popup.setOnMenuItemClickListener(new FavoriteMenuItemListener(this));
        popup.show();
    }


    /**
     * Each header button gets an accessibility description and a click listener built with this
     * activity.
     */
    void setupHeaderButtons(View header){
        RelativeLayout layoutPlayAll = (RelativeLayout) header.findViewById(R.id.action_play_all);
        layoutPlayAll.setContentDescription(context.getResources().getString(R.string.cd_play_playlist));
        RelativeLayout layoutShuffleAll = (RelativeLayout) header.findViewById(R.id.action_shuffle_all);
        layoutShuffleAll.setContentDescription(context.getResources().getString(R.string.cd_shuffle_playlist));
        RelativeLayout layoutAddAllToQ = (RelativeLayout) header.findViewById(R.id.action_add_all_to_q);
        layoutAddAllToQ.setContentDescription(context.getResources().getString(R.string.cd_enqueue_playlist));
        layoutPlayAll.setOnClickListener(new FavoritePlayClickListener(this));
        layoutShuffleAll.setOnClickListener(new FavoriteShuffleClickListener(this));
        layoutAddAllToQ.setOnClickListener(new FavoriteQueueClickListener(this));
    }

    public void onBack(View v){
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the hardware menu key; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event){
        // Event types 1 to 3 each refresh only the play/pause icon, 4 refreshes the whole
        // controller, and any other value is ignored.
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
    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes only the expanded menu; the controller itself stays until onStop.
        if(playbackController.isMenuShowing())
            playbackController.hideMenu();
    }

    @Override
    public void onStop() {
        // Unregistering first stops events from reaching the controller while it is being
        // dismissed.
        EventBus.getDefault().unregister(this);
        if(playbackController.isShowing())
            playbackController.dismiss();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "FavoritePlaylistActivity", "onDestroy()");
        // Songs copied with copyFromRealm are detached, so the list stays readable after the Realm
        // closes.
        realm.close();
        super.onDestroy();
    }
}
