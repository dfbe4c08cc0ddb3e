/*
 * Shows and edits the stored equalizer state: a row of per-band vertical sliders, a preset
 * spinner, and bass boost and virtualizer arcs, all filled from the Realm database. onCreate opens
 * the Realm and binds the views. Only if the first QueueEntry record reports itself initialized
 * does it call loadEqualizer, which sizes the seekBars array, builds one band view per band and
 * then attaches the listeners. Sliders hold band levels as offsets from minLevel, so savePreset
 * adds minLevel back when writing a preset. Presets are TrackRecord rows whose rating is their
 * spinner position; savePreset appends at the end, and deletePreset shifts later ratings down to
 * keep that match.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.customviews.VerticalSeekBar;
import static com.drasarix.solomusicplayerpro.helper.ThemeHelper.currentTheme;
import com.drasarix.solomusicplayerpro.model.data.DisplaySettings;
import com.drasarix.solomusicplayerpro.model.data.IntegerValue;
import com.drasarix.solomusicplayerpro.model.data.PlaybackSettings;
import com.drasarix.solomusicplayerpro.model.data.QueueEntry;
import com.drasarix.solomusicplayerpro.model.data.ShortValue;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;
import com.crashlytics.android.Crashlytics;
import com.triggertrap.seekarc.SeekArc;

import java.util.ArrayList;
import java.util.List;

public class EqualizerActivity extends android.support.v7.app.AppCompatActivity {

	static String presetNameInput;

	Context context;

	@Bind(R.id.main_layout)
	RelativeLayout mMainLayout;

	@Bind(R.id.preset_spinner)
	Spinner presetSpinner;

	@Bind(R.id.enable_equalizer)
	SwitchCompat enableSwitch;

	@Bind(R.id.save_custom_preset)
	ImageView savePresetButton;

	@Bind(R.id.bassBoost)
	SeekArc mBassBoostSlider;
	@Bind(R.id.bass_boost_title)
	MyTextView mBassBoostTitle;

	@Bind(R.id.surroundSound)
	SeekArc mVirtualizerSlider;
	@Bind(R.id.virtualizer_title)
	MyTextView mVirtualizerTitle;

	@Bind(R.id.seekbar_container)
	LinearLayout seekBarContainer;

	ArrayAdapter presetAdapter;

	/**
	 * One slider per band, indexed by band number; allocated in loadEqualizer before addBandView
	 * fills it, and read back by savePreset.
	 */
	VerticalSeekBar[] seekBars;
	/**
	 * Preset titles in spinner order; savePreset and deletePreset update this list alongside the
	 * stored ratings.
	 */
	List presetNames = new ArrayList();

	io.realm.Realm realm;

	boolean initialized;
	boolean equalizerEnabled;
	/**
	 * True shows the add icon and makes the button create a new preset; false shows the delete
	 * icon and makes it delete the current one.
	 */
	boolean customPreset;

	short bandCount;
	/**
	 * Band level range read from the QueueEntry; each slider's range is maxLevel - minLevel.
	 */
	short maxLevel, minLevel;
	int textColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so the inflated layout
		// picks up its attributes.
		applyTheme();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equalizer);

		Crashlytics.log(0, "EqualizerActivity", "onCreate()");
		context = this;
		realm = io.realm.Realm.getDefaultInstance();
		// Binding must come before applyColors and the listener setup, because both dereference
		// the bound views.
		ButterKnife.bind(this);
		applyColors();

		enableSwitch.setOnCheckedChangeListener(new EqualizerToggleListener(this));

		// Without an initialized settings record there is nothing to show, so the activity closes
		// right away.
		if (hasSettings()) {
			loadEqualizer();
		} else {
			Toast.makeText(this, R.string.equalizer_not_initialized, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public void applyTheme() {
		setTheme(currentTheme.getThemeResId());
	}

	public void applyColors() {
		mMainLayout.setBackgroundResource(currentTheme.getBackgroundResId());
		textColor = currentTheme.getTextColor();
	}

	/**
	 * Reads the first QueueEntry and caches its isSkipped flag in initialized; returns false when
	 * no record exists.
	 */
	public boolean hasSettings() {
		QueueEntry equalizerSettings = realm.where(QueueEntry.class)
				.findFirst();
		if (equalizerSettings == null) {
			return false;
		} else {
			initialized = equalizerSettings.isSkipped();
			return initialized;
		}
	}

	public void loadEqualizer() {
		QueueEntry equalizerSettings = realm.where(QueueEntry.class)
				.findFirst();
		if (equalizerSettings != null) {
			equalizerEnabled = equalizerSettings.isPlayed();
			bandCount = equalizerSettings.getPosition();
			// A band count of zero or less takes the unsupported branch below, which closes the
			// activity.
			if (bandCount > 0) {
				if (equalizerEnabled) {
					enableSwitch.setChecked(true);
				} else {
					enableSwitch.setChecked(false);
				}
				minLevel = equalizerSettings.getRepeatCount();
				maxLevel = equalizerSettings.getPriority();

				// Allocated before the band loop because addBandView stores each slider into this
				// array.
				seekBars = new VerticalSeekBar[bandCount];

				TrackRecord trackRecord = equalizerSettings.getTrack();
				customPreset = trackRecord.isFavorite();
				updateSaveButton();
				trackRecord.getTitle();
				short selectedPresetIndex = trackRecord.getRating();
				List presetValues = new ArrayList();
				List bandFrequencyNames = new ArrayList();

				// Each band reads index i from both the preset's tags (level) and the record's
				// items (frequency), so both lists must hold at least bandCount entries.
				for (short i = 0; i < bandCount; i++) {
					ShortValue presetValue = trackRecord.getTags().get(i);
					presetValues.add(presetValue.getValue());
					IntegerValue frequencyValue = equalizerSettings.getItems().get(i);
					bandFrequencyNames.add(formatFrequency(frequencyValue.getValue().intValue()));
					addBandView(i, (String) bandFrequencyNames.get(i), (short) presetValues.get(i));
				}

				short presetCount = equalizerSettings.getIndex();
				// Titles are gathered by rating, from 0 to presetCount - 1; a rating with no
				// matching row is skipped.
				for (short i = 0; i < presetCount; i++) {
					TrackRecord preset = realm.where(TrackRecord.class)
							.equalTo("rating", Short.valueOf(i))
							.findFirst();
					if (preset != null) {
						presetNames.add(preset.getTitle());
					}
				}
				presetAdapter = new PresetArrayAdapter(this, this, R.layout.item_text_layout, presetNames);
				presetAdapter.setDropDownViewResource(R.layout.item_text_layout);
				presetSpinner.setAdapter(presetAdapter);
				// The current preset's rating doubles as its spinner position.
				presetSpinner.setSelection(selectedPresetIndex);

				// Listeners are attached only after the sliders and spinner hold their initial
				// values.
				setPresetListener();
				setBandListeners();
			} else {
				enableSwitch.setChecked(false);
				enableSwitch.setEnabled(false);
				Toast.makeText(this, R.string.equalizer_not_supported, Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			enableSwitch.setChecked(false);
			enableSwitch.setEnabled(false);
		}

		PlaybackSettings bassSettings = realm.where(PlaybackSettings.class)
				.findFirst();
		if (bassSettings != null) {
			// getShuffled decides whether the slider is usable at all; getRepeated only decides
			// whether the stored strength from getVolume is restored.
			if (bassSettings.getShuffled()) {
				mBassBoostSlider.setEnabled(true);
				mBassBoostTitle.setText(R.string.bass_boost);
				if (bassSettings.getRepeated()) {
					mBassBoostSlider.setProgress(bassSettings.getVolume());
				}
				setBassBoostListener();
			} else {
				mBassBoostSlider.setEnabled(false);
				mBassBoostTitle.setText(R.string.bass_unsupported);
			}
		}

		DisplaySettings virtualizerSettings = realm.where(DisplaySettings.class)
				.findFirst();
		if (virtualizerSettings != null) {
			// Same pattern as bass boost: isAnimated enables the slider, and isCompact gates
			// restoring getScale.
			if (virtualizerSettings.isAnimated()) {
				mVirtualizerSlider.setEnabled(true);
				mVirtualizerTitle.setText(R.string.surround_sound);
				if (virtualizerSettings.isCompact()) {
					mVirtualizerSlider.setProgress(virtualizerSettings.getScale());
				}
				setVirtualizerListener();
			} else {
				mVirtualizerSlider.setEnabled(false);
				mVirtualizerTitle.setText(R.string.virtualizer_unsupported);
			}
		}
	}

	public void updateSaveButton() {
		if (customPreset) {
			savePresetButton.setImageResource(R.drawable.ic_add);
		} else {
			savePresetButton.setImageResource(R.drawable.ic_delete);
		}
	}

	/**
	 * Divides twice by 1000 with integer truncation and switches to kHz only above 1. For example,
	 * 60000 gives 60 Hz, 14000000 gives 14 kHz, and 1000000 gives hz 1000 and khz 1, so "1000 Hz".
	 */
	public String formatFrequency(int frequency) {
		int hz = frequency / 1000;
		long khz = hz / 1000;
		if (khz > 1) {
			return khz + " kHz";
		}
		return hz + " Hz";
	}

	public void addBandView(short bandIndex, String headerName, int value) {
		RelativeLayout relativeLayout = new RelativeLayout(this);
		TextView headerView = new TextView(this);
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		headerView.setLayoutParams(relativeLayoutParams);
		headerView.setGravity(Gravity.CENTER);
		// Ids come from the band index so the slider can be placed ABOVE its own header: band 3
		// gets header id 31 and slider id 32.
		headerView.setId(bandIndex * 10 + 1);
		headerView.setTextSize(8f);
		headerView.setText(headerName);
		relativeLayout.addView(headerView);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float screenDensity = metrics.density;
		VerticalSeekBar seekBar = new VerticalSeekBar(this);
		// The width is 12 dp converted to pixels, for example 24 px at density 2.
		RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams((int) (12 * screenDensity), ViewGroup.LayoutParams.WRAP_CONTENT);
		seekParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		seekParams.addRule(RelativeLayout.ABOVE, headerView.getId());
		seekParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		seekBar.setLayoutParams(seekParams);
		seekBar.setId(bandIndex * 10 + 2);
		// Progress is the band level shifted so that the minimum level maps to 0
		seekBar.setMax(maxLevel - minLevel);
		// For example, with levels from -1500 to 1500 the max is 3000, and a stored level of 300
		// becomes progress 1800.
		seekBar.setProgress(value - minLevel);
		seekBar.setPadding(0, (int) (20 * screenDensity), 0, (int) (16 * screenDensity));
		seekBar.setEnabled(equalizerEnabled);
		seekBars[bandIndex] = seekBar;
		relativeLayout.addView(seekBar);

		// Zero width with weight 1 makes every band share the container width equally.
		relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		seekBarContainer.addView(relativeLayout);
	}

	public void setPresetListener() {
		presetSpinner.setOnItemSelectedListener(new PresetSelectedListener(this));
	}

	public void setBandListeners() {
		for (short i = 0; i < bandCount; i++) {
			// Each listener receives its band index, which identifies the band it changes.
			seekBars[i].setOnVerticalSeekBarChangeListener(new BandChangeListener(this, i));
		}
	}

	public void setBassBoostListener() {
		mBassBoostSlider.setOnSeekArcChangeListener(new BassBoostListener(this));
	}

	public void setVirtualizerListener() {
		mVirtualizerSlider.setOnSeekArcChangeListener(new VirtualizerListener(this));
	}

	/**
	 * The button's action follows customPreset, which loadEqualizer set: true opens a name dialog
	 * that creates a preset, false asks before deleting the current one.
	 */
	public void onSaveCustomPresetButtonClick(View view) {
		if (customPreset) {
			new MaterialDialog.Builder(this)
				.title(R.string.create_new_preset)
				.titleColor(currentTheme.getAccentColor())
				.inputType(InputType.TYPE_CLASS_TEXT)
				.input(R.string.preset_name, R.string.new_preset, new PresetNameWatcher(this))
				.alwaysCallInputCallback()
				.widgetColor(currentTheme.getAccentColor())
				.positiveColor(currentTheme.getAccentColor())
				.onPositive(new PresetCreateCallback(this))
				.show();
		} else {
			new MaterialDialog.Builder(this)
				.content(R.string.delete_preset_message)
				.backgroundColorRes(R.color.gray4)
				.positiveText(R.string.delete)
				.positiveColorRes(R.color.gray2)
				.onPositive(new PresetDeleteCallback(this))
				.negativeText(R.string.cancel)
				.negativeColor(currentTheme.getAccentColor())
				.onNegative(new EmptyDialogCallback(this))
				.show();
		}
	}

	/**
	 * Reloads the band count and minLevel from the stored record, then writes a new TrackRecord
	 * whose rating equals the old preset count, placing it after every existing preset.
	 */
	public void savePreset(String presetName) {
		QueueEntry queueEntry = realm.where(QueueEntry.class)
												.findFirst();
		short presetCount = queueEntry.getIndex();
		bandCount = queueEntry.getPosition();
		minLevel = queueEntry.getRepeatCount();
		realm.beginTransaction();
		TrackRecord preset = realm.createObject(TrackRecord.class);
		preset.setRating(presetCount);
		preset.setTitle(presetName);
		preset.setFavorite(false);

		for (short i = 0; i < bandCount; i++) {
			ShortValue bandValue = realm.createObject(ShortValue.class);
			// Converts slider progress back to a level: progress 1800 with minLevel -1500 stores
			// 300.
			short level = (short) (seekBars[i].getProgress() + minLevel);
			bandValue.setValue(level);
			preset.getTags().add(bandValue);
		}

		// The count is raised inside the same transaction, so the new rating and the count are
		// committed together.
		queueEntry.setIndex((short) (presetCount + 1));
		realm.commitTransaction();
		// The title is appended last, matching the rating just assigned, so selecting that rating
		// shows the new preset.
		presetNames.add(presetName);
		presetAdapter.notifyDataSetChanged();
		presetSpinner.setSelection(preset.getRating());
	}

	/**
	 * Expects the preset named by R.string.manual to exist, since the spinner moves to its rating
	 * afterwards.
	 */
	public void deletePreset() {
		QueueEntry queueEntry = realm.where(QueueEntry.class)
												.findFirst();
		short presetCount = queueEntry.getIndex();
		bandCount = queueEntry.getPosition();
		minLevel = queueEntry.getRepeatCount();
		TrackRecord deletedPreset = queueEntry.getTrack();
		// The spinner position is the preset's rating, so the name is removed by that index.
		presetNames.remove((int) deletedPreset.getRating());
		TrackRecord replacementPreset = realm.where(TrackRecord.class)
												   .equalTo("title", getString(R.string.manual))
												   .findFirst();
		// Fetched before the delete so that every preset after the deleted one can be renumbered.
		io.realm.RealmResults presets = realm.where(TrackRecord.class)
											   .greaterThan("rating", deletedPreset.getRating())
											   .findAll();
		realm.beginTransaction();

		// Move each later preset one index down
		for (int i = 0; i < presets.size(); i++) {
			short newIndex = (short) (((TrackRecord) presets.get(i)).getRating() - 1);
			((TrackRecord) presets.get(i)).setRating(newIndex);
		}
		deletedPreset.deleteFromRealm();
		// The settings record then points at the manual preset, and the preset count drops by one.
		queueEntry.setTrack(replacementPreset);
		queueEntry.setIndex((short) (presetCount - 1));
		realm.commitTransaction();
		presetAdapter.notifyDataSetChanged();
		presetSpinner.setSelection(replacementPreset.getRating());
	}

	public void onBack(View view) {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items, so no menu entries appear.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key is consumed here, so it does nothing in this screen.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		Crashlytics.log(0, "EqualizerActivity", "onDestroy()");
		// Closes the Realm instance opened in onCreate; Realm objects read through it must not be
		// used afterwards.
		realm.close();
		super.onDestroy();
	}
}
