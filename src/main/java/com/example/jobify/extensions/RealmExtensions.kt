package com.example.jobify.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.database.JRealm
import io.realm.OrderedCollectionChangeSet
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmFileException
import io.realm.exceptions.RealmMigrationNeededException

/**
 * Synchronous action running. Will block the current thread.
 * Use this only when returning value & database mutations are required.
 * Suspend will be better inside coroutines, because will not lock the UI thread on JActivity
 *
 * Realm instance is automatically closed
 *
 * @throws IllegalStateException if the returned value is a managed realm object or a realm collection
 * @see runRealmTransaction
 **/
fun <T> runRealm(action: Realm.() -> T): T = JRealm.instance().use { realm ->
    return@use tryRealm { action(realm) }.also {
        // Managed objects and live collections are bound to the instance that use closes on
        // return. Returning them would leave dead references, so they must be copied with
        // copyFromRealm first.
        if ((it as? RealmObject)?.isManaged == true
            || it is RealmList<*>
            || it is RealmResults<*>
        ) throw IllegalStateException("Realm objects are not allowed to be used after realm.close() is called")
    }
}

/**
 * Synchronous transaction running. Will block the current thread.
 * Use runRealm for non-transaction actions (most likely reading)
 *
 * Realm instance is automatically closed
 *
 * @see runRealm
 **/
fun runRealmTransaction(action: Realm.() -> Unit) = JRealm.instance().use { realm ->
    tryRealm { realm.executeTransaction { action(realm) } }
}

/**
 * Runs a realm action, rethrowing realm failures as [Exception]
 *
 * @see RealmFileException
 * @see RealmError
 * @see RealmMigrationNeededException
 **/
fun <R> tryRealm(block: () -> R): R = try { block() }
catch (e: RealmFileException) {
    throw Exception()
}
catch (e: RealmMigrationNeededException) {
    throw Exception("Fucked up realm migration. Might happen because a fucked up realm file too.")
}
catch (e: RealmError) {
    throw Exception("Deleting all realm files because unrecoverable realm error occurred.")
}

/**
 * Unmanaged objects are already detached and are returned as they are. Managed ones are copied
 * into plain objects that stay usable after the realm closes.
 */
fun <T: RealmObject> T.copyFromRealm(): T = if (isManaged) tryRealm { realm.copyFromRealm(this) } else this

/**
 * Realm collections are not allowed to be used outside the realm
 * Will consume way more memory, though.
 *
 * @throws IllegalStateException when copying outside realm use
 * **/
fun <T: RealmObject> RealmResults<T>.copyFromRealm() : List<T> =
    if (isManaged) tryRealm { realm.copyFromRealm(this) } else this

@Suppress("UNUSED")
fun <T : RealmObject> RealmResults<T>.observe(
    fragment: Fragment,
    adapter: RecyclerView.Adapter<*>,
    recyclerView: RecyclerView,
    beforeAdapterUpdate: (() -> Unit)? = null,
    customAdapterUpdate: ((RealmResults<T>, OrderedCollectionChangeSet) -> Unit)? = null,
    afterAdapterUpdate: (() -> Unit)? = null,
) = also {
    // RecyclerView rejects adapter notifications during a layout pass, so in that case the update
    // is posted to run afterwards.
    addChangeListener { results, changeSet ->
        if (recyclerView.isComputingLayout) {
            recyclerView.post {
                notifyChanges(
                    beforeAdapterUpdate,
                    customAdapterUpdate,
                    results,
                    changeSet,
                    adapter,
                    afterAdapterUpdate
                )
            }
        } else {
            notifyChanges(
                beforeAdapterUpdate,
                customAdapterUpdate,
                results,
                changeSet,
                adapter,
                afterAdapterUpdate
            )
        }
    }

    val observer =
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Listeners are dropped with the view, so the adapter and recycler view are never
                // notified after their view is gone.
                removeAllChangeListeners()
                fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            }
        }

    // Tied to the view lifecycle, not the fragment's. viewLifecycleOwner throws before
    // onCreateView, so this must be called once the view exists.
    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
}

private fun <T : RealmObject> notifyChanges(
    beforeAdapterUpdate: (() -> Unit)?,
    customAdapterUpdate: ((RealmResults<T>, OrderedCollectionChangeSet) -> Unit)?,
    results: RealmResults<T>,
    changeSet: OrderedCollectionChangeSet,
    adapter: RecyclerView.Adapter<*>,
    afterAdapterUpdate: (() -> Unit)?
) {
    beforeAdapterUpdate?.invoke()
    // A custom update replaces the full notifyDataSetChanged refresh. The before and after hooks
    // run either way.
    if (customAdapterUpdate != null) customAdapterUpdate(results, changeSet)
    else adapter.notifyDataSetChanged()
    afterAdapterUpdate?.invoke()
}
