// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves: it
// checks permissions with the platform, and asks for them through a headless child fragment that
// emits one Permission for them all.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

class RxPermissions(private val fragment: Fragment) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * This sends every permission to the system at call time, including ones already granted;
     * RxPermissions asks only for ungranted ones, and only on subscribe.
     */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> {
        val request = RequestFragment()
        fragment.childFragmentManager.beginTransaction().add(request, null).commitNow()
        @Suppress("DEPRECATION")
        request.requestPermissions(arrayOf(*permissions), 1)
        return request.results.toList().map { all ->
            Permission(all.joinToString { it.name }, all.all { it.granted }, all.any { it.shouldShowRequestPermissionRationale })
        }.toObservable()
    }

    class RequestFragment : Fragment() {
        val results: PublishSubject<Permission> = PublishSubject.create()

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            permissions.forEachIndexed { i, name ->
                @Suppress("DEPRECATION")
                results.onNext(Permission(name, grantResults[i] == PackageManager.PERMISSION_GRANTED,
                    shouldShowRequestPermissionRationale(name)))
            }
            results.onComplete()
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
