// Stand-in for the ad SDK's winning dialogs.
package com.polestar.core.support.functions

import android.view.View
import com.polestar.core.adcore.core.AdWorker

class WinningDialog {
    class GeneralWinningDialog(val adWorker: AdWorker?, val closeView: View?)

    class GeneralWinningDialog2(val adWorker: AdWorker?, val closeView: View?)
}
