/*
 * Stand-in part of libklrtcengine (stubs/native/klrtcengine.c): the engine's audio capture. While an engine's
 * microphone is open, a thread reads the device's microphone (android.media.AudioRecord, 16 kHz mono 16-bit) in
 * 10 ms frames on the device's clock and hands each to the kit's onLocalAudioFrame. The native engine opens and
 * closes it.
 */
package klrtcengine;

import android.media.AudioRecord;
import com.symeren.rtcenginekit.api.KLRTCPCMAudioFrame;
import com.symeren.rtcenginekit.helper.EngineCallbackJniHelper;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

final class Microphone extends Thread {
    private static final int RATE = 16000;
    private static final Map<Long, Microphone> OPEN = new HashMap<>();
    private final EngineCallbackJniHelper callback;
    private volatile boolean running = true;

    private Microphone(EngineCallbackJniHelper callback) {
        super("klrtcengine microphone");
        setDaemon(true);
        this.callback = callback;
    }

    /** Starts capturing for the engine, unless it already does. */
    static synchronized void open(long engine, EngineCallbackJniHelper callback) {
        if (callback != null && !OPEN.containsKey(engine)) {
            Microphone m = new Microphone(callback);
            OPEN.put(engine, m);
            m.start();
        }
    }

    static void close(long engine) {
        Microphone m;
        synchronized (Microphone.class) {
            m = OPEN.remove(engine);
        }
        if (m != null) {
            m.running = false;
            try {
                m.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        // MediaRecorder.AudioSource.MIC, CHANNEL_IN_MONO, ENCODING_PCM_16BIT, a second of buffer
        AudioRecord rec = new AudioRecord(1, RATE, 16, 2, RATE * 2);
        rec.startRecording();
        long next = System.nanoTime();
        try {
            while (running) {
                short[] pcm = new short[RATE / 100];
                rec.read(pcm, 0, pcm.length);
                ByteBuffer data = ByteBuffer.allocate(2 * pcm.length).order(ByteOrder.LITTLE_ENDIAN);
                data.asShortBuffer().put(pcm);
                callback.onLocalAudioFrame(new Frame(data.array(), RATE, 1, System.currentTimeMillis()));
                next += 10_000_000L;
                long wait = next - System.nanoTime();
                if (wait > 0) {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            rec.stop();
            rec.release();
        }
    }

    /** A frame of 16-bit little-endian PCM, channels interleaved. */
    private static final class Frame implements KLRTCPCMAudioFrame {
        private final byte[] pcm;
        private final int rate;
        private final int channels;
        private final long time;

        Frame(byte[] pcm, int rate, int channels, long time) {
            this.pcm = pcm;
            this.rate = rate;
            this.channels = channels;
            this.time = time;
        }

        private short sample(int i) {
            return ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).getShort(2 * i);
        }

        @Override
        public ByteBuffer getData() {
            return ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        }

        @Override
        public int getSamplesPerChannel() {
            return pcm.length / 2 / channels;
        }

        @Override
        public int getSampleRateHZ() {
            return rate;
        }

        @Override
        public int getNumChannels() {
            return channels;
        }

        @Override
        public long getAbsoluteCaptureTimestampMS() {
            return time;
        }

        /** The largest sample of the frame. */
        @Override
        public int getMax16bitSamples() {
            int max = 0;
            for (int i = 0; i < pcm.length / 2; i++) {
                max = Math.max(max, Math.abs(sample(i)));
            }
            return max;
        }

        /** The frame at another rate, each channel's samples interpolated linearly. */
        @Override
        public KLRTCPCMAudioFrame resample(int sampleRateHz) {
            int in = getSamplesPerChannel(), out = Math.max(1, (int) ((long) in * sampleRateHz / rate));
            ByteBuffer data = ByteBuffer.allocate(2 * out * channels).order(ByteOrder.LITTLE_ENDIAN);
            for (int j = 0; j < out; j++) {
                double at = (double) j * rate / sampleRateHz;
                int i = Math.min((int) at, in - 1), k = Math.min(i + 1, in - 1);
                for (int c = 0; c < channels; c++) {
                    double a = sample(i * channels + c), b = sample(k * channels + c);
                    data.putShort((short) Math.round(a + (b - a) * (at - i)));
                }
            }
            return new Frame(data.array(), sampleRateHz, channels, time);
        }

        @Override
        public KLRTCPCMAudioFrame copy() {
            return new Frame(pcm.clone(), rate, channels, time);
        }

        /** Nothing is held outside the Java heap. */
        @Override
        public void dispose() {
        }
    }
}
