/*
 * Adds nothing to BaseViewModel and exists as SplashActivity's view-model type.
 */
package com.zalravia.one.module.splash

import com.vo.common.base.BaseViewModel

class SplashViewModel : BaseViewModel()
