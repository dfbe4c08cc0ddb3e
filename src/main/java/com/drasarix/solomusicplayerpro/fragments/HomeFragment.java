/*
 * Builds the home screen: library totals, a row of up to ten newest songs, a row of up to ten
 * most-played favorites, and buttons that start a random play queue or open playlist screens.
 * onCreateView binds and themes the views and opens a Realm that is kept until onDestroyView.
 * onActivityCreated attaches one adapter to each row, and onStart re-queries Realm each time to
 * refill both rows with detached copies. Every query leaves out blacklisted songs. The surprise
 * button plays up to ten songs and favors the least played ones.
 */
package com.drasarix.solomusicplayerpro.fragments;

import static com.drasarix.solomusicplayerpro.helper.ThemeHelper.currentTheme;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.FavoritePlaylistActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.activity.RecentlyAddedPlaylistActivity;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;

public class HomeFragment extends Fragment {

    Context context;
    Realm realm;

    HomeScreenAdapter recentlyAddedAdapter;
    HomeScreenAdapter favoriteAdapter;

    /**
     * Detached song copies owned by the fragment and shown by the two adapters; onStart clears and
     * refills them.
     */
    RealmList<SongData> recentlyAddedSongs = new RealmList<>();
    RealmList<SongData> favoriteSongs = new RealmList<>();

    @Bind(R.id.top_layout) RelativeLayout mTopLayout;
    @Bind(R.id.no_of_songs) MyTextView mNumberOfSongsText;
    @Bind(R.id.no_of_minutes) MyTextView mNumberOfMinutesText;
    @Bind(R.id.recent_section) RelativeLayout mRecentlyAddedSection;
    @Bind(R.id.recently_added_list) RecyclerView mRecentlyAddedRecyclerView;
    @Bind(R.id.favorite_section) RelativeLayout mFavoriteSection;
    @Bind(R.id.favorite_list) RecyclerView mFavoriteRecyclerView;

    boolean showSurpriseMeMessage = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crashlytics.log(0, "HomeFragment", "onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding comes before applyTheme, which reads mTopLayout.
        ButterKnife.bind(this, rootView);

        applyTheme();

        context = getActivity();

        // Every query in onStart and playRandomSongs goes through this instance, which is closed
        // in onDestroyView.
        realm = Realm.getDefaultInstance();

        return rootView;
    }

    public void applyTheme() {
        mTopLayout.setBackgroundResource(currentTheme.getBackgroundResource());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapters hold the same list objects that onStart refills, so calling refresh is
        // enough to update them.
        recentlyAddedAdapter = new HomeScreenAdapter(this, context, recentlyAddedSongs);
        mRecentlyAddedRecyclerView.setAdapter(recentlyAddedAdapter);

        favoriteAdapter = new HomeScreenAdapter(this, context, favoriteSongs);
        mFavoriteRecyclerView.setAdapter(favoriteAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        /** Update songs related info */
        RealmResults<SongData> songList = realm.where(SongData.class).equalTo("blacklisted", false).findAll();
        // With no songs, the totals show zero.
        if(songList.size() > 0) {
            mNumberOfSongsText.setText(String.valueOf(songList.size()));
            // sum adds the duration field over all listed songs, and Utils.millisToMinutes turns
            // that total into the minutes shown.
            long totalDuration = songList.sum("duration").longValue();
            long totalMinutes = Utils.millisToMinutes(totalDuration);
            mNumberOfMinutesText.setText(String.valueOf(totalMinutes));
        } else {
            mNumberOfSongsText.setText("0");
            mNumberOfMinutesText.setText("0");
        }

        /** Update Recently Added Section */
        RealmResults<SongData> recentlyAddedSongsResults = realm.where(SongData.class).equalTo("blacklisted", false).findAllSorted("dateAdded", Sort.DESCENDING);
        int recentlyAddedSongsLength = recentlyAddedSongsResults.size();
        recentlyAddedSongs.clear();
        if(recentlyAddedSongsLength > 0) {
            // Caps the row at ten: 25 songs gives 10, and 4 songs gives 4.
            int limit = recentlyAddedSongsLength >= 10? 10 : recentlyAddedSongsLength;
            for(int i=0; i<limit; ++i) {
                SongData tempSongData = recentlyAddedSongsResults.get(i);
                // copyFromRealm detaches each song so it stays readable after realm is closed.
                recentlyAddedSongs.add(realm.copyFromRealm(tempSongData));
            }
            recentlyAddedAdapter.refresh();
            mRecentlyAddedSection.setVisibility(View.VISIBLE);
        }
        else {
            mRecentlyAddedSection.setVisibility(View.GONE);
        }
        // Set on every onStart, whether or not the row is shown.
        recentlyAddedAdapter.setItemClickListener(new RecentlyAddedSongClickListener(this));

        /** Update Favorites Section */
        RealmResults<SongData> favoriteSongsResults = realm.where(SongData.class).equalTo("favorite", true)
                .equalTo("blacklisted", false)
                .findAllSorted("playCount", Sort.DESCENDING);
        // Sorted by playCount in descending order, so the ten kept are the most played favorites.
        int favoriteSongsLength = favoriteSongsResults.size();
        favoriteSongs.clear();
        if(favoriteSongsLength > 0) {
            int limit = favoriteSongsLength < 10 ? favoriteSongsLength : 10;
            for(int i=0; i<limit; ++i) {
                SongData tempSongData = favoriteSongsResults.get(i);
                favoriteSongs.add(realm.copyFromRealm(tempSongData));
            }
            favoriteAdapter.refresh();
            mFavoriteSection.setVisibility(View.VISIBLE);
        }
        else {
            mFavoriteSection.setVisibility(View.GONE);
        }
        favoriteAdapter.setItemClickListener(new FavoriteSongClickListener(this));
    }

    @OnClick(R.id.power_shuffle) public void onPowerShuffleClick() {
        // Only shows a notice; OK is handled by HomeDismissCallback.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .content(R.string.coming_next)
                .contentColor(currentTheme.getAccentColor())
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.gray4)
                .onPositive(new HomeDismissCallback(this))
                .show();
    }

    @OnClick(R.id.surprise) public void onSurpriseClick() {
        // With the preference off the songs play at once; otherwise the dialog asks first.
        boolean shouldShowSurpriseMeMessage = GeneralPreferences.getShouldShowSurpriseMeMessage(context);

        if(shouldShowSurpriseMeMessage == false) {
            playRandomSongs();
        }
        else {
            com.afollestad.materialdialogs.MaterialDialog playRandomDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .customView(R.layout.dialog_surprise_me, false)
                    .positiveText(R.string.ok)
                    .positiveColor(currentTheme.getAccentColor())
                    .onPositive(new SurpriseConfirmCallback(this))
                    .negativeText(R.string.cancel)
                    .negativeColorRes(R.color.gray3)
                    .onNegative(new HomeDialogDismissCallback(this))
                    .build();
            View view = playRandomDialog.getCustomView();
            // If the dialog has no custom view, nothing is shown and nothing plays.
            if(view != null) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
                // The inverse of the checkbox is kept and saved when OK is pressed, so a ticked box
                // stops the message.
                checkBox.setOnCheckedChangeListener(new ToggleFlagListener(this));

                playRandomDialog.show();
            }
        }
    }

    /**
     * Picks the candidate pool in three tiers, each used only when the previous one holds fewer
     * than ten songs: never-played songs, then songs played fewer than three times, then every
     * non-blacklisted song. Example: 4 unplayed songs and 12 songs played under three times give a
     * pool of 12.
     */
    public void playRandomSongs() {
        int minPlayCount = 0;
        RealmResults<SongData> songsSatisfyingPlayCondition = realm.where(SongData.class)
                .equalTo("blacklisted", false)
                .equalTo("playCount", minPlayCount)
                .findAll();

        if(songsSatisfyingPlayCondition.size() < 10) {
            minPlayCount = 3;
            songsSatisfyingPlayCondition = realm.where(SongData.class)
                    .equalTo("blacklisted", false)
                    .lessThan("playCount", minPlayCount)
                    .findAll();
            if (songsSatisfyingPlayCondition.size() < 10) {
                songsSatisfyingPlayCondition = realm.where(SongData.class)
                        .equalTo("blacklisted", false)
                        .findAll();
            }
        }

        int total = songsSatisfyingPlayCondition.size();
        if(total > 0) {
            RealmList<SongData> randomSongs = new RealmList<>();
            // Ten or fewer candidates are all queued in query order. More are shuffled and the
            // first ten kept, so 12 candidates yield 10 random picks.
            if(total <= 10) {
                randomSongs.addAll(realm.copyFromRealm(songsSatisfyingPlayCondition.subList(0, total)));
            }
            else {
                RealmList<SongData> tempList = new RealmList<>();
                // Shuffling a separate list leaves the query results in their own order.
                tempList.addAll(songsSatisfyingPlayCondition.subList(0, total));
                Collections.shuffle(tempList);

                for(int i=0; i<10; ++i) {
                    SongData tempSongData = tempList.get(i);
                    randomSongs.add(realm.copyFromRealm(tempSongData));
                }
            }

            // Sets the queue to start at index 0 before the PLAY action is sent to
            // PlaybackService.
            PlaybackQueue.setQueue(randomSongs, 0);

            Intent playIntent = new Intent(context, PlaybackService.class);
            playIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            context.startService(playIntent);
            startActivity(new Intent(context, PlayerActivity.class));
        }
        else {
            // Reached only when the library has no non-blacklisted songs, because the last tier
            // would otherwise be non-empty.
            Toast.makeText(context, R.string.no_song, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.open_recently_added) public void onOpenRecentlyAdded() {
        context.startActivity(new Intent(context, RecentlyAddedPlaylistActivity.class));
    }

    @OnClick(R.id.open_favorites) public void onOpenFavorites() {
        context.startActivity(new Intent(context, FavoritePlaylistActivity.class));
    }

    @Override
    public void onDestroyView() {
        Crashlytics.log(0, "HomeFragment", "onDestroyView()");

        // Unbinding nulls the view fields, so nothing may touch them after this.
        ButterKnife.unbind(this);

        // Closes the instance opened in onCreateView; the detached songs in the two lists remain
        // usable.
        realm.close();

        super.onDestroyView();
    }


}
