package com.example.jobify.extensions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.example.jobify.database.JRealm
import io.realm.Realm

/**
 * A base class for all fragments in the project
 *
 * We are supporting only Fragments with single view and single ViewBinding
 *
 */
abstract class JFragment<Binding : ViewBinding>: Fragment() {

    /**
     * Opened when the fragment is constructed and closed in onDestroy, so it outlives the view and
     * spans the whole fragment lifecycle.
     */
    private val realmInstance = JRealm.instance()

    // ViewBinding should be removed from memory as soon as view is destroyed
    private var _binding : Binding? = null
    val binding: Binding
        get() {
            requireMainThread("Use runOnUiThreadIfAttached to access binding!")
            // Null before onCreateView and after onDestroyView, so reading it outside that window
            // throws.
            return _binding!!
        }

    /**
     * This is not safe to be used in Dispatchers.IO thread, only in Dispatchers.Main
     * in order to check if binding is inflated.
     *
     * @see binding
     */
    val bindingOrNull get() = _binding

    /**
     * Returns realm instance
     *
     *  Note: Only accessible from main thread.
     *  IO Dispatcher can use [runRealm]
     *
     * - Expects that realm borns when fragment is created
     * - Expects that realm dies when fragment is destroyed
     */
    val realm: Realm
        get() {
            requireMainThread("Fragment.realm instance must only be accessed form main thread")
            return realmInstance
        }

    /**
     * A lambda passed from child, in order to initialize the ViewBinding variable.
     *
     * @see [ViewBinding] lifecycle annotations
     * @see [Fragment.onDestroyView]
     */
    abstract val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding

    @Deprecated(
        message = "ViewBinding can not be used in onCreateView. Use onViewCreated(view: View, savedInstanceState: Bundle?) instead.",
        replaceWith = ReplaceWith("onViewCreated(view: View, savedInstanceState: Bundle?)")
    )
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateAndBindView(inflater, container, false)

    /**
     * Same logic for each concrete implementation of onCreateView
     */
    internal fun inflateAndBindView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        _binding = binderInflater(inflater, container, attachToParent)
        // Goes through the getter, so the main-thread check also runs here.
        return binding.root
    }

    /**
     * Runs the block on the UI thread only if the fragment is still attached to a context
     *
     * @see runOnUiThread
     */
    inline fun runOnUiThreadIfAttached(crossinline block: Context.() -> Unit) = runOnUiThread {
        context?.let {
            // Checked when the block runs, because the fragment can lose its context between
            // scheduling and execution.
            if (!isDetached) block(it)
        }
    }

    /**
     * In order to access the binding in onViewDestroy,
     * this should be called in the super()
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Closes the instance opened at construction. Realm objects held by the fragment become
        // unusable after this.
        realm.close()
        super.onDestroy()
    }

}
