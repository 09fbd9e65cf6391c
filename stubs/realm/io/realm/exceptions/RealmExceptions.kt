// Stand-in for Realm (io.realm): the failures that the app's tryRealm names.
package io.realm.exceptions

class RealmError(message: String) : Error(message)

class RealmFileException(message: String) : RuntimeException(message)

class RealmMigrationNeededException(message: String) : RuntimeException(message)
