/*
 * Routes clicks on the single-image AI paint screen by the action id fixed when the listener is
 * built. Id 0 switches the description between full length and two lines with an ellipsis. Id 1
 * opens custom description when there is no prompt; otherwise it checks points or free uses before
 * opening same-style drawing. Id 3 saves the image once storage permission is held, and any id not
 * handled earlier copies the prompt. Each branch reads state from the activity (binding,
 * promptWord, type, picUrl) and calls back into it.
 */
package com.wd.aicht.ui.aipaint

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.isNullOrEmpty
import com.mo.cac.R
import com.polestar.core.adcore.core.SceneAdSdk
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.ui.integral.AiPaintIntegralCenterActivity
import org.peldetra.CommonHintDialog
import org.etd.copyContentToClipBoard

/**
 * One listener instance serves one view, and actionId decides which branch every click on it runs.
 */
class AiPaintSingleImageClickListener(private val activity: AiPaintSingleImageActivity, private val actionId: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (actionId) {
      0 -> { // 展开还是收起
        // The fold label's own text is the only record of the toggle state, so the label and the
        // line limit must always be changed together.
        if (activity.mDataBinding.tvFold.text == "展开") {
          activity.mDataBinding.tvFold.text = "收起"
          activity.mDataBinding.tvDescription.maxLines = Int.MAX_VALUE
        } else {
          activity.mDataBinding.tvFold.text = "展开"
          activity.mDataBinding.tvDescription.maxLines = 2
          activity.mDataBinding.tvDescription.ellipsize = TextUtils.TruncateAt.END
        }
        // Runs in both states, so the description always shows the activity's current promptWord
        // after a toggle.
        activity.mDataBinding.tvDescription.text = activity.promptWord
      }
      1 -> {
        if (activity.promptWord.isNullOrEmpty()) {
          // 自定义描述
          TrackUtil.onEvent(activity, "qianyan_paint", "paint_wst_single_write")
          activity.startCustomDescription()
        } else {
          // 作品广场+写同款
          TrackUtil.onEvent(activity, "qianyan_paint", "paint_zpgc_write")
          // 检查积分和权限
          val hasAccountIntegral = GlobalConfig.getInstance.aiPaintAccountIntegral()
          // 当前AI绘画同款所需的积分
          val sameDrawExpendIntegral = GlobalConfig.getInstance.aiPaintDrawSameExpendIntegral()
          // Paying-permission users are gated on balance against cost, e.g. 30 held against 40
          // needed shows the toast and opens the points center; other users are gated on free uses
          // instead.
          if (GlobalConfig.getInstance.checkHasPayIntegralPermission()) {
            // 积分付费的权益用户
            if (hasAccountIntegral >= sameDrawExpendIntegral) {
              AiPaintSameImageActivity.start(activity, activity.type, activity.picUrl)
            } else {
              ToastUtils.showShort(activity.getString(R.string.str_ai_paint_account_integral_not_enough))
              AiPaintIntegralCenterActivity.start(activity)
            }
          } else {
            // 免费次数的权益用户
            if (GlobalConfig.getInstance.checkHasAiPaintFreeTimes()) {
              AiPaintSameImageActivity.start(activity, activity.type, activity.picUrl)
            } else {
              // Only when both conditions hold does the dialog say points are short and its
              // confirm button open the points center; otherwise confirm just closes the dialog.
              val isCanPayIntegral = GlobalConfig.getInstance.isShowSubscribe && SceneAdSdk.getCurChannel() == "64"
              CommonHintDialog.show(activity, "温馨提示",
                  if (isCanPayIntegral) "您的积分不足" else "您暂无AI绘画权益", "", "", "知道了", false,
                  null, object : CommonHintDialog.OnHintDialogClickListener {
                override fun onSubmit(view: View?) {
                  if (isCanPayIntegral) {
                    AiPaintIntegralCenterActivity.start(activity)
                  }
                }

                // Cancel has no action.
                override fun onCancel(view: View?) {
                }
              })
            }
          }
        }
      }
      2 -> {
        if (!activity.imageInfo.isNullOrEmpty()) {
        }
      }
      3 -> {
        // Work goes ahead only when checkAntiShake returns false for this view id with a 1500
        // window, so a click it flags skips both tracking and saving.
        if (!checkAntiShake(v.id, 1500)) {
          if (activity.promptWord.isNullOrEmpty()) {
            TrackUtil.onEvent(activity, "qianyan_paint", "paint_wst_single_save")
          } else {
            TrackUtil.onEvent(activity, "qianyan_paint", "paint_zpgc_shili_save")
          }
          // Without write permission the click ends after the request with code 10; the save is
          // not attempted here, so that code is what the permission result sees.
          if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                10)
          } else {
            activity.saveImage()
          }
        }
      }
      else -> {
        // Same guard as the save branch but with checkAntiShake's default window.
        if (!checkAntiShake(v.id)) {
          copyContentToClipBoard(activity, activity.promptWord)
        }
      }
    }
  }
}
