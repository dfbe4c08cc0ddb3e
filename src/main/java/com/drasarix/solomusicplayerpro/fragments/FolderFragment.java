/*
 * Browses the folder tree stored in Realm, listing the current folder's subfolders and then its
 * non-blacklisted songs. State is held in currentFolder, atRoot and the items list that the
 * adapter renders. Tapping a folder row descends into it, while the header row and the back key
 * call navigateUp. Tapping a song queues every song row of the folder and starts playback.
 * blacklistFolder shows a blocking dialog and starts the data service; a BlacklistFolderEvent with
 * value 1 reloads the list and closes that dialog. onCreateView opens the Realm and registers on
 * the bus, and onDestroyView undoes both.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.BlacklistFolderEvent;
import com.drasarix.solomusicplayerpro.event.DataUpdateEvent;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.FolderData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.crashlytics.android.Crashlytics;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderFragment extends ListFragment {

    Context context;
    @Bind(R.id.top_shade) ImageView topShade;
    @Bind(R.id.main_layout) RelativeLayout mainLayout;
    @Bind(R.id.no_folders) MyTextView noFoldersText;


    /**
     * Lives in the list header rather than the bound layout, so it is looked up in
     * onActivityCreated and is null before that.
     */
    MyTextView currentFolderText;
    /**
     * A detached copy of the folder being shown; it stays null while no root folder exists, and
     * navigateUp walks upward through getParent on this copy.
     */
    FolderData currentFolder = null;
    /**
     * When true, the back key is not consumed and goes on to the activity.
     */
    boolean atRoot = false;

    /**
     * Shared with FolderAdapter; each row is type 1 holding a folder or type 2 holding a song,
     * with all folders ahead of all songs.
     */
    List<FolderItem> items = new ArrayList<>();

    FolderAdapter folderAdapter;
    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter adapterWrapper;

    Realm realm;
    MaterialDialog progressDialog;
    /**
     * Tracks whether progressDialog is on screen so the blacklist event dismisses it at most once.
     */
    boolean progressShowing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Crashlytics.log(0, "FolderFragment", "onCreateView()");

        View rootView = inflater.inflate(R.layout.fragment_folders, container, false);
        ButterKnife.bind(this, rootView);
        applyTheme();
        context = getActivity();
        realm = Realm.getDefaultInstance();
        EventBus.getDefault().register(this);

        return rootView;

    }

    public void applyTheme(){

        int textColor = ThemeHelper.currentTheme.getTextColor();
        topShade.setBackgroundColor(ThemeHelper.currentTheme.getShadeColor());
        mainLayout.setBackgroundResource(ThemeHelper.currentTheme.getBackgroundResource());
        noFoldersText.setTextColor(textColor);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        noFoldersText.setText(getString(R.string.no_folders));

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.footer_listview, null, false);
        View header = inflater.inflate(R.layout.header_listview_folder_fragment, null, false);
        LinearLayout upFolderLayout = (LinearLayout) header.findViewById(R.id.up_folder_layout);
        RelativeLayout upHandle = (RelativeLayout) header.findViewById(R.id.up_handle);
        currentFolderText = (MyTextView) header.findViewById(R.id.current_folder_name);
        upHandle.setBackgroundColor(ThemeHelper.currentTheme.getHandleColor());
        currentFolderText.setTextColor(ThemeHelper.currentTheme.getTextColor());

        upFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateUp();
            }
        });
        getListView().addFooterView(footer, null, false);
        // The header takes list position 0, so list positions run one ahead of indexes into items.
        getListView().addHeaderView(header, null, false);

        // initialize root
        FolderData rootFolder = realm.where(FolderData.class)
                .equalTo("root", true)
                .findFirst();

        // With no root folder yet, the empty message shows and atRoot lets the back key leave the
        // fragment.
        if (rootFolder == null){
            noFoldersText.setVisibility(View.VISIBLE);
            atRoot = true;
        } else {
            noFoldersText.setVisibility(View.GONE);
            currentFolder = realm.copyFromRealm(rootFolder);
            currentFolderText.setText(currentFolder.getFolderName());
            if (currentFolder.isRoot()){
                boolean descend = true;
                // Descends while a folder holds exactly one subfolder and no visible songs.
                // Example: the root holds only folder A, and A holds only folder B, while B holds
                // two folders; the loop stops at B and shows B's contents.
                while (descend) {
                    String path = currentFolder.getFolderPath();
                    RealmResults<FolderData> foldersInRoot = realm.where(FolderData.class).
                            equalTo("parent.folderPath", path).
                            findAll();
                    RealmResults<SongData> songsInRoot = realm.where(SongData.class).
                            equalTo("path",path).
                            equalTo("blacklisted", false).
                            findAll();
                    if (foldersInRoot.size() == 1 && songsInRoot.size() == 0) {
                        currentFolder = realm.copyFromRealm(foldersInRoot.first());
                        descend = true;
                        // Once the view has descended past the root, the back key walks upward
                        // instead of leaving.
                        atRoot = false;
                    } else {
                        descend = false;
                    }
                }
            }
        }

        folderAdapter = new FolderAdapter(this, getActivity(), R.layout.item_folder_fragment, items);
        adapterWrapper = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(folderAdapter);
        adapterWrapper.setAbsListView(getListView());
        getListView().setAdapter(adapterWrapper);
        // Long presses go to FolderLongClickListener, which receives this fragment.
        getListView().setOnItemLongClickListener(new FolderLongClickListener(this));


    }

    @Override
    public void onStart(){

        super.onStart();
        // Loads the current folder's rows, then starts folder initialization only if the
        // preference reports folder data as out of date.
        refreshList();

        boolean folderDataUpToDate = GeneralPreferences.getFolderDataUpToDate(context);
        if (!folderDataUpToDate) {
            Intent initiationIntent = new Intent(context, DataInitializationService.class);
            initiationIntent.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_FOLDER_DATA");
            context.startService(initiationIntent);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // getItemAtPosition resolves through the header offset, so the row matches items
        // correctly; header and footer are not selectable and do not arrive here.
        FolderItem item = (FolderItem) l.getItemAtPosition(position);
        if (item.type == 1){
            // The row's folder is already a detached copy made in loadChildren.
            currentFolder = item.folder;
            atRoot = false;
            refreshList();
        } else if (item.type == 2){
            io.realm.RealmList<SongData> songs = new io.realm.RealmList<>();
            int currentSongPosition = 0;
            int queuePosition = 0;
            // The queue holds only the song rows, in display order. queuePosition is the tapped
            // song's index among those songs, with folder rows skipped. Example: 3 folder rows then
            // songs s0, s1, s2; tapping s1 (items index 4) gives queuePosition = 1.
            for (FolderItem row : items) {
                if (row.type == 2){
                    songs.add(row.song);
                    // Songs are matched by id, so if two rows share an id the later one decides
                    // queuePosition.
                    if (row.song.getSongId() == item.song.getSongId()){
                        queuePosition = currentSongPosition;
                    }
                    currentSongPosition++;
                }
            }
            PlaybackQueue.setQueue(songs, queuePosition);
            Intent i = new Intent(context, PlaybackService.class);
            i.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            context.startService(i);
            startActivity(new Intent(context, PlayerActivity.class));
        }

    }


    /**
     * Rebuilds items for currentFolder, which must be non-null: subfolders sorted ascending by
     * folderName, then songs in this exact path that are not blacklisted, sorted ascending by
     * title. It does not notify the adapter; callers do that.
     */
    public void loadChildren(){

        if (!items.isEmpty())
            items.clear();

        String path = currentFolder.getFolderPath();

        RealmResults<FolderData> foldersPresent = realm.where(FolderData.class).
                equalTo("parent.folderPath", path).
                findAll();

        RealmResults<SongData> songsPresent = realm.where(SongData.class).
                equalTo("path",path).
                equalTo("blacklisted", false).
                findAll();

        if (foldersPresent.size()>0) {
            for (FolderData f : foldersPresent.sort("folderName", Sort.ASCENDING)){
                FolderItem item = new FolderItem(this);
                item.type = 1;
                item.folder = realm.copyFromRealm(f);
                items.add(item);
            }
        }
        if (songsPresent.size()>0){
            for (SongData s : songsPresent.sort("title", Sort.ASCENDING)){
                FolderItem item = new FolderItem(this);
                item.type = 2;
                item.song = realm.copyFromRealm(s);
                items.add(item);
            }
        }
        // Prefixed with an ellipsis to mark that the shown name is a folder level inside the tree.
        currentFolderText.setText("... " + currentFolder.getFolderName());

    }


    /**
     * At the root, replaces the list with one row for the root folder itself, shows the
     * root-reached text and sets atRoot so the next back press leaves. Elsewhere, it moves to the
     * parent and reloads. With no current folder, nothing happens.
     */
    public void navigateUp(){

        if (currentFolder != null){
            if (currentFolder.isRoot()){ // go to root directory

                if (!items.isEmpty())
                    items.clear();
                currentFolderText.setText(getString(R.string.root_folder_reached));
                FolderData rootFolder = realm.where(FolderData.class)
                        .equalTo("root", true)
                        .findFirst();
                if (rootFolder != null){
                    currentFolder = realm.copyFromRealm(rootFolder);
                    FolderItem item = new FolderItem(this);
                    item.type = 1;
                    item.folder = currentFolder;
                    items.add(item);
                    folderAdapter.notifyDataSetChanged();
                } else {
                    // No root exists any more, so the list is shown as empty.
                    folderAdapter.notifyDataSetInvalidated();
                }
                atRoot = true;
            } else {
                currentFolder = currentFolder.getParent();
                refreshList();
            }
        }

    }


    /**
     * Reloads rows for currentFolder; if none is set yet, it looks up the root, so data that
     * arrives after onActivityCreated found nothing still appears. A non-empty result scrolls back
     * to the top, and an empty one shows the no-folders message.
     */
    public void refreshList(){

        if (items != null)
            items.clear();
        if (currentFolder != null){
            loadChildren();
        } else {
            // initialize root
            FolderData rootFolder = realm.where(FolderData.class)
                    .equalTo("root",true)
                    .findFirst();

            if (rootFolder != null){
                currentFolder = realm.copyFromRealm(rootFolder);
                loadChildren();
            }
        }

        if (items != null && items.size() != 0){
            noFoldersText.setVisibility(View.GONE);
            folderAdapter.notifyDataSetChanged();
            getListView().setSelectionFromTop(0, 0);
        } else {
            noFoldersText.setVisibility(View.VISIBLE);
            folderAdapter.notifyDataSetInvalidated();
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // The root view must be focusable and focused to receive the back key; the listener is set
        // again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Back is consumed only below the root; at the root it returns false so the
                    // activity handles it.
                    if (!atRoot){
                        navigateUp();
                        return true;
                    }
                } return false;
            }
        });
    }

    /**
     * Marks all library data as out of date and starts the service with the folder's path and
     * name. The progress dialog stays up until a BlacklistFolderEvent with value 1 arrives.
     */
    public void blacklistFolder(String path, String name){

        showProgressDialog();
        GeneralPreferences.setAllDataUpToDate(context, false);
        Intent initiationIntent = new Intent(context, DataInitializationService.class);
        initiationIntent.setAction("com.drasarix.solomusicplayerpro.action.BLACKLIST");
        initiationIntent.putExtra("folderPath", path);
        initiationIntent.putExtra("folderName", name);
        context.startService(initiationIntent);

    }

    public void showProgressDialog(){

        // Not cancelable and not auto-dismissed, so only onBlacklistFolderEvent closes it.
        progressDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_indeterminate_progress, false)
                .autoDismiss(false)
                .cancelable(false)
                .build();
        progressDialog.show();
        progressShowing = true;

    }

    /* Listen to data update event */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent optionalEventData){
        int eventId = optionalEventData.getValue();
        // Only value 15 triggers a reload; other values are ignored.
        if (eventId == 15)
            refreshList();
    }

    /* Listen to blacklist folder event */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistFolderEvent(BlacklistFolderEvent eventData){
        int eventId = eventData.getValue();
        // Value 1 reloads the current folder, closes the progress dialog if it is showing, and
        // confirms with a toast; other values are ignored.
        if (eventId == 1) {
            refreshList();
            if (progressShowing && progressDialog != null){
                progressDialog.dismiss();
                progressShowing = false;
            }
            Toast.makeText(context, R.string.library_updated, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop(){
        super.onStop();

    }

    @Override
    public void onDestroyView(){
        Crashlytics.log(0, "FolderFragment", "onDestroyView()");
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // Closed after unregistering, so no further event handler can reach refreshList and query
        // it.
        realm.close();
        super.onDestroyView();
    }


}
