package com.example.jobify.extensions

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.res.TypedArray
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.addRippleEffectOnClick() {
    val attrArray = intArrayOf(android.R.attr.selectableItemBackground)
    val typedArray: TypedArray = context.obtainStyledAttributes(attrArray)
    // Falls back to 0 if the attribute is unresolved, which clears the background.
    this.setBackgroundResource(typedArray.getResourceId(0,0))
    //This method is used to tell typedArray, that you are done with it.
    typedArray.recycle()
}

fun View.hideKeyboard() {
    this.clearFocus()
    val inputMethodManager = this.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.showKeyboard() {
    // Focus is requested first so typed input goes to this view.
    this.requestFocus()
    val inputMethodManager = this.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_FORCED will force keyboard to appear, HIDE_IMPLICIT_ONLY only hides it if it was shown implicitly
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY)
}
