// Stand-in for SpinKit's SpinKitView (com.github.ybq, not served): an indeterminate ProgressBar.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {
    /**
     * SpinKit style and colour attributes are ignored.
     */
    init {
        isIndeterminate = true
    }
}
