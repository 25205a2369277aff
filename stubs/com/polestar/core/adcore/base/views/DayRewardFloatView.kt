// Stand-in for the ad SDK's reward float view.
package com.polestar.core.adcore.base.views

class DayRewardFloatView(val onClickRunnable: Runnable)
