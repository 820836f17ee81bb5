// Stand-in for the vivo push SDK's VivoPushException, written from the app's calls.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
