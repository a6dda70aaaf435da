/*
 * Subclasses BaseViewModel without adding any state or behaviour of its own.
 */
package com.vo.common.base

class EmptyViewModel(): BaseViewModel() {
}
