/*
 * Lists the songs stored in Realm that are not blacklisted, sorted by index, with an optional
 * case-insensitive title search. Header buttons play, shuffle or enqueue everything, and an
 * overflow popup holds sort options. The lifecycle follows AlbumsFragment: bind, theme, open Realm
 * and register in onCreateView; build the list in onActivityCreated; refresh in onStart; release
 * in onDestroyView. refreshSongs runs on start, on a DataUpdateEvent carrying 11 and on a
 * DurationThreshold preference change. Tapping a row builds a PlaybackQueue from songList, starts
 * PlaybackService with the PLAY action and opens PlayerActivity.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.customviews.FontCache;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.PreferenceChangedEvent;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.playback.SongManager;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.raltaria.adapters.base.noop.NoOpAnimationAdapter;
import com.crashlytics.android.Crashlytics;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Being a ListFragment provides getListView and onListItemClick; the inflated layout therefore has
 * to contain the list view with the id ListFragment looks for.
 */
public class AllSongsFragment extends android.app.ListFragment {
    /**
     * Unmanaged copies, refilled in place; the adapter and PlaybackQueue.setQueue both receive
     * this same list.
     */
    RealmList<SongData> songList = new RealmList<>();
    AllSongsAdapter songAdapter;
    NoOpAnimationAdapter animatedAdapter;

    /**
     * Keep track of the calling Activity
     */
    Context activity;

    Typeface typeface;
    Realm realm;

    InputMethodManager inputMethodManager;

    /**
     * An empty value means no filter; it selects the query in loadSongs and the empty message in
     * refreshSongs.
     */
    String searchQuery = "";

    //region BindViews
    @Bind(R.id.top_shade) ImageView topShade;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.no_songs) MyTextView noSongsText;
    @Bind(R.id.search_layout) RelativeLayout search_layout;
    @Bind(R.id.ic_search) ImageView ic_search;
    @Bind(R.id.search_view) EditText search_view;
    @Bind(R.id.end_search) ImageView endSearch;
    @Bind(R.id.ic_overflow) RelativeLayout overflowLayout;
    @Bind(R.id.bar_parent) RelativeLayout bar_parent;
    @Bind(R.id.bar) ImageView bar;
    //endregion


    public AllSongsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Crashlytics.log(0, AllSongsFragment.class.getSimpleName(), "onCreateView()");

        View v = inflater.inflate(R.layout.fragment_all_songs, container, false);

        // Bind the views using butterknife
        ButterKnife.bind(this, v);

        // Apply the current theme
        applyTheme();

        activity = getActivity();

        // Serves every query in loadSongs and is closed in onDestroyView; the opening and the
        // close must stay paired.
        realm = Realm.getDefaultInstance();

        // EventBus throws on a second registration of the same subscriber, so this must stay
        // matched with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        return v;

    }


    /**
     * Needs the views bound by ButterKnife, so it runs after ButterKnife.bind in onCreateView.
     */
    public void applyTheme() {
        int fontColor = ThemeHelper.currentTheme.getTextColor();
        topShade.setBackgroundColor(ThemeHelper.currentTheme.getShadeColor());
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResource());
        noSongsText.setTextColor(fontColor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.footer_listview, null, false);
        // Passing false for isSelectable keeps the footer from acting as a clickable item.
        getListView().addFooterView(footerView, null, false);

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.header_top_buttons, null, false);
        RelativeLayout topButtons = (RelativeLayout) headerView.findViewById(R.id.top_buttons);
        // The header strip takes the theme's header colour here, because applyTheme only covers
        // views from the fragment layout.
        topButtons.setBackgroundColor(ThemeHelper.currentTheme.getHeaderColor());
        // The header occupies list position 0, so every song row is shifted down by one;
        // onListItemClick relies on this. On older Android versions, headers and footers had to be
        // added before setAdapter, which this order satisfies.
        getListView().addHeaderView(headerView, null, false);
        setupHeaderButtons(headerView);

        // Set the typeface
        typeface = FontCache.loadTypeface(activity, "Lato-Light.ttf");
        if (typeface != null) {
            search_view.setTypeface(typeface);
        }

        setClickListeners();

        // Initialize the Adapter and the AdapterView
        songAdapter = new AllSongsAdapter(activity, songList);

        animatedAdapter = new NoOpAnimationAdapter(songAdapter);
        // The ListView receives the wrapper, while songAdapter keeps the data and gets the change
        // notifications.
        animatedAdapter.setAbsListView(getListView());
        getListView().setAdapter(animatedAdapter);

    }

    public void setClickListeners() {
        ic_search.setOnClickListener(new ShowSearchBarClickListener(this));
        endSearch.setOnClickListener(new AllSongsCloseSearchClickListener(this));
    }

    /**
     * Each call adds another TextWatcher, because addTextChangedListener does not replace existing
     * watchers.
     */
    public void setSearchListeners() {
        search_view.addTextChangedListener(new AllSongsSearchTextWatcher(this));
        search_view.setOnFocusChangeListener(new AllSongsSearchFocusChangeListener(this));
    }


    @Override
    public void onStart() {
        // The refresh shows the stored songs before song data initialization starts for a library
        // not yet marked up to date.
        super.onStart();
        // Make sure to update the list of songs
        refreshSongs();

        // Check if data is initialized and initialize.
        if (!GeneralPreferences.getSongDataUpToDate(activity))
            SongManager.startDataInitialization(activity);

    }

    /**
     * Clears songList and refills it from Realm; blacklisted songs are always excluded, searching
     * or not.
     */
    public void loadSongs() {
        songList.clear();

        RealmResults<SongData> results;
        // With searchQuery "love", titles such as "Lovely" or "LOVE" match regardless of case. The
        // results are then limited to songs that are not blacklisted and sorted by index in
        // ascending order.
        if (!searchQuery.equals("") && searchQuery != null)
            results = realm.where(SongData.class).contains("title", searchQuery, Case.INSENSITIVE).equalTo("blacklisted", false).findAllSorted("index", Sort.ASCENDING);
        else
            results = realm.where(SongData.class).equalTo("blacklisted", false).findAllSorted("index", Sort.ASCENDING);


        if (results.size() > 0) {
            // copyFromRealm produces unmanaged copies of the whole result; the size check skips
            // the copy when nothing matched.
            songList.addAll(realm.copyFromRealm(results.subList(0, results.size())));
        }

    }

    /**
     * Shows the list or an empty message; an empty search gives no_matching_songs and an empty
     * library gives no_songs.
     */
    public void refreshSongs() {
        loadSongs();
        if (songList.size() > 0) {
            songAdapter.setSongs(songList);
            songAdapter.notifyDataSetChanged();
            noSongsText.setVisibility(View.GONE);
        }
        else {
            songAdapter.notifyDataSetInvalidated();
            if (!searchQuery.equals("") && searchQuery != null)
                noSongsText.setText(R.string.no_matching_songs);
            else
                noSongsText.setText(R.string.no_songs);

            noSongsText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tapping the first song arrives as position 1, because the header is at 0, and becomes queue
     * index 0.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The header view takes the first list position
        PlaybackQueue.setQueue(songList, position-1);

        // The queue is set before the service is started, so the PLAY action works on the newly
        // chosen list.
        Intent serviceIntent = new Intent(activity, PlaybackService.class);
        serviceIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        activity.startService(serviceIntent);

        Intent nowPlayingIntent = new Intent(activity, PlayerActivity.class);
        startActivity(nowPlayingIntent);
    }

    /**
     * Sets up the play all, shuffle all and enqueue all buttons of the list header.
     *
     * @param v the header view
     */
    void setupHeaderButtons(View v) {
        RelativeLayout buttonPlayAll = (RelativeLayout) v.findViewById(R.id.action_play_all);
        buttonPlayAll.setContentDescription(activity.getResources().getString(R.string.cd_play_all));
        RelativeLayout buttonShuffleAll = (RelativeLayout) v.findViewById(R.id.action_shuffle_all);
        buttonShuffleAll.setContentDescription(activity.getResources().getString(R.string.cd_shuffle_all));
        RelativeLayout buttonAddAllToQ = (RelativeLayout) v.findViewById(R.id.action_add_all_to_q);
        buttonAddAllToQ.setContentDescription(activity.getResources().getString(R.string.cd_enqueue_all));

        buttonPlayAll.setOnClickListener(new PlayAllClickListener(this));

        buttonShuffleAll.setOnClickListener(new ShuffleAllClickListener(this));

        buttonAddAllToQ.setOnClickListener(new AddAllToQueueClickListener(this));
    }


    /**
     * With no thread mode given, this handler runs on the thread that posted the event, unlike
     * onDataUpdateEvent. Preference keys other than DurationThreshold are ignored.
     */
    @Subscribe
    public void onPreferenceChangedEvent(PreferenceChangedEvent preferenceString) {
        if (preferenceString.getText().equals("DurationThreshold"))
            refreshSongs();
    }

    /**
     * MAIN thread mode lets refreshSongs change views safely; events with any value other than 11
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent data) {

        // 11 signals that the song data has changed
        if (data.getValue() == 11)
            refreshSongs();

    }

    /**
     * Reached through the debouncing listener set in the ViewBinder. The popup is anchored to
     * overflowLayout, and SortMenuItemClickListener handles the menu choices.
     */
    @OnClick(R.id.ic_overflow)
    public void onOverflowClick() {
        PopupMenu popup = new PopupMenu(getActivity(), overflowLayout);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.overflow_menu_fragment_allsongs, popup.getMenu());

        popup.setOnMenuItemClickListener(new SortMenuItemClickListener(this));
        popup.show();
    }

    /**
     * Unregistering first stops events from reaching refreshSongs once the views are unbound and
     * the Realm instance is closed.
     */
    @Override
    public void onDestroyView() {
        Crashlytics.log(0, AllSongsFragment.class.getSimpleName(), "onDestroyView()");
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

        realm.close();

        super.onDestroyView();
    }

}
