/*
 * Ties the login button to the agreement checkbox. Unchecked dims the button to 40% opacity and
 * disables it; checked restores full opacity and enables it.
 */
package unnamed

import android.widget.CompoundButton
import com.wd.aicht.PhoneLoginActivity

class AgreementCheckedListener(val activity: PhoneLoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.mDataBinding.tvBtn.alpha = if (isChecked) 1f else 0.4f
        activity.mDataBinding.tvBtn.isEnabled = isChecked
    }
}
