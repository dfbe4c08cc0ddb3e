/*
 * Turns the fragment's FolderItem list into recycled list rows. getView inflates a row only when
 * none is handed back, colours it from ThemeHelper.currentTheme, and fills its two text views from
 * the subfolder or the song that the item holds.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;

import java.util.List;

/**
 * Shows FolderItem rows of two kinds: subfolders (type 1) with their path, and songs (type 2) with
 * their artist. The list is the fragment's own items, refilled in place.
 */
class FolderAdapter extends ArrayAdapter<FolderItem> {
  final FolderFragment fragment;
  Context context;
  int resource;

  public FolderAdapter(FolderFragment fragment, Context context, int resource, List<FolderItem> items) {
    super(context, resource, items);
    this.fragment = fragment;
    this.context = context;
    this.resource = resource;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is. Only a null convertView inflates the constructor's
    // layout, passing parent for its layout parameters without attaching to it.
    if (convertView == null) {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(resource, parent, false);
    }
    MyTextView name = (MyTextView) convertView.findViewById(R.id.folder_name);
    MyTextView subtitle = (MyTextView) convertView.findViewById(R.id.folder_path);

    FolderItem item = getItem(position);
    // Every call sets the background, because a recycled row keeps its old colour. Positions 0, 2
    // and 4 get the even colour; positions 1 and 3 get the odd one.
    if (position % 2 == 0) {
      convertView.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
    } else {
      convertView.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
    }
    name.setTextColor(ThemeHelper.currentTheme.getTextColor());
    subtitle.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());
    // Any type other than 1 takes the song branch, so such an item needs song set.
    if (item.type == 1) {
      name.setText(item.folder.getFolderName());
      subtitle.setText(item.folder.getFolderPath());
    } else {
      name.setText(item.song.getTitle());
      subtitle.setText(item.song.getArtistName());
    }
    return convertView;
  }
}
