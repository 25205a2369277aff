/*
 * Handles the SMS verification result when binding a phone number. On success it fetches user info
 * for that phone, and in that fetch's callback shows a success toast and finishes the activity. On
 * failure it toasts the returned message.
 */
package unnamed

import com.garsafen.base.utils.ToastUtils
import com.polestar.core.base.services.ISmsVerifyService
import com.wd.aicht.BindPhoneActivity
import com.wd.aicht.login.UserInfoManage
import org.json.JSONObject

class SmsLoginCallback(val phone: String, val activity: BindPhoneActivity) : ISmsVerifyService.LoginCallback {
    override fun onResult(success: Boolean, code: String?, msg: String?, dataJson: JSONObject?) {
        if (success) {
            UserInfoManage.getUserInfo(phone) {
                ToastUtils.showShort("手机号绑定成功")
                activity.finish()
            }
        } else {
            ToastUtils.showShort(msg)
        }
    }
}
