/*
 * Stand-in for Realm's RealmObject (see Realm.java): the base of the stored models.
 */
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this object from the store; it must be the stored object itself.
     */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
