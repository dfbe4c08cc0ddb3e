/*
 * One cell of the artist album grid with its song count; AlbumGridAdapter shows title for type 1
 * and album otherwise, and the constructor sets a default title.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.model.AlbumData;

class ArtistAlbumEntry {
    public AlbumData album;
    public int type;
    public String title;
    public int songCount;
    final ArtistActivity activity;

    ArtistAlbumEntry(ArtistActivity artistActivity) {
        this.activity = artistActivity;
        title = "All of me";
    }
}
