// Stand-in for the OPPO/HeyTap push SDK's CompatibleDataMessageCallbackService (the service for
// data messages on older push versions), written from the app's calls; it works as
// DataMessageCallbackService does.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
