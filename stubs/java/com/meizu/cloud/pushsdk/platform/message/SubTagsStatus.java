// Stand-in for the Meizu push SDK's SubTagsStatus, written from the app's calls (it only names the type;
// this build sends no such status).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
