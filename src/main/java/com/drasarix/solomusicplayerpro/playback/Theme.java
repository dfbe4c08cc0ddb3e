/*
 * Holds one theme's values as a mutable bean: each setter stores its argument unchanged and each
 * getter returns it, so a Theme carries only what its setters were given. No field depends on
 * another, so setting one never changes the rest.
 */
package com.drasarix.solomusicplayerpro.playback;

/**
 * Plain holder of one theme's values (ThemeHelper.initThemes fills it), with no validation. The
 * getters name the theme value each field holds. Fields are package-private and default to 0,
 * false and null. name, active, trackNumber and discNumber have no getters.
 */
public class Theme {

    /**
     * Set only by the one-argument constructor; the no-argument one leaves it null.
     */
    String name;
    /**
     * The initializer repeats the default, so both constructors start with the flag false.
     */
    boolean active = false;

    /**
     * Written by setTrackNumber and setDiscNumber, but read by nothing in this class.
     */
    int trackNumber;
    int discNumber;
    int themeResId;

    /**
     * The four background values are kept apart; for example, setBackgroundResource leaves
     * backgroundResId and themeBackgroundRes as they were.
     */
    int backgroundResource;
    int drawerBackground;
    int backgroundResId;
    int themeBackgroundRes;
    int headerColor;
    /**
     * FolderAdapter hands this to setBackgroundColor for rows at even positions; left at 0, that
     * background is transparent.
     */
    int evenRowColor;
    int accentColor;

    int highlightColor;

    int handleColor;
    /**
     * Used the same way for odd positions, so rows alternate visibly only when the two row colours
     * differ.
     */
    int oddRowColor;

    /**
     * Only stored and returned; nothing here sorts themes by it.
     */
    int order;
    int shadeColor;
    int itemBackgroundResource;
    /**
     * FolderAdapter colours each row's name with this value and its subtitle with
     * secondaryTextColor.
     */
    int textColor;
    int secondaryTextColor;
    int floatingButtonColor;

    /**
     * Leaves every field at its default until setters run.
     */
    public Theme() {

    }

    public Theme(String name) {
        this.name = name;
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
        return themeResId;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public int getDrawerBackground() {
        return drawerBackground;
    }

    public void setDrawerBackground(int drawerBackground) {
        this.drawerBackground = drawerBackground;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getThemeBackgroundRes() {
        return themeBackgroundRes;
    }

    public void setThemeBackgroundRes(int themeBackgroundRes) {
        this.themeBackgroundRes = themeBackgroundRes;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public int getEvenRowColor() {
        return evenRowColor;
    }

    public void setEvenRowColor(int evenRowColor) {
        this.evenRowColor = evenRowColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getHandleColor() {
        return handleColor;
    }

    public void setHandleColor(int handleColor) {
        this.handleColor = handleColor;
    }

    public int getOddRowColor() {
        return oddRowColor;
    }

    public void setOddRowColor(int oddRowColor) {
        this.oddRowColor = oddRowColor;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getShadeColor() {
        return shadeColor;
    }

    public void setShadeColor(int shadeColor) {
        this.shadeColor = shadeColor;
    }

    public int getItemBackgroundResource() {
        return itemBackgroundResource;
    }

    public void setItemBackgroundResource(int itemBackgroundResource) {
        this.itemBackgroundResource = itemBackgroundResource;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    public int getFloatingButtonColor() {
        return floatingButtonColor;
    }

    public void setFloatingButtonColor(int floatingButtonColor) {
        this.floatingButtonColor = floatingButtonColor;
    }
}
