package com.example.jobify.extensions

import android.os.Handler
import android.os.Looper

/**
 * Each call starts a new thread, and nothing here catches exceptions thrown by action.
 */
fun runAsync(action:()->Unit) {
    Thread{action()}.start()
}

fun Thread.isMainThread():Boolean {
   return this == Looper.getMainLooper().thread
}

fun requireMainThread(message:String?=null) {
    if(!Thread.currentThread().isMainThread()) {
        throw IllegalStateException(message?: "This should be called from the main thread only!")
    }
}

fun requireBackgroundThread(message:String?=null) {
    if(Thread.currentThread().isMainThread()) {
        throw IllegalStateException(message?: "This should be called from a background thread only!")
    }
}

fun runOnUiThread(action: () -> Unit) {
    // On the main thread the action runs at once; otherwise it is posted and runs later.
    if(Thread.currentThread().isMainThread()) {
        action()
    } else{
        Handler(Looper.getMainLooper()).post{
            action()
        }
    }
}
/* Runs the action after the given delay on the current thread's looper.
Returns true if the action was placed in the message queue.
*/
fun runDelayed(delayMillis : Long, action : ()->Unit) : Boolean {
    // This throws on a thread with no Looper, such as a runAsync thread.
    val handler = Handler(Looper.myLooper()!!)
    return handler.postDelayed({

        action()

    },delayMillis)
}
