/*
 * Base fragment of the flip screens. The subclass inflates its own view in setView, wires it in
 * init once the view exists, and loads data in initData. mActivity is the hosting CommonActivity,
 * set on attach. EventBus registration follows EventBusEnabled(), as in CommonActivity.
 */
package com.zalravia.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

abstract class CommonFragment : Fragment() {

    /**
     * The hosting activity; assigned in onAttach when the host is a CommonActivity.
     */
    lateinit var mActivity: CommonActivity

    abstract fun setView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun init(view: View)

    abstract fun initData(savedInstanceState: Bundle?)

    open fun EventBusEnabled(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CommonActivity) {
            mActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (EventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        if (EventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
