/*
 * Drives the equalizer screen against shadowed device effects from host.AudioEffects, opening it
 * from the player after picking the first song in All Songs. Tests read the live Equalizer,
 * BassBoost and Virtualizer from PlaybackService's private fields by reflection. They also check
 * presets saved as TrackRecord rows in Realm, together with the QueueEntry row these tests read
 * for the current index and track. settle() waits a simulated second after each selection or save,
 * so the spinner's listener has run before the assertions.
 */
package com.drasarix.solomusicplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.activity.EqualizerActivity;
import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.model.data.QueueEntry;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AudioEffects;
import host.Host;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AudioEffects.DeviceEqualizer.class, AudioEffects.DeviceBassBoost.class,
        AudioEffects.DeviceVirtualizer.class})
public class EqualizerJobsTest {
    private Host host;

    @Before
    public void setUp() {
        host = Host.start(true);
    }

    @After
    public void tearDown() {
        host.close();
        // bands is a static shared by every test in the run, so it is reset to 5 each time. This
        // keeps the zero set by the unsupported-device test from reaching later tests.
        AudioEffects.DeviceEqualizer.bands = 5;
    }

    @Test
    public void theEqualizerDrivesTheLiveEffectAndSavesTheManualLevelsAsAPreset() {
        openEqualizer();
        assertTrue(host.top() instanceof EqualizerActivity);
        // Five device bands produce five seekbars, matching the default DeviceEqualizer.bands.
        assertEquals(5, ((ViewGroup) host.find("seekbar_container")).getChildCount());
        // Device presets come first, then the Manual entry.
        assertEquals(Arrays.asList("Normal", "Classical", "Manual"), presetNames());

        host.tap("enable_equalizer");
        Equalizer live = (Equalizer) effect("equalizer");
        assertTrue(live.getEnabled());
        // Switching the equalizer on applies preset 0, Normal, so band 4 carries Normal's level.
        assertEquals(AudioEffects.DeviceEqualizer.level(0, 4), live.getBandLevel((short) 4));

        // Selecting position 1, Classical, moves band 4 to Classical's level once the screen has
        // settled.
        spinner().setSelection(1);
        settle();
        assertEquals(AudioEffects.DeviceEqualizer.level(1, 4), live.getBandLevel((short) 4));

        View band0 = host.find("seekbar_container").findViewById(2);
        // Touching band 0 midway across and a quarter of the way down sets a level unlike
        // Classical's. The spinner then moves to Manual, at position 2, while band 4 keeps
        // Classical's level.
        host.touch(band0, band0.getWidth() / 2f, band0.getHeight() / 4f);
        settle();
        short dragged = live.getBandLevel((short) 0);
        assertNotEquals(AudioEffects.DeviceEqualizer.level(1, 0), dragged);
        assertEquals(2, spinner().getSelectedItemPosition());
        assertEquals(AudioEffects.DeviceEqualizer.level(1, 4), live.getBandLevel((short) 4));

        // Saving adds Bright after Manual and selects it at position 3. Its TrackRecord gets
        // rating 3 and stores band 0's dragged level in its first tag.
        savePreset("Bright");
        assertEquals(Arrays.asList("Normal", "Classical", "Manual", "Bright"), presetNames());
        assertEquals(3, spinner().getSelectedItemPosition());
        TrackRecord bright = Realm.getDefaultInstance().where(TrackRecord.class).equalTo("title", "Bright").findFirst();
        assertEquals(3, bright.getRating());
        assertEquals(dragged, (short) bright.getTags().get(0).getValue());
        assertEquals(4, queueEntry().getIndex());

        // Switching off releases the equalizer, leaving PlaybackService's field null, and marks
        // the queue entry not played.
        host.tap("enable_equalizer");
        assertNull(effect("equalizer"));
        assertFalse(queueEntry().isPlayed());
    }

    @Test
    public void deletingACustomPresetFallsBackToManualAndRenumbersTheLaterOnes() {
        openEqualizer();
        // a custom preset may bear a device preset's name
        savePreset("Normal");
        // After the custom "Normal" at position 3, "Late" is saved at position 4. Reselecting
        // position 3 puts the custom "Normal" in focus for the dialog below.
        spinner().setSelection(2);
        settle();
        savePreset("Late");
        spinner().setSelection(3);
        settle();
        host.tap("save_custom_preset");
        ((MaterialDialog) host.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog with the custom "Normal" selected moves the QueueEntry back to
        // Manual.
        assertEquals("Manual", queueEntry().getTrack().getTitle());
        settle();

        // The custom "Normal" is gone, so Late moves from position 4 to 3 and its rating is
        // renumbered to 3, while the spinner falls back to Manual at 2.
        assertEquals(Arrays.asList("Normal", "Classical", "Manual", "Late"), presetNames());
        assertEquals(2, spinner().getSelectedItemPosition());
        assertEquals(4, queueEntry().getIndex());
        assertEquals(3, Realm.getDefaultInstance().where(TrackRecord.class).equalTo("title", "Late").findFirst().getRating());
        // No non-favourite TrackRecord titled "Normal" is left once the custom preset is deleted.
        assertEquals(0, Realm.getDefaultInstance().where(TrackRecord.class).equalTo("favorite", false)
                .equalTo("title", "Normal").findAll().size());
    }

    @Test
    public void theArcsSetTheBassBoostAndVirtualizerAndShowThemOnReopening() {
        openEqualizer();
        View bass = host.find("bassBoost");
        View virtualizer = host.find("surroundSound");
        // the arc runs clockwise from the top: the right is a quarter, the bottom a half
        host.touch(bass, bass.getWidth(), bass.getHeight() / 2f);
        host.touch(virtualizer, virtualizer.getWidth() / 2f, virtualizer.getHeight());
        assertTrue(((BassBoost) effect("bassBoost")).getEnabled());
        // The right edge is a quarter turn, giving bass boost 25; the bottom is half a turn,
        // giving the virtualizer 50.
        assertEquals(25, ((BassBoost) effect("bassBoost")).getRoundedStrength());
        assertEquals(50, ((Virtualizer) effect("virtualizer")).getRoundedStrength());

        host.back();
        host.tap("Equalizer");
        // Reopening the screen reads each arc's progress back from the running effects: 25 and 50.
        assertEquals(25, progress(host.find("bassBoost")));
        assertEquals(50, progress(host.find("surroundSound")));

        // back to zero turns the effect off
        bass = host.find("bassBoost");
        // Touching the top centre sets the arc to zero, and the bass boost field becomes null.
        host.touch(bass, bass.getWidth() / 2f, 0);
        assertNull(effect("bassBoost"));
    }

    @Test
    public void theScreenClosesWithItsToastWhenTheEqualizerIsNotInitialisedOrNotSupported() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting the only QueueEntry before opening makes the screen close with the "could not
        // start" toast, leaving the player on top.
        queueEntry().deleteFromRealm();
        realm.commitTransaction();
        openEqualizer();
        assertEquals("The equalizer could not start", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PlayerActivity);

        // a device without bands: the next start's probe records it as not supported
        host.close();
        // The band count is set between close and start, so the next start sees a device with no
        // bands.
        AudioEffects.DeviceEqualizer.bands = 0;
        host = Host.start(true);
        openEqualizer();
        assertEquals("The equalizer is not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PlayerActivity);
    }

    private void openEqualizer() {
        // Row 1 of All Songs opens the player on its first song; the Equalizer control there leads
        // to the equalizer screen.
        host.tap("All Songs");
        host.pickRow("list", 1);
        host.find("Equalizer").performClick();
        settle();
    }

    private void savePreset(String name) {
        host.tap("save_custom_preset");
        MaterialDialog dialog = (MaterialDialog) host.dialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** The screen lays out, so the spinner tells its listener of a new selection. */
    private void settle() {
        host.waitSeconds(1);
    }

    private Spinner spinner() {
        return (Spinner) host.find("preset_spinner");
    }

    private List<String> presetNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner().getCount(); i++) {
            names.add((String) spinner().getItemAtPosition(i));
        }
        return names;
    }

    private static QueueEntry queueEntry() {
        // Reads the first QueueEntry row; the tests treat it as the only one.
        return Realm.getDefaultInstance().where(QueueEntry.class).findFirst();
    }

    private Object effect(String name) {
        // PlaybackService.instance is read directly; the effect field is null whenever that effect
        // is switched off.
        return read(PlaybackService.instance, PlaybackService.class, name);
    }

    private static int progress(View arc) {
        // progress is looked up on the arc view's own class, since getDeclaredField does not
        // search superclasses.
        return (int) read(arc, arc.getClass(), "progress");
    }

    private static Object read(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the helpers and tests need no throws
            // clauses.
            throw new IllegalStateException(e);
        }
    }
}
