package com.xm.ark.deviceActivate;

/** Stand-in for the ad SDK's device activation answer (the SDK is not served by any registry). */
public class DeviceActivateBean {
    public String activityChannel;
    public boolean isNatureChannel;
    public String winningIdea;
}
