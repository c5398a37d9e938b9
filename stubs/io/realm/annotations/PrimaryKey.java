/*
 * Stand-in for Realm's @PrimaryKey (see ../Realm.java): insertOrUpdate replaces the stored
 * object whose field marked with it holds an equal value.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
