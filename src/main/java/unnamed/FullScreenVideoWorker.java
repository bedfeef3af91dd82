/*
 * Loads and shows a full-screen video ad through the ad SDK, as one ad source worker built on
 * AdWorkerBase. loadAd requests an ad with a slot from buildAdSlot. On error, it moves on with
 * loadNext and records the failure. On success, it keeps the ad, reads its media extras, and
 * attaches a listener that forwards show, click, close, completion and skip events to adListener
 * while showing or hiding the floating video tip. doShow works only after a successful load, and
 * getBiddingToken2 builds its token from the same slot settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.ActionNames;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoWorker extends AdWorkerBase {
    /**
     * Null until onFullScreenVideoAdLoad runs. While it is null, doShow does nothing and
     * getMediaExtraJson throws.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created once per successful load and attached again in doShow, so each show reports events
     * to the same forwarding logic.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public FullScreenVideoWorker(Context context, AdSource adRequestParams, PositionConfigBean.PositionConfigItem adConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(context, adRequestParams, adConfigBean, adListener, adWorkerParams, adSourceId);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        getAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String TAG = toString()
                        + ActionNames.decode("")
                        + sceneAdId
                        + ActionNames.decode("")
                        + positionId
                        + ActionNames.decode("")
                        + code
                        + ActionNames.decode("")
                        + message;

                // Hands off to the next source first, then records the failure text built from the
                // SDK error code and message.
                loadNext();
                loadFailStat(code + ActionNames.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                String TAG = toString()
                        + ActionNames.decode("")
                        + sceneAdId
                        + ActionNames.decode("")
                        + positionId;

                // The ad is stored before its extras and listeners are set, and onAdLoaded fires
                // last, so a caller reacting to it already finds a ready ad.
                fullScreenVideoAd = ttFullScreenVideoAd;
                handleMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoWorker.this));
                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String TAG = ActionNames.decode("")
                                + sceneAdId
                                + ActionNames.decode("")
                                + positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // With no params, the tip is shown with empty text instead of failing.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        ActionNames.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        ActionNames.decode("");
                        if (adListener != null) {
                            // onRewardFinish is reported on every close, before onAdClosed,
                            // whether the video finished or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoComplete() {
                        ActionNames.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip is hidden both here and on close, so it goes away whichever
                        // event comes first.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        ActionNames.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                String TAG = toString()
                        + ActionNames.decode("");

            }
        });
    }

    @Override
    protected String getBiddingToken2() {
        // Uses the same slot settings as loading, including any bid response already set.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // A new download listener bound to this worker is attached before each show. If no ad
            // has loaded or the activity is null, nothing is shown and no callback fires.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure from getMediaExtraJson propagates to the caller as a Throwable.
        return getMediaExtraJson();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * Uses positionId as the slot code with fixed express size, deep link support and orientation.
     * A bid response is attached only when bidResponse is neither null nor empty.
     */
    private AdSlot buildAdSlot() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        if (!TextUtils.isEmpty(bidResponse)) {
            adSlotBuilder.withBid(bidResponse);
        }

        // Runs after the fixed settings and the bid, so anything it sets on the builder is applied
        // last.
        applyAdSlotConfig(adSlotBuilder);

        return adSlotBuilder.build();
    }

    // Reads the ad's internal extra data through reflection.
    protected JSONObject getMediaExtraJson() throws Throwable {
        // getDeclaredField looks only at fields declared on the ad's runtime class, not its
        // superclasses. A missing field, a null ad, or a result that is not a JSONObject ends in
        // an exception rather than a null return.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(ActionNames.decode(""));
        field.setAccessible(true);
        Object mediaExtra = field.get(fullScreenVideoAd);
        // Calls a no-argument method on the extracted object and casts its result to JSONObject.
        return (JSONObject) mediaExtra.getClass().getDeclaredMethod(ActionNames.decode("")).invoke(mediaExtra);
    }
}
