// Stand-in for the consent SDK's classes under their obfuscated names, with only the members that
// ConsentManager calls: d_2.a(context) gives the consent information (c_2), whose b() requests the
// info and answers a Task with the form response (b_2); a(activity, response) shows the consent
// form, which is closed at once. a_2 is the SDK's error; c() gives its message.
package e4

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class a_2(message: String) : Exception(message) {
    open fun c(): String? = message
}

class b_2

interface c_2 {
    fun b(): Task<b_2>

    fun a(activity: Activity, response: b_2): Task<Void>
}

object d_2 {
    @JvmStatic fun a(context: Context): c_2 = object : c_2 {
        override fun b(): Task<b_2> {
            Log.i("Consent", "info requested")
            return Tasks.forResult(b_2())
        }

        override fun a(activity: Activity, response: b_2): Task<Void> {
            Log.i("Consent", "form shown and closed")
            return Tasks.forResult(null)
        }
    }
}
