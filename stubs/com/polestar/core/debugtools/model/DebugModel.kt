// Stand-in for the ad SDK's debug tool item.
package com.polestar.core.debugtools.model

class DebugModel(val runnable: Runnable?)
