/*
 * Shows a looping Lottie animation and a promo message, and opens FunctionalDisplayActivity with
 * type 22 once the user's tap on the "use now" view passes a storage access check. On Android 13
 * and later the check asks for all-files access: an alert leads to the system settings screen, and
 * the outcome comes back through onActivityResult. Below Android 13 it checks the two legacy
 * storage permissions and, if either is missing, shows StoragePermissionDialog to request both.
 * Any denial then shows AllFilesDialog, which leads to a settings screen. The animation is started
 * in setupDisplayViews and onResume, paused in onPause and cancelled in onDestroy.
 */
package com.app.main.feature.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.js.battery.gatherlight.R
import com.app.main.feature.ui.activity.FunctionalDisplayActivity
import com.app.main.feature.base.BaseDisplayFragment
import com.basekit.widget.dialog.StoragePermissionDialog
import com.basekit.widget.dialog.AllFilesDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.toolkit.common.util.ImmediateUseHelper
import com.toolkit.common.util.ToastUtils
import com.toolkit.common.util.DisplayLayoutHelper
import com.toolkit.common.util.PermissionSettingsHelper

class FunctionalDisplayFragment : BaseDisplayFragment() {
    /**
     * Set to 22 before every launch and passed on as the activity's "type" extra;
     * onActivityResult's parameter of the same name shadows it, hence this.requestCode there.
     */
    private var requestCode = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_functional_display
    }

    override fun setupDisplayViews() {
        DisplayLayoutHelper.attach(requireActivity(), requireView().findViewById<LinearLayout>(R.id.ll_functional_display_all))

        val tvDisplayMessage = requireView().findViewById<TextView>(R.id.functional_display_message)
        tvDisplayMessage.setText("多种风格特效，自拍更吸睛")

        // The images folder is set before the JSON is loaded so images referenced by the
        // composition resolve under it.
        requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display)
            .setImageAssetsFolder("display_rxtx/images")
        requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display)
            .setAnimation("display_rxtx/data.json")
        requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()

        ImmediateUseHelper.bind(
            requireView().findViewById<TextView>(R.id.tv_functional_display_immediate_use),
            object : ImmediateUseHelper.Callback {
                override fun onAction() {
                    checkStoragePermissions()
                }
            }
        )
    }

    override fun onDisplayReady() {
        // Left blank intentionally.
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view may already be gone once the fragment itself is destroyed.
        view?.findViewById<LottieAnimationView>(R.id.lottie_functional_display)?.cancelAnimation()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display).pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result reaches this check, whatever its code or resultCode. On Android
        // 11+ it proceeds only if all-files access is now held, so returning from settings without
        // granting gives the toast; below Android 11 it always proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            ToastUtils.show("无法使用文件权限")
        } else {
            this.requestCode = 22
            proceedWithType(this.requestCode)
        }
    }

    /**
     * Only type is forwarded, so the activity always receives isCameraToGallery as false.
     */
    fun launchFunctionalType(type: Int, isCameraToGallery: Boolean, selectedIndex: Int = 0) {
        startFunctionalActivity(type)
    }

    fun startFunctionalActivity(type: Int) {
        val intent = Intent(requireActivity(), FunctionalDisplayActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("isCameraToGallery", false)
        startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun checkStoragePermissions() {
        // From Android 13 the legacy storage permissions are bypassed in favour of all-files
        // access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This callback runs only when access is already held; otherwise the flow continues in
            // onActivityResult after the settings screen.
            requestAllFilesAccess(onGranted = {
                requestCode = 22
                proceedWithType(requestCode)
            })
        } else {
            // Both permissions must already be granted for the launch to skip the dialog.
            if (RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                RxPermissions(this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                requestCode = 22
                proceedWithType(requestCode)
            } else {
                // The dialog is created once and reused, but its callback is replaced on every
                // check.
                if (storageDialog == null) {
                    storageDialog = StoragePermissionDialog(requireActivity(), 1)
                }
                storageDialog!!.setCallback(object :
                    StoragePermissionDialog.Callback {
                    override fun onAction() {
                        // requestEachCombined emits one result for all of storagePermissions, granted
                        // only when each one is.
                        RxPermissions(this@FunctionalDisplayFragment)
                            .requestEachCombined(*storagePermissions)
                            .subscribe { permission ->
                                if (permission.granted) {
                                    requestCode = 22
                                    proceedWithType(requestCode)
                                } else {
                                    // Both branches show the same dialog, so a denial leads to the
                                    // settings prompt whether or not it was permanent.
                                    if (permission.shouldShowRequestPermissionRationale) {
                                        showAllFilesDialog()
                                    } else {
                                        showAllFilesDialog()
                                    }
                                }
                            }
                    }
                })
                storageDialog!!.show()
            }
        }
    }

    fun requestAllFilesAccess(
        finalRequestCode: Int = FINAL_REQUEST_CODE_FOR_SETTINGS_ALL_FILES,
        onGranted: (() -> Unit)? = null
    ) {
        // If access is already held, or the device is below Android 11, no alert appears and
        // onGranted runs at once. Otherwise, confirming the alert opens the settings screen with
        // finalRequestCode (1001 by default).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val builder = AlertDialog.Builder(requireActivity())
            builder
                .setMessage("本程序需要您同意允许访问所有文件权限")
                .setPositiveButton("确定") { _, _ ->
                    val intent = Intent(ALL_FILES_ACCESS_PERMISSION)
                    startActivityForResult(intent, finalRequestCode)
                }
                .show()
        } else {
            onGranted?.invoke()
        }
    }

    /**
     * Same two permissions as the isGranted checks, requested together through
     * requestEachCombined.
     */
    val storagePermissions: Array<String> =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun proceedWithType(code: Int) {
        launchFunctionalType(code, false)
    }

    private fun showAllFilesDialog() {
        // A new dialog is built on every denial, replacing the earlier reference.
        allFilesDialog = AllFilesDialog(requireActivity(), 2)
        allFilesDialog!!.setCallback(object : AllFilesDialog.Callback {
            override fun onAction() {
                PermissionSettingsHelper.open(requireActivity())
            }
        })
        allFilesDialog!!.show()
    }

    companion object {
        private const val FINAL_REQUEST_CODE_FOR_SETTINGS_ALL_FILES = 1001
        private const val ALL_FILES_ACCESS_PERMISSION = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
    }

    private var allFilesDialog: AllFilesDialog? = null
    private var storageDialog: StoragePermissionDialog? = null
}
