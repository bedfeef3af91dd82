package com.quavafen.stepaward.base.utils;

import com.blankj.utilcode.util.SizeUtils;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
