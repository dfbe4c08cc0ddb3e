package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.activity.AlbumActivity;
import com.drasarix.solomusicplayerpro.model.AlbumData;

/**
 * Opens AlbumActivity for the tapped album; the grid has no header, so the position indexes the
 * album list directly.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumsFragment albumsFragment;

    //constructor
    AlbumItemClickListener(AlbumsFragment f){
        albumsFragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumData album = albumsFragment.albumAdapter.getAlbum(position);
        Intent intent = new Intent(albumsFragment.activity, AlbumActivity.class);
        // AlbumActivity reads the id as a long extra under "albumId".
        intent.putExtra("albumId", album.getAlbumId());
        albumsFragment.startActivity(intent);
    }
}
