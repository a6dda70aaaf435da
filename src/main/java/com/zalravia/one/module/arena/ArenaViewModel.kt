/*
 * An empty view model that gives the arena screen its required type.
 */
package com.zalravia.one.module.arena

import com.vo.common.base.BaseViewModel

class ArenaViewModel : BaseViewModel() {
}
