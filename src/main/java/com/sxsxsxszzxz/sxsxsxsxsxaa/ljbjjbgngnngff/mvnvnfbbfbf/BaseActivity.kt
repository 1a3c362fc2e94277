/*
 * Lets subclasses name their layout through getLayoutResId, which the teltator base reads as
 * getLayoutId.
 */
package com.sxsxsxszzxz.sxsxsxsxsxaa.ljbjjbgngnngff.mvnvnfbbfbf

/**
 * The app's base screen, with its layout named by getLayoutResId().
 */
abstract class BaseActivity : com.teltator.saver.ui.base.BaseActivity() {

    abstract fun getLayoutResId(): Int

    override fun getLayoutId(): Int = getLayoutResId()
}
