// Stand-in for the ad SDK's global config bean.
package com.polestar.core.adcore.ad.loader.config

class GlobalConfigBean
