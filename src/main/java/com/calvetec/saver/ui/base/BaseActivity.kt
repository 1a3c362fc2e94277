/*
 * Makes the teltator screen base class usable under this package's name.
 */
package com.calvetec.saver.ui.base

typealias BaseActivity = com.teltator.saver.ui.base.BaseActivity
