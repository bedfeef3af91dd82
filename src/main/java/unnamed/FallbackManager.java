package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.launch.LaunchService;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.ThreadUtil;

/** When the device activation fails, it is tried once more a minute later. */
public final class FallbackManager {

    private static final long RETRY_DELAY_MILLIS = 60_000;
    private static final FallbackManager INSTANCE = new FallbackManager();

    private FallbackManager() {
    }

    public static FallbackManager getInstance() {
        return INSTANCE;
    }

    public void onFallback() {
        ThreadUtil.runDelayed(() -> LaunchService.getInstance().activateDevice(Utils.getApp(), true,
                AppConfig.getChannel(), AppConfig.isAgreed(), new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        DebugLog.log("fallback", "activated");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        DebugLog.log("fallback", code + " " + msg);
                    }
                }), RETRY_DELAY_MILLIS);
    }
}
