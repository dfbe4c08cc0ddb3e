/*
 * Values for the browser's current screen; closing the drawer while on Ask_Every_time shows home.
 */
package com.drasarix.solomusicplayerpro.activity;

enum StartPage {
    Home,
    Albums,
    Artists,
    Genres,
    Folders,
    All_Songs,
    Playlist,
    Ask_Every_time
}
