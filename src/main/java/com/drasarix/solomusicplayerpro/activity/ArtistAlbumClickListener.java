/*
 * Opens AlbumActivity for the album tapped in the artist screen's grid, passing the album id plus
 * the artist's id and name and a flag marking the launch as coming from an artist.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ArtistAlbumClickListener implements AdapterView.OnItemClickListener {

    final ArtistActivity artistActivity;

    ArtistAlbumClickListener(ArtistActivity artistActivity) {
        this.artistActivity = artistActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ArtistAlbumEntry entry = (ArtistAlbumEntry) artistActivity.albumItems.get(position);
        Intent i = new Intent(artistActivity.context, AlbumActivity.class);
        // Reads entry.album, so the tapped entry must have a non-null album.
        i.putExtra("albumId", entry.album.getAlbumId());
        i.putExtra("artistId", artistActivity.artistId);
        i.putExtra("artistName", artistActivity.artist.getArtistName());
        i.putExtra("calledFromArtist", true);
        artistActivity.startActivity(i);
    }
}
