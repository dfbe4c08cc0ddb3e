/*
 * Lists four built-in playlists followed by every stored playlist, and opens the matching screen
 * on tap. onCreateView binds and themes the views and registers for events. onActivityCreated
 * attaches a fading adapter over playlistItems. onStart rebuilds that list and starts a playlist
 * data refresh when the data is marked out of date. Any PlaylistUpdateEvent, or a DataUpdateEvent
 * with value 16, rebuilds the list again, and onDestroyView unbinds the views and unregisters.
 */
package com.drasarix.solomusicplayerpro.fragments;

import static com.drasarix.solomusicplayerpro.helper.ThemeHelper.currentTheme;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.FavoritePlaylistActivity;
import com.drasarix.solomusicplayerpro.activity.LastPlayedPlaylistActivity;
import com.drasarix.solomusicplayerpro.activity.MostPlayedPlaylistActivity;
import com.drasarix.solomusicplayerpro.activity.PlaylistActivity;
import com.drasarix.solomusicplayerpro.activity.RecentlyAddedPlaylistActivity;
import com.drasarix.solomusicplayerpro.event.PlaylistUpdateEvent;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistFragment extends ListFragment {

    Context context;
    static PlaylistAdapter playlistAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter wrapperAdapter;

    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.top_shade) ImageView topShade;
    /**
     * Built-ins sit at positions 0 to 3 and stored playlists from 4 on; onListItemClick relies on
     * that order.
     */
    List<PlaylistItem> playlistItems = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crashlytics.log(0, "PlaylistFragment", "onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_playlist, container, false);
        // Must come before applyTheme, which reads topShade and mainLayout.
        ButterKnife.bind(this, rootView);

        applyTheme();

        context = getActivity();

        EventBus.getDefault().register(this);

        return rootView;
    }

    public void applyTheme() {

        topShade.setBackgroundColor(currentTheme.getShadeColor());
        mainLayout.setBackgroundResource(currentTheme.getBackgroundResource());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.footer_listview, null, false);
        // The footer cannot be selected, so clicks only arrive for playlist rows.
        getListView().addFooterView(footer, null, false);

        // The adapter is given playlistItems itself, so reloadPlaylists only has to notify it.
        playlistAdapter = new PlaylistAdapter(getActivity(), R.layout.item_playlist_fragment, playlistItems);
        wrapperAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(playlistAdapter);
        wrapperAdapter.setAbsListView(getListView());
        getListView().setAdapter(wrapperAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onActivityCreated, so playlistAdapter is set before reloadPlaylists notifies
        // it.
        reloadPlaylists();

        if(GeneralPreferences.getPlaylistDataUpToDate(context) == false) {
            PlaylistHelper.startPlaylistDataInit(context);
        }
    }

    public void reloadPlaylists() {

        // Order matters: buildDefaultPlaylists clears the list and adds the four built-ins, then
        // stored playlists are appended after them.
        buildDefaultPlaylists();
        loadRealmPlaylists();

        playlistAdapter.notifyDataSetChanged();
    }

    public void buildDefaultPlaylists() {
        // type 1: built-in playlist
        PlaylistItem recentlyAdded = new PlaylistItem(this);
        recentlyAdded.type = 1;
        recentlyAdded.name = getResources().getString(R.string.recently_added);

        PlaylistItem mostPlayed = new PlaylistItem(this);
        mostPlayed.type = 1;
        mostPlayed.name = getResources().getString(R.string.most_played);

        PlaylistItem lastPlayed = new PlaylistItem(this);
        lastPlayed.type = 1;
        lastPlayed.name = getResources().getString(R.string.last_played);

        PlaylistItem favorites = new PlaylistItem(this);
        favorites.type = 1;
        favorites.name = getResources().getString(R.string.favorites);

        // Clearing here keeps repeated reloads from piling up duplicate entries.
        playlistItems.clear();
        // Insertion order must match the position checks in onListItemClick: recently added, most
        // played, last played, favorites.
        playlistItems.add(recentlyAdded);
        playlistItems.add(mostPlayed);
        playlistItems.add(lastPlayed);
        playlistItems.add(favorites);
    }

    public void loadRealmPlaylists() {
        // Opens its own short-lived Realm, which the finally block closes even if the query
        // throws.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<PlaylistData> playlistResults = realm.where(PlaylistData.class).findAll();
            if (playlistResults.size() > 0) {
                for (PlaylistData playlist : playlistResults) {
                    // type 2: stored playlist
                    PlaylistItem newItem = new PlaylistItem(this);
                    newItem.type = 2;

                    // A detached copy, so the item's playlist stays readable after realm closes
                    // below.
                    PlaylistData realmPlaylist = realm.copyFromRealm(playlist);
                    newItem.playlist = realmPlaylist;

                    playlistItems.add(newItem);
                }
            }
        }
        finally {
            if(realm != null) realm.close();
        }

    }

    @Override
    public void onListItemClick(ListView list, View clickedView, int clickedPosition, long clickedItemId) {
        super.onListItemClick(list, clickedView, clickedPosition, clickedItemId);

        // Example: with two stored playlists, position 5 is the second of them, as appended by
        // loadRealmPlaylists.
        PlaylistItem item = playlistItems.get(clickedPosition);

        if(clickedPosition == 0) {
            Intent intent = new Intent(context, RecentlyAddedPlaylistActivity.class);
            context.startActivity(intent);
        }
        else if(clickedPosition == 1) {
            Intent intent = new Intent(context, MostPlayedPlaylistActivity.class);
            context.startActivity(intent);
        }
        else if(clickedPosition == 2) {
            Intent intent = new Intent(context, LastPlayedPlaylistActivity.class);
            context.startActivity(intent);
        }
        else if(clickedPosition == 3) {
            Intent intent = new Intent(context, FavoritePlaylistActivity.class);
            context.startActivity(intent);
        }
        else if(clickedPosition > 3 && item.playlist != null) {
            Intent playlistIntent = new Intent(context, PlaylistActivity.class);
            playlistIntent.putExtra("playlistId", item.playlist.getPlaylistId());
            startActivity(playlistIntent);
        }
    }

    @Subscribe
    public void onPlaylistUpdateEvent(PlaylistUpdateEvent holder) {
        // Rebuilds on every PlaylistUpdateEvent, whatever it holds.
        reloadPlaylists();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent holder) {
        // 16 marks an update of the playlist data
        if(holder.getValue() == 16) {
            reloadPlaylists();
        }
    }

    @Override
    public void onDestroyView() {
        Crashlytics.log(0, "PlaylistFragment", "onDestroyView()");

        // After this the view fields are null; the list data and the adapter are kept.
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }


}
