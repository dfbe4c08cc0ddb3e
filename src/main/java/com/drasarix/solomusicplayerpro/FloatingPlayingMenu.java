/*
 * Shows a floating round button with the current song's circular album art and a ripple while
 * playback is active. Opening it fans out four sub-buttons on an arc: open the player, previous,
 * next and play/pause. loadDimens must run before the constructor, because the constructor turns
 * the static sizes it reads into the shared static layout params. show builds the button and its
 * arc menu on the first call, only reattaches the button on later calls, and then refreshes the
 * art and icon. dismiss closes the arc and detaches the button. The sub-button listeners turn
 * clicks into service intents, or an activity start, through the owning activity.
 */
package com.drasarix.solomusicplayerpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.transforms.CircleCropTransform;
import com.bumptech.glide.Glide;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.skyfishjy.library.RippleBackground;

public class FloatingPlayingMenu {

    /**
     * Pixel sizes filled by loadDimens; until it runs they are 0, so a menu constructed earlier
     * gets zero-size layout params.
     */
    static int buttonSize;
    static int buttonMargin;
    static int buttonContentSize;
    static int buttonRadius;
    static int subButtonSize;
    static int subButtonContentMargin;

    /**
     * These are static, so constructing another FloatingPlayingMenu replaces the params that every
     * instance uses.
     */
    static FloatingActionButton.LayoutParams buttonParams;
    static FloatingActionButton.LayoutParams contentParams;
    static FrameLayout.LayoutParams subButtonParams;
    static FrameLayout.LayoutParams subButtonContentParams;

    /**
     * Shared background for all four sub-buttons, colored from the theme at construction time.
     */
    static ShapeDrawable ovalDrawable;


    /**
     * Arc bounds in degrees for the menu builder; 170 to 280 spreads the four sub-buttons over 110
     * degrees.
     */
    static int startAngle = 170;
    static int endAngle = 280;

    /**
     * Set only by show and dismiss, and separate from whether the arc is open, which isMenuShowing
     * reports.
     */
    boolean showing;
    RelativeLayout menuLayout;
    FloatingActionMenu menu;

    FloatingActionButton popupController;

    RippleBackground ripple;

    ImageView albumArt;

    View fullButton;
    View previousButton;
    View nextButton;
    View playButton;

    ImageView playPauseIcon;
    ImageView nextIcon;
    ImageView previousIcon;
    ImageView fullIcon;

    Activity activity;
    /**
     * Last play state applied to the icon and ripple, so updatePlayPauseIcon acts only when the
     * state changes.
     */
    boolean playing = false;

    /**
     * getDimensionPixelOffset truncates the margin, while getDimensionPixelSize rounds the sizes
     * to at least one pixel when they are nonzero.
     */
    public static void loadDimens(Context context) {
        buttonSize = context.getResources().getDimensionPixelSize(R.dimen.floating_playing_button_size);
        buttonMargin = context.getResources().getDimensionPixelOffset(R.dimen.floating_playing_button_margin);
        buttonContentSize = context.getResources().getDimensionPixelSize(R.dimen.floating_playing_button_content_size);
        buttonRadius = context.getResources().getDimensionPixelSize(R.dimen.floating_playing_button_radius);
        subButtonSize = context.getResources().getDimensionPixelSize(R.dimen.floating_playing_sub_action_button_size);
        subButtonContentMargin = context.getResources().getDimensionPixelSize(R.dimen.floating_playing_sub_action_button_content_margin);
    }

    public FloatingPlayingMenu(Activity activity) {
        this.activity = activity;
        showing = false;

        buttonParams = new FloatingActionButton.LayoutParams(buttonSize, buttonSize);
        buttonParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

        contentParams = new FloatingActionButton.LayoutParams(buttonContentSize, buttonContentSize);
        contentParams.setMargins(0, 0, 0, 0);

        subButtonParams = new FrameLayout.LayoutParams(subButtonSize, subButtonSize);
        // MATCH_PARENT in both directions, and the margin insets the icon inside the sub-button.
        subButtonContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        subButtonContentParams.setMargins(subButtonContentMargin, subButtonContentMargin, subButtonContentMargin, subButtonContentMargin);

        // The theme color is read once here; a later theme change only reaches a newly constructed
        // menu.
        ovalDrawable = new ShapeDrawable(new OvalShape());
        ovalDrawable.getPaint().setStyle(Paint.Style.FILL);
        ovalDrawable.getPaint().setColor(ThemeHelper.currentTheme.getFloatingButtonColor());
        ovalDrawable.getPaint().setAntiAlias(true);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout attributes are dropped; buttonParams
        // are set on the layout below instead.
        View view = inflater.inflate(R.layout.floating_playing_menu, null);
        menuLayout = (RelativeLayout) view.findViewById(R.id.playing_menu_layout);
        ripple = (RippleBackground) view.findViewById(R.id.ripple);
        albumArt = (ImageView) view.findViewById(R.id.floating_album_art);
        menuLayout.setLayoutParams(buttonParams);

        // Every icon starts as play; updatePlayPauseIcon switches it to pause once playback is
        // active.
        playPauseIcon = new ImageView(activity);
        playPauseIcon.setImageResource(R.drawable.ic_widget_wide_play);
        nextIcon = new ImageView(activity);
        nextIcon.setImageResource(R.drawable.ic_widget_wide_next);
        previousIcon = new ImageView(activity);
        previousIcon.setImageResource(R.drawable.ic_widget_wide_previous);
        fullIcon = new ImageView(activity);
        fullIcon.setImageResource(R.drawable.ic_full);
    }

    public boolean isShowing() {
        return showing;
    }

    public void buildMenu() {
        popupController = new FloatingActionButton.Builder(activity)
                .setContentView(menuLayout, contentParams)
                .setLayoutParams(buttonParams)
                .build();

        // One builder makes all four sub-buttons and keeps its background and layout params
        // between builds, so only the content view changes for each one.
        SubActionButton.Builder builder = new SubActionButton.Builder(activity);
        builder.setBackgroundDrawable(ovalDrawable);
        builder.setLayoutParams(subButtonParams);

        fullButton = builder
                .setContentView(fullIcon, subButtonContentParams)
                .build();

        previousButton = builder
                .setContentView(previousIcon, subButtonContentParams)
                .build();

        nextButton = builder
                .setContentView(nextIcon, subButtonContentParams)
                .build();

        playButton = builder
                .setContentView(playPauseIcon, subButtonContentParams)
                .build();

        // The four button fields are null until the builds above, so listeners can only be
        // attached after them.
        attachClickListeners();
    }

    public void attachClickListeners() {
        fullButton.setOnClickListener(new OpenPlayerClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        playButton.setOnClickListener(new TogglePlaybackClickListener(this));
    }

    public void show() {
        // Views and the arc menu are built once; later calls reattach the button that dismiss
        // detached.
        if (menu == null) {
            buildMenu();

            menu = new FloatingActionMenu.Builder(activity)
                    .setStartAngle(startAngle)
                    .setEndAngle(endAngle)
                    .setRadius(buttonRadius)
                    .addSubActionView(fullButton)
                    .addSubActionView(previousButton)
                    .addSubActionView(nextButton)
                    .addSubActionView(playButton)
                    .attachTo(popupController)
                    .build();
        } else {
            popupController.attach(buttonParams);
        }
        // Runs on every show so the art and icon catch up with any playback change made while the
        // menu was hidden.
        refresh();
        showing = true;
    }

    void loadAlbumArt() {
        String albumArtUrl;

        // With no current song a null path is handed to Glide, which then keeps the unknown_art
        // placeholder.
        if (PlaybackQueue.getCurrentSong() != null) {
            albumArtUrl = AlbumArtHelper.getAlbumArtPath(PlaybackQueue.getCurrentSong().getAlbumId());
        } else {
            albumArtUrl = null;
        }

        Glide.with(activity)
                .load(albumArtUrl)
                .placeholder(R.drawable.unknown_art)
                .transform(new CircleCropTransform(activity))
                .into(albumArt);
    }

    public void refresh() {
        loadAlbumArt();
        updatePlayPauseIcon();
    }

    public void updatePlayPauseIcon() {
        boolean isPlaying = PlaybackService.isActive();

        // Example: isActive true while playing is false starts the ripple, sets the pause icon and
        // sets playing; a repeat call with true changes nothing, so the ripple is not restarted.
        if (isPlaying && !playing) {
            ripple.startRippleAnimation();
            playPauseIcon.setImageResource(R.drawable.ic_widget_wide_pause);
            playing = true;
        } else if (!isPlaying && playing) {
            ripple.stopRippleAnimation();
            playPauseIcon.setImageResource(R.drawable.ic_widget_wide_play);
            playing = false;
        }
    }

    public boolean isMenuShowing() {
        // Reports false before the first show, since the arc menu does not exist yet.
        if (menu != null)
            return menu.isOpen();
        else
            return false;
    }

    public void hideMenu() {
        // Closes the arc without animation and leaves the floating button attached.
        if (menu != null)
            menu.close(false);
    }

    public void dismiss() {
        // Before any show both references are null, so only showing is reset.
        if (menu != null && menu.isOpen()) {
            menu.close(false);
        }
        if (popupController != null) {
            popupController.detach();
        }
        showing = false;
    }
}
