// Stand-in for the expandable layout library that the search screen's filter panel was built on
// (no registry here serves it): a plain container that shows or hides its content.
package expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExpandableLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Starts collapsed, so the panel opens only when asked. */
    var isExpanded = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        showContent()
    }

    fun expand() {
        isExpanded = true
        showContent()
    }

    fun collapse() {
        isExpanded = false
        showContent()
    }

    private fun showContent() {
        for (i in 0 until childCount) getChildAt(i).visibility = if (isExpanded) VISIBLE else GONE
    }
}
