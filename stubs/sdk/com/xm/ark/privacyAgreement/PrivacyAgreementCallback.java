package com.xm.ark.privacyAgreement;

/** Stand-in for the ad SDK's privacy agreement callback (the SDK is not served by any registry). */
public interface PrivacyAgreementCallback {

    void onStatus(int status);

    void onAgree();
}
