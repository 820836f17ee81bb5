// Stand-in for org.webrtc.Logging, written from the RTC kit's calls: it records the severity
// from which native WebRTC logging would go to the debug output.
package org.webrtc;

public class Logging {

    public enum Severity { LS_VERBOSE }

    private static volatile Severity sDebugOutputSeverity;

    public static void enableLogToDebugOutput(Severity severity) {
        sDebugOutputSeverity = severity;
    }
}
