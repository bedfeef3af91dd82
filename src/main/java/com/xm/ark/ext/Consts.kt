/*
 * Holds string constants that are each resolved once through ActionNames.lookup when the Consts
 * object is first initialized. @JvmField exposes every value as a plain static field, so Java
 * callers read it directly instead of through a getter. The names fall into a tag, two URLs, two
 * app keys, a preferences name and a run of KEY_ entries. The code shows only how each value is
 * obtained, so a value should be treated as whatever lookup returns at run time.
 */
package com.xm.ark.ext

import com.obraren.step_obraren.ActionNames

object Consts {
    /**
     * Consts is a Kotlin object, so all of these lookups run together the first time any field is
     * accessed. An exception thrown by any single lookup would therefore be raised during that
     * first access.
     */
    @JvmField
    val TAG = ActionNames.lookup("")
    @JvmField
    val URL_TEST = ActionNames.lookup("")
    @JvmField
    val URL_RELEASE = ActionNames.lookup("")
    @JvmField
    val DEFAULT_SHUMENG_APPKEY = ActionNames.lookup("")
    @JvmField
    val ALI_SECURITY_APPKEY = ActionNames.lookup("")
    @JvmField
    val SP_NAME = ActionNames.lookup("")
    @JvmField
    val KEY_IP_ADDRESS = ActionNames.lookup("")
    @JvmField
    val KEY_GYROSCOPE_CHANGED = ActionNames.lookup("")
    @JvmField
    val KEY_HAS_TWINS_APP = ActionNames.lookup("")
    @JvmField
    val KEY_SHUMENG_JSON = ActionNames.lookup("")
    @JvmField
    val KEY_IS_ROOT = ActionNames.lookup("")
    @JvmField
    val KEY_IS_ACCESSIBILITY_ENABLED = ActionNames.lookup("")
    @JvmField
    val KEY_IS_USB_DEBUG_SETTING = ActionNames.lookup("")
    @JvmField
    val KEY_IS_SIM_CARD_READY = ActionNames.lookup("")
    @JvmField
    val KEY_IS_XPOSED_EXIST = ActionNames.lookup("")
    @JvmField
    val KEY_IS_WIFI = ActionNames.lookup("")
    @JvmField
    val KEY_IS_PHONE_EMULATOR = ActionNames.lookup("")
    @JvmField
    val KEY_IS_VPN_CONNECTED = ActionNames.lookup("")
    @JvmField
    val KEY_LAST_QUERY_TIME = ActionNames.lookup("")
    @JvmField
    val KEY_REWARD_VIDEO_LIMIT_COUNT = ActionNames.lookup("")
    @JvmField
    val KEY_CURRENT_REWARD_VIDEO_COUNT = ActionNames.lookup("")
    @JvmField
    val KEY_BLACK = ActionNames.lookup("")
    @JvmField
    val KEY_WHITE = ActionNames.lookup("")
    @JvmField
    val KEY_USER_RISK_INFO = ActionNames.lookup("")
    @JvmField
    val KEY_REWARD_VIDEO_AD_POSITION_ARRAY = ActionNames.lookup("")

    //是否是模拟器单个标识
    @JvmField
    val KEY_LOCAL_EMULATOR_STATUS1 = ActionNames.lookup("")
    @JvmField
    val KEY_LOCAL_EMULATOR_STATUS2 = ActionNames.lookup("")
}
