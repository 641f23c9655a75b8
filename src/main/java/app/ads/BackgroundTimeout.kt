/*
 * After a ten-minute suspend, finishes the first tracked TsResultActivity, if one exists, and then
 * clears the link session through LinkStateManager.
 */
package app.ads

import com.smart.app.ts.pages.TsResultActivity
import kotlinx.coroutines.delay

/**
 * 进入后台10分钟后关闭结果页并清除会话。
 */

class BackgroundTimeout {
    suspend fun background() {
        // 等待10分钟
        delay(600000L)
        for (activity in AppLifecycleTracker.activities) {
            if (activity is TsResultActivity) {
                activity.finish()
                break
            }
        }
        LinkStateManager.clearSession()
    }
}
