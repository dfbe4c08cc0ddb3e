/*
 * Answers Robolectric's audio-effect parameter reads with fixed device values. Each shadow
 * overrides getDefaultParameter, which reads the parameter id from the buffer's first int and
 * answers through buffer() and done(), or returns empty for an id it does not know. The equalizer
 * also remembers the preset written through native_setParameter, so later band-level reads follow
 * it.
 */
package host;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The device's sound effects, as the host gives them under Robolectric (whose own equalizer has a
 * level range of 0..0 and which has no bass boost or virtualizer): register them with
 * {@code @Config(shadows = {AudioEffects.DeviceEqualizer.class, AudioEffects.DeviceBassBoost.class,
 * AudioEffects.DeviceVirtualizer.class})}.
 */
public final class AudioEffects {
    private AudioEffects() {
    }

    /**
     * 32 bytes holds the longest answer here, "Classical" plus its ending zero at 10 bytes; native
     * order matches how AudioEffect converts bytes to numbers.
     */
    private static ByteBuffer buffer() {
        return ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
    }

    /**
     * flip sets the limit to the bytes written and the position to 0, so a band count reads back
     * as just its 2 bytes.
     */
    private static Optional<ByteBuffer> done(ByteBuffer value) {
        value.flip();
        return Optional.of(value);
    }

    /** A device equalizer: 5 bands of -15..15 dB at 60 Hz times powers of 4, presets Normal and Classical. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowAudioEffect {
        public static short bands = 5;
        private static final String[] PRESETS = {"Normal", "Classical"};
        private int preset;

        /**
         * The result is in millibels and rises by band: preset 0 gives -600, -300, 0, 300 and 600
         * for bands 0 to 4, and preset 1 doubles these to a peak of 1200, inside the ±1500 range.
         */
        public static short level(int preset, int band) {
            return (short) ((preset + 1) * 300 * (band - 2));
        }

        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            if (AudioEffect.byteArrayToInt(param) == Equalizer.PARAM_CURRENT_PRESET) {
                preset = AudioEffect.byteArrayToShort(value);
            }
            // The write still goes to the superclass, so it keeps the value too.
            return super.native_setParameter(psize, param, vsize, value);
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            parameter.order(ByteOrder.nativeOrder());
            // A query longer than one int carries the band or preset index as its second int; a
            // bare query uses index 0.
            int index = parameter.limit() > 4 ? parameter.getInt(4) : 0;
            ByteBuffer value = buffer();
            switch (parameter.getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS:
                    return done(value.putShort(bands));
                case Equalizer.PARAM_LEVEL_RANGE:
                    return done(value.putShort((short) -1500).putShort((short) 1500));
                case Equalizer.PARAM_CENTER_FREQ:
                    // The result is in milliHertz: band 0 is 60000 (60 Hz), band 1 is 240000, and
                    // band 4 is 15360000 (15.36 kHz).
                    return done(value.putInt(60000 << (2 * index)));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return done(value.putShort((short) PRESETS.length));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The name ends with a zero byte; an index past 1 throws
                    // ArrayIndexOutOfBoundsException.
                    return done(value.put(PRESETS[index].getBytes()).put((byte) 0));
                case Equalizer.PARAM_BAND_LEVEL:
                    return done(value.putShort(level(preset, index)));
                default:
                    return Optional.empty();
            }
        }
    }

    /** Strength supported, starting at 0 (BassBoost and Virtualizer share the parameter numbers). */
    static Optional<ByteBuffer> strength(ByteBuffer parameter) {
        // Only PARAM_STRENGTH_SUPPORTED gets an int, 1; any other id, strength included, gets a
        // short 0.
        boolean supported = parameter.order(ByteOrder.nativeOrder()).getInt(0) == BassBoost.PARAM_STRENGTH_SUPPORTED;
        return done(supported ? buffer().putInt(1) : buffer().putShort((short) 0));
    }

    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            return strength(parameter);
        }
    }

    @Implements(Virtualizer.class)
    public static class DeviceVirtualizer extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            return strength(parameter);
        }
    }
}
