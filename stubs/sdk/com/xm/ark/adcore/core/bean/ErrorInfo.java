package com.xm.ark.adcore.core.bean;

/**
 * Stand-in for the ad SDK's ErrorInfo (the SDK is not served by any registry). The app only passes it on.
 */
public class ErrorInfo {
}
