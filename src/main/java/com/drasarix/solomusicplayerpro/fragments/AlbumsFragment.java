/*
 * Shows the album records stored in Realm in a grid, optionally filtered by a case-insensitive
 * search on album name. onCreateView binds and themes the views, opens a Realm instance and
 * registers for EventBus events. onActivityCreated wraps an AlbumsAdapter in a
 * NoOpAnimationAdapter and attaches it to the grid. onStart and each DataUpdateEvent carrying 12
 * call refreshAlbums, which refills the shared albumList through loadAlbums and switches the
 * empty-state text. onDestroyView undoes the registration, the binding and the Realm instance, in
 * that order.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.FontCache;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.raltaria.adapters.base.noop.NoOpAnimationAdapter;
import com.crashlytics.android.Crashlytics;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class AlbumsFragment extends Fragment {

    /**
     * One unmanaged list that is cleared and refilled in place; the adapter receives this same
     * instance, so the list object is never replaced.
     */
    RealmList<AlbumData> albumList = new RealmList<>();

    AlbumsAdapter albumAdapter;
    NoOpAnimationAdapter animatedAdapter;

    /**
     * Keep track of the calling Activity
     */
    Context activity;

    Typeface typeface;
    Realm realm;

    InputMethodManager inputMethodManager;

    /**
     * An empty value means no filter; loadAlbums and refreshAlbums read it to pick the query and
     * the empty-state message.
     */
    String searchQuery = "";

    //region BindViews
    @Bind(R.id.top_shade) ImageView topShade;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.no_albums) MyTextView noAlbumsText;
    @Bind(R.id.album_gridview) GridView mGridView;
    @Bind(R.id.ic_search) ImageView ic_search;
    @Bind(R.id.search_view) EditText search_view;
    @Bind(R.id.end_search) ImageView endSearch;
    @Bind(R.id.bar_parent) RelativeLayout bar_parent;
    @Bind(R.id.bar) ImageView bar;
    //endregion

    public AlbumsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Records the lifecycle step in the Crashlytics log, so it shows up alongside any crash
        // report.
        Crashlytics.log(0, AlbumsFragment.class.getSimpleName(), "onCreateView()");

        View v = inflater.inflate(R.layout.fragment_albums, container, false);

        // Bind the views using butterknife
        ButterKnife.bind(this, v);

        // Apply the current theme
        applyTheme();

        // Kept as the Context for the adapter, the font cache and the album data check, which run
        // later in onActivityCreated and onStart.
        activity = getActivity();

        // This Realm instance serves every query in loadAlbums and is closed in onDestroyView, so
        // each opening is paired with exactly one close.
        realm = Realm.getDefaultInstance();
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        return v;

    }

    /**
     * Reads colours and the background from ThemeHelper.currentTheme, so it needs bound views and
     * must run after ButterKnife.bind.
     */
    public void applyTheme() {
        int fontColor = ThemeHelper.currentTheme.getTextColor();
        topShade.setBackgroundColor(ThemeHelper.currentTheme.getShadeColor());
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResource());
        noAlbumsText.setTextColor(fontColor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set the typeface
        typeface = FontCache.loadTypeface(activity, "Lato-Light.ttf");
        // If loadTypeface returns null, the search field keeps its default font.
        if (typeface != null) {
            search_view.setTypeface(typeface);
        }

        setClickListeners();

        // Initialize the Adapter and the AdapterView
        albumAdapter = new AlbumsAdapter(activity, albumList);

        // The grid gets the wrapper rather than albumAdapter itself; albumAdapter still receives
        // the data and the change notifications in refreshAlbums.
        animatedAdapter = new NoOpAnimationAdapter(albumAdapter);
        animatedAdapter.setAbsListView(mGridView);
        mGridView.setAdapter(animatedAdapter);
        mGridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    public void setClickListeners() {
        ic_search.setOnClickListener(new SearchToggleClickListener(this));
        endSearch.setOnClickListener(new AlbumsSearchCloseClickListener(this));
    }

    /**
     * addTextChangedListener adds to the field's existing watchers, so each call to this method
     * attaches one more text watcher.
     */
    public void setSearchListeners() {
        search_view.addTextChangedListener(new AlbumsSearchTextWatcher(this));
        search_view.setOnFocusChangeListener(new AlbumsSearchFocusChangeListener(this));
    }

    /**
     * Rebuilds albumList from Realm on every call; the list is empty until the results are copied
     * in.
     */
    public void loadAlbums() {
        albumList.clear();

        RealmResults<AlbumData> results;
        // With searchQuery "rock", contains matches album names such as "Rockstar" or "ROCK"
        // regardless of case; with an empty query, every album is loaded.
        if (!searchQuery.equals("") && searchQuery != null)
            results = realm.where(AlbumData.class).contains("albumName", searchQuery, Case.INSENSITIVE).findAll();
        else
            results = realm.where(AlbumData.class).findAll();


        if (results.size() > 0) {
            // copyFromRealm makes unmanaged copies, so the list does not depend on the live
            // results. subList(0, size) takes every result, and the size check skips the copy when
            // nothing matched.
            albumList.addAll(realm.copyFromRealm(results.subList(0, results.size())));
        }
    }

    /**
     * Reloads the data, then either hands the list to the adapter and hides the empty text, or
     * shows a message.
     */
    public void refreshAlbums() {
        loadAlbums();
        if (albumList.size() > 0) {
            albumAdapter.setAlbums(albumList);
            albumAdapter.notifyDataSetChanged();
            noAlbumsText.setVisibility(View.GONE);
        }
        else {
            // On an empty result, the message tells a search with no hits (no_matching_albums)
            // apart from an empty library (no_albums).
            albumAdapter.notifyDataSetInvalidated();
            if (!searchQuery.equals("") && searchQuery != null)
                noAlbumsText.setText(R.string.no_matching_albums);
            else
                noAlbumsText.setText(R.string.no_albums);

            noAlbumsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The refresh shows whatever is already stored before album data initialization is started for
     * a library not yet marked up to date.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Make sure to update the list of albums
        refreshAlbums();

        // Check if data is initialized and initialize.
        if (!GeneralPreferences.getAlbumDataUpToDate(activity))
            AlbumArtHelper.startAlbumDataInit(activity);

    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, which
     * refreshAlbums needs because it changes views. Events with any value other than 12 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent data) {

        // 12 signals that the album data has changed
        if (data.getValue() == 12)
            refreshAlbums();

    }

    /**
     * Unregistering first means no DataUpdateEvent can call refreshAlbums after the views are
     * unbound and the Realm instance is closed.
     */
    @Override
    public void onDestroyView() {
        Crashlytics.log(0, AlbumsFragment.class.getSimpleName(), "onDestroyView()");
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

        realm.close();

        super.onDestroyView();
    }

}
