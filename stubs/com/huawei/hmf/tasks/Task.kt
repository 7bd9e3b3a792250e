// Stand-in for Huawei's HMS task API (com.huawei.hmf:tasks), not served by Maven Central. Only the
// members the app calls; a stand-in task never completes, as on a device without HMS Core.
package com.huawei.hmf.tasks

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }

open class Task<T> {
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> = this
    fun addOnFailureListener(listener: OnFailureListener): Task<T> = this
}
