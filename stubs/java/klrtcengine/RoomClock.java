/*
 * Stand-in part of libklrtcengine (stubs/native/klrtcengine.c): the engine's timed room events, run on
 * the main looper so that a room's time passes on the device's clock. The native engine posts them.
 */
package klrtcengine;

import android.os.Handler;
import android.os.Looper;

final class RoomClock implements Runnable {
    private final String roomId;
    private final int event;
    private final long remainSeconds;
    private final long limitSeconds;

    private RoomClock(String roomId, int event, long remainSeconds, long limitSeconds) {
        this.roomId = roomId;
        this.event = event;
        this.remainSeconds = remainSeconds;
        this.limitSeconds = limitSeconds;
    }

    /** Hands event (0: time left, 1: time is up) for the room back to the native engine after delayMillis. */
    static void post(String roomId, int event, long remainSeconds, long limitSeconds, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new RoomClock(roomId, event, remainSeconds, limitSeconds),
                delayMillis);
    }

    @Override
    public void run() {
        nativeRoomEvent(roomId, event, remainSeconds, limitSeconds);
    }

    private static native void nativeRoomEvent(String roomId, int event, long remainSeconds, long limitSeconds);
}
