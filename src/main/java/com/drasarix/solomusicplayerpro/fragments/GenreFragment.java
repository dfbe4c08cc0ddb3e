/*
 * Shows every stored genre in a fading list with a footer, and opens a genre's detail screen on
 * tap. onCreateView inflates and themes the view, opens a Realm and registers on the event bus.
 * onActivityCreated builds the adapter chain. onStart fills the list from Realm and, when genre
 * data is marked out of date, asks DataInitializationService to rebuild it. A DataUpdateEvent with
 * value 14 reloads the list, and onDestroyView undoes the registration, the view bindings and the
 * Realm in that order.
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
import com.drasarix.solomusicplayerpro.activity.GenreActivity;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.model.GenreData;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenreFragment extends ListFragment {

    Context context;
    Realm realm;

    GenreAdapter genreAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter wrapperAdapter;

    /**
     * Holds detached copies of the stored genres and is shared with genreAdapter; list positions
     * index straight into it.
     */
    RealmList<GenreData> genres = new RealmList<>();
    @Bind(R.id.no_genres) MyTextView noGenreText;
    @Bind(R.id.top_shade) ImageView topShade;
    @Bind(R.id.main_layout)
    RelativeLayout mainLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crashlytics.log(0, "GenreFragment", "onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_genre, container, false);
        // Binding must come before applyTheme, which reads the bound views.
        ButterKnife.bind(this, rootView);

        applyTheme();

        context = getActivity();

        // This instance is held for the life of the view and closed in onDestroyView; reloadGenres
        // queries through it.
        realm = Realm.getDefaultInstance();
        EventBus.getDefault().register(this);

        return rootView;
    }

    public void applyTheme() {
        int primaryTextColor = currentTheme.getTextColor();

        topShade.setBackgroundColor(currentTheme.getShadeColor());
        mainLayout.setBackgroundResource(currentTheme.getBackgroundResource());
        noGenreText.setTextColor(primaryTextColor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the context set in onCreateView, which runs before this method.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.footer_listview, null, false);
        // Passing false for isSelectable keeps the footer from being clicked, so clicks only come
        // from genre rows whose positions match the genres list.
        getListView().addFooterView(footer, null, false);

        genreAdapter = new GenreAdapter(context, genres);
        // The wrapper fades rows in; setAbsListView gives it the list it animates.
        wrapperAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(genreAdapter);
        wrapperAdapter.setAbsListView(getListView());
        getListView().setAdapter(wrapperAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onActivityCreated, so genreAdapter already exists when reloadGenres notifies
        // it.
        reloadGenres();

        if(GeneralPreferences.getGenreDataUpToDate(context) == false) {
            Intent intent = new Intent(context, DataInitializationService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_GENRE_DATA");
            context.startService(intent);
        }
    }

    public void reloadGenres() {
        genres.clear();
        RealmResults<GenreData> genreResults = realm.where(GenreData.class).findAll();
        if(genreResults.size() > 0) {
            // copyFromRealm detaches every result, so the list stays readable after realm closes
            // and does not follow later Realm changes until the next reload.
            genres.addAll(realm.copyFromRealm(genreResults.subList(0, genreResults.size())));
            genreAdapter.setGenres(genres);
            genreAdapter.notifyDataSetChanged();
        }
        else {
            // The list was already cleared above, so the adapter is told its data is no longer
            // valid.
            genreAdapter.notifyDataSetInvalidated();
        }
        // Runs on both branches so the empty message follows the list.
        updateEmptyState();
    }

    public void updateEmptyState() {
        if(genres == null || genres.size() == 0) {
            noGenreText.setText(R.string.no_genres);
            noGenreText.setVisibility(View.VISIBLE);
        }
        else {
            noGenreText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListItemClick(ListView list, View clickedView, int clickedPosition, long clickedItemId) {
        super.onListItemClick(list, clickedView, clickedPosition, clickedItemId);

        Intent genreIntent = new Intent(context, GenreActivity.class);
        // Example: tapping the third row sends the genreId of genres.get(2).
        genreIntent.putExtra("genreId", genres.get(clickedPosition).getGenreId());
        startActivity(genreIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent holder) {
        // 14 marks an update of the genre data
        if(holder.getValue() == 14) {
            reloadGenres();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Crashlytics.log(0, "GenreFragment", "onDestroyView()");
        // Unregistering before unbind keeps a late DataUpdateEvent from reaching reloadGenres
        // after noGenreText has been nulled, since updateEmptyState uses it.
        EventBus.getDefault().unregister(this);

        ButterKnife.unbind(this);

        // Pairs with getDefaultInstance in onCreateView.
        realm.close();

        super.onDestroyView();
    }

}
