// Stand-in for Realm (io.realm): Realm's native engine cannot load in a JVM, so this small store
// keeps the app's models per Realm file, with only the members the app calls.
package io.realm

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.Closeable
import java.io.File

/** A handle on one Realm file. Each getInstance gives a new handle; close() ends only this one. */
class Realm internal constructor(internal val store: RealmStore) : Closeable {
    private var closed = false

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        private var filesDir: File? = null
        private var defaultConfiguration: RealmConfiguration? = null
        private val stores = HashMap<String, RealmStore>()

        @JvmStatic
        fun init(context: Context) {
            filesDir = context.filesDir
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            val dir = filesDir ?: throw IllegalStateException("Call Realm.init(Context) before getInstance")
            val file = File(dir, configuration.name)
            val store = synchronized(stores) {
                stores.getOrPut(file.absolutePath) { RealmStore.open(file, configuration) }
            }
            return Realm(store)
        }
    }

    private fun checkOpen() {
        if (closed) throw IllegalStateException("This Realm instance has already been closed")
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        return RealmQuery(this, clazz)
    }

    /** Runs the transaction under the file's write lock, then stores the file and tells listeners. */
    fun executeTransaction(transaction: Transaction) {
        checkOpen()
        store.lock.lock()
        try {
            check(!store.inTransaction) { "The Realm is already in a write transaction" }
            store.inTransaction = true
            // If the transaction throws, the changes it already made to stored objects stay in
            // memory, and only the file write and listeners are skipped. Realm itself cancels the
            // transaction and rolls those changes back.
            try {
                transaction.execute(this)
            } finally {
                store.inTransaction = false
            }
            store.commit()
        } finally {
            store.lock.unlock()
        }
    }

    fun insertOrUpdate(obj: RealmObject) {
        checkOpen()
        store.insertOrUpdate(obj)
    }

    fun insertOrUpdate(objects: Collection<RealmObject>) {
        checkOpen()
        objects.forEach { store.insertOrUpdate(it) }
    }

    /**
     * Copies any object, managed or not, field by field, so nested objects and lists are shared
     * with the stored instance. Realm's copyFromRealm rejects unmanaged objects and makes a deep
     * copy.
     */
    fun <E : RealmObject> copyFromRealm(obj: E): E = store.copy(obj)

    fun <E : RealmObject> copyFromRealm(objects: Iterable<E>): List<E> = objects.map { store.copy(it) }

    override fun close() {
        closed = true
    }
}

class RealmConfiguration private constructor(
    val name: String,
    internal val compactOnLaunch: CompactOnLaunchCallback?
) {
    fun interface CompactOnLaunchCallback {
        fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean
    }

    class Builder {
        private var name = "default.realm"
        private var compactOnLaunch: CompactOnLaunchCallback? = null

        fun name(name: String) = apply { this.name = name }

        /** Writes are always allowed here: the store has no thread confinement to relax. */
        fun allowWritesOnUiThread(allow: Boolean) = this

        fun compactOnLaunch(callback: CompactOnLaunchCallback) = apply { compactOnLaunch = callback }

        fun build() = RealmConfiguration(name, compactOnLaunch)
    }
}

/**
 * The objects of one Realm file. Objects that come out of it are the stored instances themselves,
 * so reads show the stored values and writes in a transaction change them. Every commit writes the
 * whole file and posts the change listeners to the main thread.
 */
internal class RealmStore private constructor(private val file: File) {
    val lock = java.util.concurrent.locks.ReentrantLock()
    @Volatile var inTransaction = false
    private val tables = LinkedHashMap<Class<*>, LinkedHashMap<Any, RealmObject>>()
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Pair<RealmResults<*>, OrderedRealmCollectionChangeListener<*>>>()
    val handle = Realm(this)

    companion object {
        private val fieldCache = HashMap<Class<*>, List<java.lang.reflect.Field>>()

        fun open(file: File, configuration: RealmConfiguration): RealmStore {
            val store = RealmStore(file)
            if (file.exists()) {
                val bytes = file.readBytes()
                store.load(bytes)
                val used = store.serialize().size.toLong()
                if (configuration.compactOnLaunch?.shouldCompact(bytes.size.toLong(), used) == true) store.save()
            }
            return store
        }

        fun fields(clazz: Class<*>): List<java.lang.reflect.Field> = synchronized(fieldCache) {
            fieldCache.getOrPut(clazz) {
                generateSequence<Class<*>>(clazz) { it.superclass }
                    .takeWhile { it != RealmObject::class.java && it != Any::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !java.lang.reflect.Modifier.isTransient(it.modifiers) }
                    .onEach { it.isAccessible = true }
                    .toList()
            }
        }

        fun primaryKey(obj: RealmObject): Any {
            val field = fields(obj.javaClass).firstOrNull { it.isAnnotationPresent(io.realm.annotations.PrimaryKey::class.java) }
                ?: throw IllegalArgumentException("${obj.javaClass.name} has no @PrimaryKey")
            return field.get(obj) ?: throw IllegalArgumentException("Primary key of ${obj.javaClass.name} is null")
        }

        fun copyFields(from: RealmObject, to: RealmObject) {
            fields(from.javaClass).forEach { it.set(to, it.get(from)) }
        }
    }

    private fun checkWrite() {
        check(inTransaction && lock.isHeldByCurrentThread) { "Cannot modify managed objects outside of a write transaction" }
    }

    fun insertOrUpdate(obj: RealmObject) {
        checkWrite()
        val table = tables.getOrPut(obj.javaClass) { LinkedHashMap() }
        val key = primaryKey(obj)
        val stored = table[key]
        if (stored === obj) return
        if (stored != null) {
            copyFields(obj, stored)
        } else {
            table[key] = newCopy(obj).also { it.store = this }
        }
    }

    fun delete(obj: RealmObject) {
        checkWrite()
        tables[obj.javaClass]?.remove(primaryKey(obj))
        obj.store = null
    }

    fun <E : RealmObject> copy(obj: E): E = newCopy(obj)

    private fun <E : RealmObject> newCopy(obj: E): E {
        @Suppress("UNCHECKED_CAST")
        val copy = obj.javaClass.getDeclaredConstructor().newInstance() as E
        copyFields(obj, copy)
        return copy
    }

    fun <E : RealmObject> select(clazz: Class<E>, conditions: List<Pair<String, Any?>>): List<E> {
        lock.lock()
        try {
            val byName = fields(clazz).associateBy { it.name }
            @Suppress("UNCHECKED_CAST")
            return (tables[clazz]?.values?.toList().orEmpty() as List<E>).filter { obj ->
                conditions.all { (name, value) ->
                    val field = byName[name] ?: throw IllegalArgumentException("Field '$name' does not exist in ${clazz.simpleName}")
                    field.get(obj) == value
                }
            }
        } finally {
            lock.unlock()
        }
    }

    fun addListener(results: RealmResults<*>, listener: OrderedRealmCollectionChangeListener<*>) {
        listeners.add(results to listener)
    }

    fun removeListeners(results: RealmResults<*>) {
        listeners.removeAll { it.first === results }
    }

    fun commit() {
        save()
        val pending = listeners.toList()
        // Listeners here always run on the main looper, after every commit, even when their
        // results did not change. Realm calls them on the thread that registered them, when the
        // results change.
        Handler(Looper.getMainLooper()).post {
            for (entry in pending) {
                if (!listeners.contains(entry)) continue
                @Suppress("UNCHECKED_CAST")
                (entry.second as OrderedRealmCollectionChangeListener<RealmResults<*>>)
                    .onChange(entry.first, object : OrderedCollectionChangeSet {})
            }
        }
    }

    private fun save() {
        file.parentFile?.mkdirs()
        file.writeBytes(serialize())
    }

    private fun serialize(): ByteArray {
        val data = HashMap<String, ArrayList<HashMap<String, Any?>>>()
        for ((clazz, table) in tables) {
            data[clazz.name] = table.values.mapTo(ArrayList()) { obj ->
                fields(clazz).associateTo(HashMap()) { it.name to it.get(obj) }
            }
        }
        val bytes = java.io.ByteArrayOutputStream()
        java.io.ObjectOutputStream(bytes).use { it.writeObject(data) }
        return bytes.toByteArray()
    }

    private fun load(bytes: ByteArray) {
        @Suppress("UNCHECKED_CAST")
        val data = java.io.ObjectInputStream(bytes.inputStream()).use { it.readObject() } as Map<String, List<Map<String, Any?>>>
        for ((className, rows) in data) {
            val clazz = Class.forName(className)
            val table = tables.getOrPut(clazz) { LinkedHashMap() }
            for (row in rows) {
                val obj = clazz.getDeclaredConstructor().newInstance() as RealmObject
                // A field missing from the file keeps its constructor default, and a stored value
                // the class no longer has is dropped. Realm would instead throw
                // RealmMigrationNeededException for a changed schema.
                fields(clazz).forEach { field -> if (row.containsKey(field.name)) field.set(obj, row[field.name]) }
                obj.store = this
                table[primaryKey(obj)] = obj
            }
        }
    }
}
