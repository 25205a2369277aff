// Stand-in for the ad SDK's feed test page.
package com.polestar.core.debug

import android.app.Activity

class FeedTestDialogActivity : Activity()
