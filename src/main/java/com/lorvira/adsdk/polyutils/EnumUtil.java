/*
 * Declares six enums nested in one holder class: CoreMono, NetWork, AdType, Platform, PayType and
 * AntiAddictLv, with AdType listing the ad formats.
 */
package com.lorvira.adsdk.polyutils;

import androidx.annotation.Keep;

@Keep
public class EnumUtil {
    @Keep
    public enum CoreMono
    {
        IPU,
        ECPM,
        LTV,
    }

    @Keep
    public enum NetWork {
        bytedance,
        qq,
        mintegral,
        topon,
        kuaishou,
        sigmob,
        oppo,
        mobrain,
        two,
        xiaomi,
        maxad
    }
    // 广告类型enum
    @Keep
    public enum AdType
    {
        InterImage,  // 图片插屏
        InterVideo,  // 视频插屏
        RewardVideo, // 激励视频
        Banner, // 横幅
        Splash, // 闪屏
        Native, // 原生
        Information, // 信息流
        InterImageS,
        NativeS,
    }

    @Keep
    public enum Platform
    {
        oppo,
        xiaomi
    }

    @Keep
    public enum PayType
    {
        None,
        WeChatH5,
        AliPayH5,
        UnionPayH5,

        WeChatScan,
        WeChatSub,
    }

    @Keep
    public enum AntiAddictLv
    {
        None,
        Low,
        High
    }
}
