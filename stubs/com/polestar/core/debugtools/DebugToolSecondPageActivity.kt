// Stand-in for the ad SDK's debug tool page.
package com.polestar.core.debugtools

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.polestar.core.debugtools.model.DebugModel

class DebugToolSecondPageActivity : Activity() {
    companion object {
        @JvmStatic fun start(context: Context, model: DebugModel) =
            context.startActivity(Intent(context, DebugToolSecondPageActivity::class.java))
    }
}
