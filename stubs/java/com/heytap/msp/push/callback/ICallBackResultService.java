// Stand-in for the OPPO/HeyTap push SDK's ICallBackResultService, written from the app's calls:
// results of the push requests, response code 0 on success.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID, String packageName, String miniPackageName);

    void onUnRegister(int responseCode, String packageName, String miniProgramPkg);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int responseCode, String errMsg, String packageName, String miniProgramPkg);
}
