package com.obraren.tool.bucket;

import com.obraren.tool.launch.LaunchService;

/** The test bucket this device falls in: one of a hundred, fixed by its device id. */
public final class BucketInfo {

    private static final String NAME = "launch";
    private static final int BUCKETS = 100;
    private static final BucketInfo INSTANCE = new BucketInfo();

    private BucketInfo() {
    }

    public static String getName() {
        return NAME;
    }

    public static BucketInfo getInstance() {
        return INSTANCE;
    }

    public int getBucketId() {
        return Math.floorMod(LaunchService.getDeviceId().hashCode(), BUCKETS);
    }
}
