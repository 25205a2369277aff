/*
 * Opens CreateRoleNewActivity for one CategoryBean, with type choosing how the role info is
 * prepared. Type 0 fills in id, header, relative and experience from the item, creating role info
 * if the item has none. Any other type passes the item's own role info as it is, possibly null,
 * with only its id refreshed.
 */
package unnamed

import android.view.View

import com.wd.aicht.adapter.PersonalAssistantAdapter
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.ui.customrole.CreateRoleNewActivity

class RoleClickListener(
    item: CategoryBean,
    adapter: PersonalAssistantAdapter,
    type: Int
) : View.OnClickListener {

    private val item: CategoryBean
    private val adapter: PersonalAssistantAdapter
    private val type: Int

    init {
        this.item = item
        this.adapter = adapter
        this.type = type
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // When the item already has role info, that object is changed in place, so the
                // copied fields also stay on the item. A newly created one is not attached to the
                // item.
                var roleInfoBean = item.roleInfoBean
                if (roleInfoBean == null) {
                    roleInfoBean = CategoryBean().RoleInfoBean()
                }
                roleInfoBean.id = item.id
                roleInfoBean.headerUrl = item.headUrl
                roleInfoBean.relative = item.title
                roleInfoBean.experience = item.question
                CreateRoleNewActivity.start(
                    adapter.context,
                    roleInfoBean
                )
            }
            else -> {
                val roleInfoBean = item.roleInfoBean
                if (roleInfoBean != null) {
                    roleInfoBean.id = item.id
                }
                CreateRoleNewActivity.start(
                    adapter.context,
                    roleInfoBean
                )
            }
        }
    }
}
