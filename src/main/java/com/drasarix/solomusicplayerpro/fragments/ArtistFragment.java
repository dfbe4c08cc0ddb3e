/*
 * Shows the artists stored in Realm as a list, optionally filtered by a case-insensitive match on
 * the artist name. onCreateView binds and themes the views, opens a Realm and registers on the
 * event bus. onActivityCreated then wires the adapter, wrapped in a fade-in animation, to the
 * shared artists list. refreshList refills that list through loadArtists and switches between the
 * adapter and an empty-state message; it runs on start, on search edits, when search closes and on
 * a DataUpdateEvent with value 13. onDestroyView releases the bus registration, the bindings and
 * the Realm, in that order.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.ArtistActivity;
import com.drasarix.solomusicplayerpro.customviews.FontCache;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.ArtistData;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;
import com.crashlytics.android.Crashlytics;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistFragment extends ListFragment {

    /**
     * Set to the hosting activity in onCreateView, so onActivityCreated and onStart can rely on it
     * being non-null.
     */
    Context context;
    @Bind(R.id.top_shade) ImageView topShade;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.no_artist) MyTextView noArtistText;
    @Bind(R.id.search_layout) RelativeLayout search_layout;
    @Bind(R.id.ic_search) ImageView ic_search;
    @Bind(R.id.search_view) EditText search_view;
    @Bind(R.id.end_search) ImageView endSearch;
    @Bind(R.id.bar_parent) RelativeLayout bar_parent;
    @Bind(R.id.bar) ImageView bar;

    Typeface typeface;
    InputMethodManager imm;

    /**
     * One list instance shared with the adapter and indexed by onListItemClick; loadArtists clears
     * and refills it in place rather than replacing it, so the adapter keeps seeing the current
     * contents.
     */
    io.realm.RealmList<ArtistData> artists = new io.realm.RealmList<>();
    /**
     * The empty string means no filter; it is set by the search watcher and reset when search is
     * closed.
     */
    String searchText = "";

    ArtistAdapter artistAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter adapterWrapper;
    Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Crashlytics.log(0, "ArtistFragment", "onCreateView()");

        View rootView = inflater.inflate(R.layout.fragment_artist, container, false);
        // Binding must happen before applyTheme, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        applyTheme();
        context = getActivity();
        // Opened here and closed in onDestroyView; every query in loadArtists uses this instance.
        realm = Realm.getDefaultInstance();
        EventBus.getDefault().register(this);

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        return rootView;

    }

    /**
     * Reads colours and the background from ThemeHelper.currentTheme, so the views must already be
     * bound.
     */
    public void applyTheme(){

        int textColor = ThemeHelper.currentTheme.getTextColor();
        topShade.setBackgroundColor(ThemeHelper.currentTheme.getShadeColor());
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResource());
        noArtistText.setTextColor(textColor);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.footer_listview, null, false);
        // The footer is added as non-selectable and before setAdapter below, which older platform
        // versions require for footers.
        getListView().addFooterView(footer, null, false);

        // If the font cannot be loaded, the search field keeps its default typeface.
        typeface = FontCache.loadTypeface(context, "Lato-Light.ttf");
        if(typeface != null)
            search_view.setTypeface(typeface);

        setClickListeners();

        // set up adapter
        artistAdapter = new ArtistAdapter(context, artists);
        adapterWrapper = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(artistAdapter);
        // The animation wrapper needs the list view to drive its fade-in of rows.
        adapterWrapper.setAbsListView(getListView());
        getListView().setAdapter(adapterWrapper);


    }

    public void setClickListeners(){

        ic_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the bar's parent at least as tall as the bar while the search field
                // appears in it.
                bar_parent.setMinimumHeight(bar.getHeight());
                ic_search.setVisibility(View.INVISIBLE);
                endSearch.setVisibility(View.VISIBLE);
                search_view.setVisibility(View.VISIBLE);
                search_view.setEnabled(true);
                search_view.requestFocus();
                setSearchListeners();
                imm.toggleSoftInputFromWindow(search_view.getApplicationWindowToken(),InputMethodManager.SHOW_IMPLICIT,0);
            }
        });
        endSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing search hides the field, clears its text and focus, and resets the filter
                // so refreshList below reloads every artist.
                search_layout.setVisibility(View.GONE);
                ic_search.setVisibility(View.VISIBLE);
                endSearch.setVisibility(View.INVISIBLE);
                search_view.setVisibility(View.GONE);
                search_view.setEnabled(false);
                search_view.setText(null);
                search_view.clearFocus();
                searchText = "";
                imm.hideSoftInputFromWindow(search_view.getWindowToken(), 0);
                refreshList();
            }
        });

    }

    public void setSearchListeners(){

        search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the new text as the filter and reloads the list at once on the
                // UI thread.
                searchText = s.toString();
                refreshList();
            }
        });
        search_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    search_layout.setVisibility(View.VISIBLE);
                }else if (search_view != null){
                    // On losing focus, the search bar is hidden only when the field is empty.
                    // Non-empty text keeps it visible. The field is null once the view is torn down.
                    if(search_view.getText().toString().equals("") || search_view.getText().toString()==null || search_view.getText().toString().length()==0)
                        search_layout.setVisibility(View.GONE);
                    else
                        search_layout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Rebuilds the shared artists list: all artists when searchText is empty, otherwise those
     * whose artistName contains searchText ignoring case, so "be" matches both "Beatles" and
     * "Phoebe". Results are detached with copyFromRealm, so the list holds unmanaged copies rather
     * than live Realm objects.
     */
    public void loadArtists(){

        artists.clear();
        RealmResults<ArtistData> tempList;

        if (searchText.equals("") || searchText == null){
            tempList = realm.where(ArtistData.class)
                    .findAll();
        } else {
            tempList = realm.where(ArtistData.class)
                    .contains("artistName", searchText, Case.INSENSITIVE)
                    .findAll();
        }

        // subList covers the whole result; copying is skipped when nothing matched, leaving the
        // list empty after the clear above.
        if (tempList.size() > 0)
            artists.addAll(realm.copyFromRealm(tempList.subList(0, tempList.size())));

    }

    /**
     * With results, hands the list to the adapter and hides the empty message; with none,
     * invalidates the adapter and shows either the no-artist text or, when a filter is active, the
     * no-matching-artist text.
     */
    public void refreshList(){
        loadArtists();
        if (artists.size() > 0){
            artistAdapter.setArtists(artists);
            artistAdapter.notifyDataSetChanged();
            noArtistText.setVisibility(View.GONE);
        } else {
            artistAdapter.notifyDataSetInvalidated();
            if (searchText.equals("") || searchText ==  null)
                noArtistText.setText(R.string.no_artist);
            else
                noArtistText.setText(R.string.no_matching_artist);
            noArtistText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart(){

        super.onStart();
        // The list is refreshed from the data already stored, and the initialization service is
        // started only when the preference reports artist data as out of date.
        refreshList();

        boolean artistDataUpToDate = GeneralPreferences.getArtistDataUpToDate(context);
        if (!artistDataUpToDate) {
            Intent initiationIntent = new Intent(context, DataInitializationService.class);
            initiationIntent.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_ARTIST_DATA");
            context.startService(initiationIntent);
        }
    }

    /* Listen to data update event */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent optionalEventData) {
        int eventId = optionalEventData.getValue();
        // Only value 13 triggers a reload; every other value is ignored.
        if (eventId == 13)
            refreshList();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position indexes artists directly, since this list has no header and its footer
        // comes after all rows and is not selectable.
        ArtistData artist = artists.get(position);
        Intent intent = new Intent(getActivity(), ArtistActivity.class);
        intent.putExtra("artistId", artist.getArtistId());
        startActivity(intent);
    }

    @Override
    public void onDestroyView(){
        Crashlytics.log(0, "ArtistFragment", "onDestroyView()");
        // Teardown mirrors onCreateView: stop event delivery first, then drop the views that
        // refreshList touches, then close the Realm it queries.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        realm.close();
        super.onDestroyView();
    }

}
