// Stand-in for the script engine's Java bridge: no engine runs here, so each script is logged (tag script) and
// kept in `scripts`, in the order sent, for a run or a test to read.
package org.cocos2dx.lib

import android.util.Log
import java.util.Collections

object Cocos2dxJavascriptJavaBridge {
    @JvmField val scripts: MutableList<String> = Collections.synchronizedList(ArrayList())

    /**
     * Any thread may call this here, while the engine's own bridge wants its GL thread.
     */
    @JvmStatic fun evalString(script: String) {
        Log.i("script", script)
        scripts.add(script)
    }
}
