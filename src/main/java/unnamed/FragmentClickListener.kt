/*
 * Click handler for the works square tab fragment. Type 0 opens the my-works screen, and any other
 * type opens the integral center through its start helper. Both use requireContext, which throws
 * if the fragment is not attached.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.wd.aicht.ui.aipaint.AiPaintMyWorksActivity
import com.wd.aicht.ui.aipaint.AiPaintWorksSquareTabFragment
import com.wd.aicht.ui.integral.AiPaintIntegralCenterActivity

class FragmentClickListener(private val fragment: AiPaintWorksSquareTabFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        if (type == 0) context.startActivity(Intent(context, AiPaintMyWorksActivity::class.java))
        else AiPaintIntegralCenterActivity.start(context)
    }
}
