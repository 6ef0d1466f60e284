package com.myapp.happy.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Rewarded-video ads: initManager makes a TTAdNative for an activity, startLoad loads a video,
 * plays it in that activity and calls adFinish() once the reward is verified and the video closed.
 */
public class LoadAds {
    /** The request settings, built on first use and shared; JingXuanFragment clears it. */
    public static AdSlot adSlot;
    /** The activity each TTAdNative plays its videos in. */
    private static final Map<TTAdNative, WeakReference<Activity>> ACTIVITIES = new WeakHashMap<>();

    public interface AdFinishListener {
        void adFinish();
    }

    public static TTAdNative initManager(Activity activity) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        ACTIVITIES.put(adNative, new WeakReference<>(activity));
        return adNative;
    }

    /** A load error or a video closed before the reward calls nothing. */
    public static void startLoad(final TTAdNative adNative, final AdFinishListener listener) {
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_REWARD_CODE_ID")
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                WeakReference<Activity> ref = ACTIVITIES.get(adNative);
                Activity activity = ref == null ? null : ref.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    private boolean verified;

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        verified = rewardVerify;
                    }

                    @Override
                    public void onAdClose() {
                        if (verified) {
                            listener.adFinish();
                        }
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }
}
