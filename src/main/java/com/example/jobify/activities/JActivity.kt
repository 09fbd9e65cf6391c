/*
 * A base activity that reads a Serializable params object stored in its intent extras under the
 * PARAMS key.
 */
package com.example.jobify.activities

import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

open class JActivity : AppCompatActivity() {
    abstract class AbstractParams : Serializable

    companion object {
        val PARAMS = "params"
    }

    fun <T: AbstractParams> getAbstractParams() : T? = intent.extras?.getSerializable(PARAMS) as? T
}
