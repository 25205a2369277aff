// Stand-in for the ad SDK's OAID helper.
package com.polestar.core.base.utils

import com.polestar.core.AppIdsUpdater

class MiitHelper {
    var appIdsUpdater: AppIdsUpdater? = null
}
