// Stand-in for the Honor push SDK's HonorPushDataMsg, written from the app's calls (it only
// names the type; no push server sends data messages in this build).
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}
