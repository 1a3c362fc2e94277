/*
 * A base screen class that fixes the order of setup steps and ties Rx subscriptions to the
 * activity's lifetime. Subclasses supply the layout and initView, and may override the two
 * optional hooks.
 */
package com.teltator.saver.ui.base

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Sets the content from getLayoutId(), then runs initStatusBar, initView and initData. A
 * subscription given to bindLifecycle is disposed with the screen.
 */
abstract class BaseActivity : FragmentActivity() {
    /**
     * Holds the subscriptions passed to bindLifecycle. clear disposes them but leaves the
     * container usable.
     */
    private val disposables = CompositeDisposable()

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Both hooks are empty by default, so a subclass overrides only the ones it needs.
     */
    open fun initData() {
    }

    open fun initStatusBar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first, so initStatusBar and initView can reach its views; initData
        // runs last, once the views are ready.
        setContentView(getLayoutId())
        initStatusBar()
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops subscriptions from calling into a screen that is
        // being torn down.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Delivers the items on the main thread, where the views may be touched.
     */
    fun <T> Observable<T>.observeMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

    fun Disposable.bindLifecycle() {
        disposables.add(this)
    }
}
