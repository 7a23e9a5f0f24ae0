package com.github.zenlenix.beam.bijection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class of an activity or fragment. The base view classes read it at run time
 * and create one presenter instance per view instance.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresPresenter {
    /**
     * The class needs an accessible no-argument constructor, because Presenter.create instantiates
     * it reflectively. Runtime retention is what lets it be read.
     */
    Class<? extends Presenter> value();
}
