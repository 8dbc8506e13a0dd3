/*
 * Scope annotation, kept at runtime, for bindings that one component instance creates once and
 * then reuses.
 */
package com.bradatia.vedantadaily.dependencies;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomScope {
}
