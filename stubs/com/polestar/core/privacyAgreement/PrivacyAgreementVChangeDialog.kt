// Stand-in for the ad SDK's privacy change dialog.
package com.polestar.core.privacyAgreement

import android.app.Dialog
import android.content.Context

class PrivacyAgreementVChangeDialog(context: Context) : Dialog(context)
