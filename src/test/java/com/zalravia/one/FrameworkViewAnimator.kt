package com.zalravia.one

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Robolectric's ShadowViewAnimator keeps the shown child's index apart from the view's own, while
 * TextSwitcher.setText (framework code) picks the child to write from the view's own index, which
 * the shadow never moves: a second text lands in the hidden child. This shadow replaces nothing, so
 * switchers run the framework's code as on a device (named in robolectric.properties).
 */
@Implements(ViewAnimator::class)
class FrameworkViewAnimator : ShadowViewGroup()
