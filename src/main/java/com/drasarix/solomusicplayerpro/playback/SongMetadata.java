package com.drasarix.solomusicplayerpro.playback;

/**
 * Plain holder of one theme's values (ThemeHelper.initThemes fills it), with no validation. The
 * getters name the theme value each field holds. Fields are package-private and default to 0,
 * false and null. label, active, trackNumber and discNumber have no getters.
 */
public class SongMetadata {

    String label;
    boolean active = false;

    int trackNumber;
    int discNumber;
    int year;

    int duration;
    int bitrate;
    int sampleRate;
    int channels;
    int playCount;
    int rating;
    int lastPlayed;

    int size;

    int width;
    int height;

    int order;
    int flags;
    int color;
    int priority;
    int timeout;
    int limit;

    public SongMetadata() {

    }

    public SongMetadata(String label) {
        this.label = label;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public void setDiscNumber(int discNumber) {
        this.discNumber = discNumber;
    }

    public int getThemeResId() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getBackgroundResource() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDrawerBackground() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBackgroundResId() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getThemeBackgroundRes() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getHeaderColor() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getEvenRowColor() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getAccentColor() {
        return lastPlayed;
    }

    public void setLastPlayed(int lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public int getHighlightColor() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getHandleColor() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getOddRowColor() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getShadeColor() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getItemBackgroundResource() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTextColor() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSecondaryTextColor() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getFloatingButtonColor() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
