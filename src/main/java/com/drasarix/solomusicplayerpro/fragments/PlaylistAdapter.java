/*
 * Feeds a playlist list view with two kinds of row chosen by PlaylistItem.type: type 1 shows a
 * name with a smart-playlist label, type 2 a user playlist with song count, duration and an
 * overflow menu. The overflow button hands the playlist to PlaylistOverflowClickListener, whose
 * menu handler calls getSongs here and, for renames, shares newPlaylistName between
 * RenameInputCallback and RenameConfirmCallback.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.PlaylistData;
import com.drasarix.solomusicplayerpro.model.PlaylistMember;
import com.drasarix.solomusicplayerpro.model.SongData;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

class PlaylistAdapter extends ArrayAdapter {
  /**
   * Written by RenameInputCallback and read by RenameConfirmCallback; it stays null until
   * RenameInputCallback sets it.
   */
  String newPlaylistName;
  Context context;
  /**
   * The same list goes to ArrayAdapter's constructor, but getCount, getItem and getView read this
   * field instead.
   */
  private List<PlaylistItem> playlists;

  @Override public Object getItem(int position) {
    return getPlaylist(position);
  }

  public PlaylistAdapter(Context context, int resource, List<PlaylistItem> playlists) {
    super(context, resource, playlists);
    this.context = context;
    this.playlists = playlists;
  }

  @Override public int getCount() {
    return playlists != null ? playlists.size() : 0;
  }

  public PlaylistItem getPlaylist(int position) {
    // Null only when the list is null; an index outside 0..size-1 throws from the list.
    return playlists != null ? playlists.get(position) : null;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public boolean areAllItemsEnabled() {
    return true;
  }

  @Override public boolean isEnabled(int position) {
    return true;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final PlaylistViewHolder viewHolder;

    if (convertView == null) {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      viewHolder = new PlaylistViewHolder();
      // Inflating with a null parent means the root's XML layout parameters are not applied and
      // the list view supplies its own.
      convertView = inflater.inflate(R.layout.item_playlist_fragment, null);
      viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.playlist_item_layout);
      viewHolder.leftHandle = (RelativeLayout) convertView.findViewById(R.id.left_handle);
      viewHolder.smartPlaylistLabel = (MyTextView) convertView.findViewById(R.id.smart_playlist);
      viewHolder.songCount = (MyTextView) convertView.findViewById(R.id.no_of_songs);
      viewHolder.duration = (MyTextView) convertView.findViewById(R.id.duration);
      viewHolder.playlistName = (MyTextView) convertView.findViewById(R.id.playlist_name);
      viewHolder.overflowButton = (ImageButton) convertView.findViewById(R.id.ic_overflow);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (PlaylistViewHolder) convertView.getTag();
    }
    // A null item leaves the recycled row as it was last bound, keeping its old content and
    // colours.
    PlaylistItem item = playlists.get(position);
    if (item != null) {
      // Stripes start from the odd colour here: rows 0, 2 get it and rows 1, 3 get the even colour,
      // the reverse of the genre list.
      if (position % 2 != 0) {
        viewHolder.itemLayout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
      } else {
        viewHolder.itemLayout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
      }
      viewHolder.leftHandle.setBackgroundColor(ThemeHelper.currentTheme.getHandleColor());
      viewHolder.playlistName.setTextColor(ThemeHelper.currentTheme.getTextColor());
      // Type 1 hides count, duration and overflow and shows the smart label; any type other than 1
      // or 2 gets colours only and keeps the recycled row's text and visibility.
      if (item.type == 1) {
        viewHolder.songCount.setVisibility(View.GONE);
        viewHolder.duration.setVisibility(View.GONE);
        viewHolder.overflowButton.setVisibility(View.GONE);

        viewHolder.smartPlaylistLabel.setVisibility(View.VISIBLE);
        viewHolder.smartPlaylistLabel
            .setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());
        viewHolder.playlistName.setText(item.name);
      } else if (item.type == 2) {
        viewHolder.songCount.setVisibility(View.VISIBLE);
        viewHolder.duration.setVisibility(View.VISIBLE);
        viewHolder.overflowButton.setVisibility(View.VISIBLE);

        viewHolder.smartPlaylistLabel.setVisibility(View.GONE);
        final PlaylistData playlist = item.playlist;
        viewHolder.songCount.setTextColor(ThemeHelper.currentTheme.getTextColor());
        viewHolder.duration.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());
        viewHolder.playlistName.setText(playlist.getPlaylistName());
        // The duration value is followed by a plus sign and the unit, so 42 is shown as "42+
        // min.".
        viewHolder.duration.setText(playlist.getDuration() + "+" + " min.");
        int n = item.playlist.getNumberOfSongs();
        viewHolder.songCount.setText(context.getResources()
            .getQuantityString(R.plurals.numberOfSongs, n, n));
        // A new listener is set on every bind, so a recycled button opens the menu for the
        // playlist now in this row.
        viewHolder.overflowButton.setOnClickListener(
            new PlaylistOverflowClickListener(this, viewHolder, playlist));
      }
    }
    return convertView;
  }

  /**
   * Builds a fresh list of the songs referenced by the playlist's members, in member order; a null
   * playlist or one with no members yields an empty list.
   */
  public RealmList<SongData> getSongs(PlaylistData playlist) {
    RealmList<SongData> songs = new RealmList<>();
    // This getDefaultInstance is paired with the close below, so each call leaves Realm's instance
    // count as it found it.
    Realm realm = Realm.getDefaultInstance();
    if (playlist != null) {
      RealmList<PlaylistMember> members = playlist.getMembers();
      if (members.size() > 0) {
        for (PlaylistMember member : members) {
          songs.add(member.getSong());
        }
      }
    }
    realm.close();
    return songs;
  }
}
