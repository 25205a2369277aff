/*
 * Routes clicks from several dialogs through one View.OnClickListener. Each public constructor
 * pairs an action code with its target type, and onClick casts the stored target back by that code
 * and runs its handler, which in most cases closes the dialog.
 */
package org.peldetra

import android.view.View

/**
 * The constructor is private, so action and target can only be set as a matched pair, and each
 * cast in onClick fits the type that chose the code.
 */
class DialogActionListener private constructor(val action:Int, val target:Any):View.OnClickListener
{
    constructor(target: ChatRecordOperatePopupWindow):this(0, target)
    constructor(target: AiPaintIntegralPaySuccessDialog):this(1, target)
    constructor(target: ClearChatDialog):this(2, target)
    constructor(target: DispensableOptionDialog):this(3, target)
    constructor(target: HeaderSelectHintDialog):this(4, target)
    constructor(target: VerUpdateDialog):this(5, target)

    override fun onClick(view: View?) {
        when(action){
            0 -> (target as ChatRecordOperatePopupWindow).onItemClick(view)
            1 -> (target as AiPaintIntegralPaySuccessDialog).apply {
                mCallBack.invoke()
                disMissDialog()
            }
            2 -> (target as ClearChatDialog).apply {
                disMissDialog()
            }
            3 -> (target as DispensableOptionDialog).apply {
                disMissDialog()
            }
            4 -> (target as HeaderSelectHintDialog).apply {
                disMissDialog()
            }
            5 -> (target as VerUpdateDialog).apply {
                disMissDialog()
            }
        }
    }
}
