// Stand-in for the ad SDK's winning dialog show callback.
package sdk.base.sdk.ad.dialog.winning

interface AdShowCallback {
    fun showAd()
}
